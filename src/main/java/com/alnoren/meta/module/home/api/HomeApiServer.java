/*
 * Retrofit interface for home-screen requests: collection periods and categories, series pages,
 * authors and following, challenges, and the calendar. Every method is a POST that takes its JSON
 * body as a String and returns an unexecuted Call for the caller to enqueue. Flat lists come
 * wrapped in BaseResponseListModel. Paged lists come in BaseResponseModel around
 * ResponseInListModel, and single objects in BaseResponseModel.
 */
package com.alnoren.meta.module.home.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.home_n.bean.HomeCategoryBean;
import com.alnoren.meta.module.home_n.bean.HomeFunctionBean;
import com.alnoren.meta.module.home_n.bean.HomeObjectPersonBean;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.module.home_n.calendar.bean.HomeCalendarBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.market.bean.MarketOrderPayBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HomeApiServer {
    /**
     * Concatenated into every path that uses it. doChallengeRead spells out v1 literally, so
     * changing this value does not move that endpoint.
     */
    String version = "v1";

    /**
     * 藏品期次列表相关
     */

    /**
     * 首页-列出分类
     */
    @POST("core/" + version + "/collection_period/public/category/list")
    Call<BaseResponseListModel<HomeCategoryBean>> getCategoryList(@Body String body);

    /**
     * Returns one page of periods inside ResponseInListModel. Paging fields travel in the JSON
     * body, not in the query string.
     */
    @POST("core/" + version + "/collection_period/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<HomePeriodBean>>> getPeriodPage(@Body String body);



    /**
     * Buying a period returns a MarketOrderPayBean, not the IsSuccessModes flag that the other
     * action calls here return.
     */
    @POST("core/" + version + "/collection_buy_order/buy")
    Call<BaseResponseModel<MarketOrderPayBean>> doPeriodBuy(@Body String body);

    @POST("core/" + version + "/collection_period/public/detail_front/{id}")
    Call<BaseResponseModel<HomePeriodBean>> getPeriodDetail(@Path("id") String id, @Body String body);



    /**
     * 首页-抽赏列表
     */
    @POST("core/" + version + "/change_series/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<HomeFunctionBean>>> getFunctionPage(@Body String body);



    /**
     * 首页用户列表相关
     */
    @POST("core/" + version + "/author/public/detail/{id}")
    Call<BaseResponseModel<HomeObjectPersonBean>> getObjectPerson(@Path("id") String id, @Body String body);


    /**
     * Follow carries its target only in the body, unlike the detail calls. Like create, join, lock
     * and read, it replies with an IsSuccessModes flag.
     */
    @POST("core/" + version + "/author/attention")
    Call<BaseResponseModel<IsSuccessModes>> doFollowPerson(@Body String body);


    /**
     * 挑战相关
     *
     */

    //关注的用户挑战列表
    @POST("core/" + version + "/challenge/attention_user_list_front_hot")
    Call<BaseResponseListModel<HomeChallengeBean>> getAttentionChallenge(@Body String body);


    //热门挑战列表
    @POST("core/" + version + "/challenge/public/list_front_hot")
    Call<BaseResponseListModel<HomeChallengeBean>> getHotChallenge(@Body String body);


    //创建挑战
    @POST("core/" + version + "/challenge/create")
    Call<BaseResponseModel<IsSuccessModes>> doChallengeCreate(@Body String body);


    //挑战详情
    @POST("core/" + version + "/challenge/public/detail_front/{id}")
    Call<BaseResponseModel<HomeChallengeBean>> getChallengeDetail(@Path("id") String id, @Body String body);


    //获取我的挑战分页
    @POST("core/" + version + "/challenge/page_my")
    Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> getMyChallengePage(@Body String body);


    //获取我参与的挑战分页
    @POST("core/" + version + "/challenge_record/page_my")
    Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> getJoinChallengePage(@Body String body);



    //获取挑战藏品时刻
    @POST("core/" + version + "/challenge/collection/use_page_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getChallengeMoment(@Body String body);



    //日历
    @POST("core/" + version + "/treasure_plan/public/list_front")
    Call<BaseResponseListModel<HomeCalendarBean>> getCalendar(@Body String body);



    //挑战-分页列出挑战宝藏
    @POST("core/" + version + "/challenge/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> getChallengePage(@Body String body);

    //挑战-获取单个挑战详情
    @POST("core/" + version + "/challenge/public/page_front_detail/{id}")
    Call<BaseResponseModel<HomeChallengeBean>> getChallengePageDetail(@Path("id") String id, @Body String body);


    //点击参加参与挑战
    @POST("core/" + version + "/challenge/join")
    Call<BaseResponseModel<IsSuccessModes>> doJoinChallenge(@Body String body);

    //点击锁定订单
    @POST("core/" + version + "/challenge/join_award")
    Call<BaseResponseModel<IsSuccessModes>> doLock(@Body String body);

    //标记挑战已读
    @POST("core/v1/challenge/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doChallengeRead(@Body String body);

}
