/*
 * Declares the Retrofit calls for the home, challenge, calendar and instalment screens. Every
 * method is a POST to a relative path under core/v1 with a String body built by the caller, and
 * returns an unexecuted Call. Paged endpoints wrap results in ResponseInListModel inside
 * BaseResponseModel, plain lists come as BaseResponseListModel, and actions return IsSuccessModes.
 * Detail endpoints put the id into the path and still send a body.
 */
package com.alnoren.merchant.module.home.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.merchant.module.home_n.bean.HomePeriodBean;
import com.alnoren.merchant.module.home_n.calendar.bean.HomeCalendarBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.market.bean.MarketOrderPayBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Implemented by Retrofit at runtime, for example through RetrofitUtils.createApi, as
 * SearchActivity does with AppApiServer. Each Call must be executed or enqueued before the request
 * is sent.
 */
public interface HomeApiServer {
    /**
     * Holds "v1"; the paths below write the version inline.
     */
    public static final String version = "v1";

    /**
     * 挑战主页面数据列表
     */
    @POST("core/v1/challenge/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> getChallengePage(@Body String campaignListParams);

    /**
     * 挑战头部吸顶数据查询 List
     */
    @POST("core/v1/challenge/public/list_front_hot")
    Call<BaseResponseListModel<HomeChallengeBean>> getHotChallenge(@Body String campaignListParams);

    /**
     * 已关注交易挑战列表 List
     */
    @POST("core/v1/challenge/attention_user_list_front_hot")
    Call<BaseResponseListModel<HomeChallengeBean>> getAttentionChallenge(@Body String campaignListParams);

    /**
     * Returns a page of LibraryMomentBean items from the challenge collection path, in the same
     * paging wrapper as the challenge lists.
     */
    @POST("core/v1/challenge/collection/use_page_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getChallengeMoment(@Body String param);

    /**
     * 挑战详情
     */
    @POST("core/v1/challenge/public/detail_front/{id}")
    Call<BaseResponseModel<HomeChallengeBean>> getChallengeDetail(@Path("id") String id,
                                                                  @Body String param);

    /**
     * Has the same result type as getChallengeDetail but a different path; the id fills the {id}
     * segment, which Retrofit URL-encodes by default.
     */
    @POST("core/v1/challenge/public/page_front_detail/{id}")
    Call<BaseResponseModel<HomeChallengeBean>> getChallengePageDetail(@Path("id") String id,
                                                                  @Body String param);

    /**
     * 创建挑战
     */
    @POST("core/v1/challenge/create")
    Call<BaseResponseModel<IsSuccessModes>> doChallengeCreate(@Body String param);

    /**
     * 参与挑战
     */
    @POST("core/v1/challenge/join")
    Call<BaseResponseModel<IsSuccessModes>> doJoinChallenge(@Body String param);


    /**
     * 我创建的挑战分页查询
     */
    @POST("core/v1/challenge/page_my")
    Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> getMyChallengePage(@Body String campaignListParams);

    /**
     * 我参与的挑战分页查询
     */
    @POST("core/v1/challenge_record/page_my")
    Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> getJoinChallengePage(@Body String campaignListParams);

    // 日历
    @POST("core/v1/treasure_plan/public/list_front")
    Call<BaseResponseListModel<HomeCalendarBean>> getCalendar(@Body String param);

    /**
     * 分期列表
     */
    @POST("core/v1/collection_period/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<HomePeriodBean>>> getPeriodPage(@Body String campaignListParams);

    /**
     *  分期详情
     */
    @POST("core/v1/collection_period/public/detail_front/{id}")
    Call<BaseResponseModel<HomePeriodBean>> getPeriodDetail(@Path("id") String id,
                                                            @Body String param);

    // 分期购买
    @POST("core/v1/collection_buy_order/buy")
    Call<BaseResponseModel<MarketOrderPayBean>> doPeriodBuy(@Body String param);

    // 挑战锁定
    @POST("core/v1/challenge/join_award")
    Call<BaseResponseModel<IsSuccessModes>> doLock(@Body String param);

    /**
     * Posts to the challenge read path and returns an IsSuccessModes result.
     */
    @POST("core/v1/challenge/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doChallengeRead(@Body String param);
}
