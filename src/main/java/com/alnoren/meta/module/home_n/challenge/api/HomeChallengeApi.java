/*
 * Declares the Retrofit endpoints for challenge pools and redemption records: category lists,
 * paged lists, details by id, looking up and submitting an exchange address, award details and
 * collection details. Every call is a POST whose body is a pre-built String. Each method returns a
 * Call that does nothing until the caller executes or enqueues it. Paged results come wrapped in
 * ResponseInListModel inside BaseResponseModel, while category lists use BaseResponseListModel.
 * Methods that take an id substitute it into the {id} path segment, which Retrofit URL-encodes.
 */
package com.alnoren.meta.module.home_n.challenge.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.alnoren.meta.module.home_n.bean.HomeCategoryBean;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeConvertBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit.create supplies the implementation at runtime. The paths have no leading slash, so they
 * resolve relative to the client's base URL rather than the host root.
 */
public interface HomeChallengeApi {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant,
     * which annotation values require. Changing it moves every endpoint at once; for example, "v2"
     * would give core/v2/challenge/final.
     */
    String version = "v1";

    /**
     * 获取挑战池分类
     */
    @POST("core/" + version + "/challenge/public/category/list")
    Call<BaseResponseListModel<HomeCategoryBean>> getCategoryList(@Body String body);


    /**
     * 获取待兑现-分类
     */
    @POST("core/" + version + "/challenge/public/category_history/list")
    Call<BaseResponseListModel<HomeCategoryBean>> getRecordCategoryList(@Body String body);


    /**
     * 获取挑战池列表
     */
    @POST("core/" + version + "/challenge/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<ChallengeBean>>> getChallengePage(@Body String body);


    /**
     * 获取待兑现数据
     */
    @POST("core/" + version + "/challenge_order/page_front")
    Call<BaseResponseModel<ResponseInListModel<ChallengeBean>>> getChallengeRecordPage(@Body String body);


    /**
     * 待挑战商品-详情
     */
    @POST("core/" + version + "/challenge/public/detail_front/{id}")
    Call<BaseResponseModel<ChallengeBean>> getChallengeDetail(@Path("id") String id, @Body String body);


    /**
     * 待挑战实物-查询兑换地址
     */
    @POST("core/" + version + "/challenge/detail_front/entity/{id}")
    Call<BaseResponseModel<ChallengeConvertBean>> getChallengeConvertDetail(@Path("id") String id, @Body String body);

    /**
     * 待挑战兑换-提交兑换地址
     */
    @POST("core/" + version + "/challenge/final")
    Call<BaseResponseModel<String>> doChallengeFinish(@Body String body);


    /**
     * 激励池挑战-奖励提取-获取详情
     */
    @POST("core/" + version + "/challenge/public/detail_front/award/{id}")
    Call<BaseResponseModel<HomePeriodBean>> getChallengeAwardDetail(@Path("id") String id, @Body String body);


    /**
     * 激励池挑战-已兑现商品详情
     */
    @POST("core/" + version + "/challenge_order/detail_front/{id}")
    Call<BaseResponseModel<ChallengeBean>> getChallengeRecordDetail(@Path("id") String id, @Body String body);



    /**
     * 藏品详情
     */
    @POST("core/" + version + "/collection/public/detail_front_all/{id}")
    Call<BaseResponseModel<HomePeriodBean>> getObjectDetail(@Path("id") String id, @Body String body);


}
