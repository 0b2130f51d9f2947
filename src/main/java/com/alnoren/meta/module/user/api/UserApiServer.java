/*
 * Declares the Retrofit HTTP endpoints for the user area: sign-in and registration, profile,
 * addresses, owned items and their exports, auctions, bills, charging, bank cards, withdrawals,
 * notices and recommendations. Each method maps to a POST on a path built from "core/", the
 * version constant and a route, and all but two send one caller-built String as the request body.
 * A Retrofit instance turns the interface into a proxy, and each returned Call sends nothing until
 * it is executed or enqueued. Single results come wrapped in BaseResponseModel, plain lists in
 * BaseResponseListModel, and paged lists in BaseResponseModel around ResponseInListModel, so paged
 * callers unwrap twice.
 */
package com.alnoren.meta.module.user.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.meta.module.home.bean.HomeKolBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.market.bean.MarketOrderPayBean;
import com.alnoren.meta.module.user.account.bean.UserAccountChargeBean;
import com.alnoren.meta.module.user.account.bean.WithdrawRecordBean;
import com.alnoren.meta.module.user.account.bean.WithdrawRuleBean;
import com.alnoren.meta.module.user.applet.bean.ChangeElementBean;
import com.alnoren.meta.module.user.applet.bean.ChangeRecommendBean;
import com.alnoren.meta.module.user.applet.bean.ChangeTypeBean;
import com.alnoren.meta.module.user.applet.bean.UserBoxBean;
import com.alnoren.meta.module.user.applet.bean.UserBoxInfoBean;
import com.alnoren.meta.module.user.applet.bean.UserChangePriceInfo;
import com.alnoren.meta.module.user.bean.AttentionBean;
import com.alnoren.meta.module.user.bean.CommentBean;
import com.alnoren.meta.module.user.bean.ConfigLevelBean;
import com.alnoren.meta.module.user.bean.LikeBean;
import com.alnoren.meta.module.user.bean.MyCollectionBean;
import com.alnoren.meta.module.user.bean.MyCollectionPageBean;
import com.alnoren.meta.module.user.bean.NoticeBean;
import com.alnoren.meta.module.user.bean.UserAccountBean;
import com.alnoren.meta.module.user.bean.UserAuctionBean;
import com.alnoren.meta.module.user.bean.UserBillBean;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.module.user.bean.UserKolBean;
import com.alnoren.meta.module.user.bean.UserLevelBean;
import com.alnoren.meta.module.user.bean.UserObjectBean;
import com.alnoren.meta.module.user.bean.UserObjectCountBean;
import com.alnoren.meta.module.user.message.bean.NoticeCountBean;
import com.alnoren.meta.module.user.setting.bean.AddressBean;
import com.alnoren.meta.module.user.setting.bean.UserAddressBean;
import com.alnoren.meta.module.user.setting.bean.UserBankBean;
import com.alnoren.meta.module.user.setting.bean.UserBankCardBean;
import com.alnoren.meta.module.user.setting.bean.UserMerchantApplyResultBean;
import com.alnoren.meta.module.user.setting.bean.UserPayWayBean;
import com.alnoren.meta.module.user.sign.bean.UserSignInBean;
import com.alnoren.meta.module.user.sign.bean.UserSignUpBean;
import com.alnoren.meta.module.user_n.bean.UserConvertBean;
import com.alnoren.meta.module.user_n.bean.UserConvertResultBean;
import com.alnoren.meta.module.user_n.bean.UserObjectExportRecordBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit reads each method's annotations to build its request. Two methods share the name
 * getObjectExportRecord, which Java allows because their parameter lists differ.
 */
public interface UserApiServer {

    /**
     * Interface fields are implicitly public static final, and being a compile-time constant is
     * what lets it be concatenated inside the annotation values. With "v1", signIn posts to
     * "core/v1/cuser/public/login", resolved against the Retrofit base URL because no route starts
     * with a slash. Changing it moves every endpoint at once.
     */
    String version="v1";

    /**
     * Although the parameter is named phone, it is sent whole as the request body like every
     * params string, so the caller must supply the full body content.
     */
    @POST("core/" + version+"/cuser/public/login")
    Call<BaseResponseModel<UserSignInBean>> signIn(@Body String phone);

    @POST("core/" + version+"/cuser/public/register")
    Call<BaseResponseModel<UserSignUpBean>> signUp(@Body String params);

    @POST("core/" + version+"/cuser/my")
    Call<BaseResponseModel<UserInfoBean>> getUserInfo(@Body String params);

    @POST("core/" + version+"/user/modify")
    Call<BaseResponseModel<IsSuccessModes>> userModify(@Body String params);

    @POST("core/" + version+"/user/edit_profile")
    Call<BaseResponseModel<IsSuccessModes>> userEdit(@Body String params);

    @POST("core/" + version+"/user/modify_mobile")
    Call<BaseResponseModel<IsSuccessModes>> modifyMobile(@Body String params);

    @POST("core/" + version+"/user/forget_loginPwd")
    Call<BaseResponseModel<IsSuccessModes>> forget(@Body String params);

    @POST("core/" + version+"/area/list")
    Call<BaseResponseListModel<AddressBean>> areaAList(@Body String params);

    @POST("core/" + version+"/member_config/Level")
    Call<BaseResponseModel<ConfigLevelBean>> configLevel(@Body String params);

    /**
     * A paged result: the page of LibraryMomentBean sits in ResponseInListModel inside the common
     * wrapper.
     */
    @POST("core/" + version+"/collection/public/page_user_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getUserMomentPage(@Body String params);

    @POST("core/" + version+"/collection/user_focus_on")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketCollection(@Body String params);

    /**
     * The payload is decoded as a bare String rather than a bean, so its meaning rests with the
     * caller.
     */
    @POST("core/" + version+"/collection/check_collection")
    Call<BaseResponseModel<String>> changeCheck(@Body String params);

    @POST("core/" + version+"/contract_token_export/detail_front/{id}")
    Call<BaseResponseModel<UserObjectExportRecordBean>> getObjectExportRecord(@Path("id") String id, @Body String params);

    @POST("core/" + version+"/collection_detail/my_collection_count")
    Call<BaseResponseModel<UserObjectCountBean>> getObjectCount(@Body String params);

    /**
     * The same route is declared again as getMyObject, which decodes the identical paged reply
     * into LibraryMomentBean instead. The element type depends only on which method the caller
     * picks.
     */
    @POST("core/" + version+"/collection_detail/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<UserObjectBean>>> getObjectPage(@Body String params);

    /**
     * Same item type as the paged call above, but from a list route, so the reply is a plain list
     * wrapper with no paging layer.
     */
    @POST("core/" + version+"/collection_detail/list_person_front")
    Call<BaseResponseListModel<UserObjectBean>> getObjectList(@Body String params);

    /**
     * One-argument overload of getObjectExportRecord: paged records, selected by whatever the body
     * carries instead of a path id.
     */
    @POST("core/" + version+"/contract_token_export/page_front")
    Call<BaseResponseModel<ResponseInListModel<UserObjectExportRecordBean>>> getObjectExportRecord(@Body String params);

    /**
     * The id goes into the path and the body is still required; passing an id containing "/" gets
     * it encoded rather than splitting the path.
     */
    @POST("core/" + version+"/collection_detail/detail_front/{id}")
    Call<BaseResponseModel<UserObjectBean>> getObjectDetail(@Path("id") String id,@Body String params);

    @POST("core/" + version+"/exchange_code/page_front")
    Call<BaseResponseModel<ResponseInListModel<UserConvertBean>>> getUserConvertRecordPage(@Body String params);

    /**
     * Returns a result bean rather than IsSuccessModes, so callers read the outcome from
     * UserConvertResultBean.
     */
    @POST("core/" + version+"/exchange_code/exchange")
    Call<BaseResponseModel<UserConvertResultBean>> doUserConvert(@Body String params);

    /**
     * Shares its route with getObjectPage; see that method for why the element type differs.
     */
    @POST("core/" + version+"/collection_detail/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getMyObject(@Body String params);

    @POST("core/" + version+"/collection_pack/page_user_collection")
    Call<BaseResponseModel<ResponseInListModel<MyCollectionPageBean>>> getMyCollectionPage(@Body String params);

    @POST("core/" + version+"/collection/page_user_collection")
    Call<BaseResponseModel<ResponseInListModel<MyCollectionBean>>> getMyCollection(@Body String params);

    /**
     * Although it creates something, the reply is decoded as MarketOrderPayBean, so callers handle
     * it like an order-payment result.
     */
    @POST("core/" + version+"/collection/assemble_create")
    Call<BaseResponseModel<MarketOrderPayBean>> doAvatarCreate(@Body String params);

    @POST("core/" + version+"/auction_record/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<UserAuctionBean>>> auctionRecords(@Body String params);

    /**
     * Combines a path id with a body; the route sits under public, unlike the paged auction
     * records route above.
     */
    @POST("core/" + version+"/auction_record/public/my_auction/{id}")
    Call<BaseResponseModel<UserAuctionBean>> auctionRecordDetail(@Path("id") String id,@Body String params);

    @POST("core/" + version+"/user/bind_tradePwd")
    Call<BaseResponseModel<IsSuccessModes>> bindTradePwd(@Body String params);

    @POST("core/" + version+"/account/detailByUser")
    Call<BaseResponseModel<UserAccountBean>> accountDetailByUser(@Body String params);

    @POST("core/" + version+"/address/userAddresslist")
    Call<BaseResponseListModel<UserAddressBean>> addressList(@Body String params);

    /**
     * Deletion takes the id in the path and still sends a body, unlike removeBankcard, which sends
     * only the id.
     */
    @POST("core/" + version+"/address/remove/{id}")
    Call<BaseResponseModel<IsSuccessModes>> addressDelete(@Path("id") String id,@Body String params);

    @POST("core/" + version+"/address/modify")
    Call<BaseResponseModel<IsSuccessModes>> addressModify(@Body String params);

    @POST("core/" + version+"/address/create")
    Call<BaseResponseModel<IsSuccessModes>> addressCreate(@Body String params);

    @POST("core/" + version+"/jour/my/page")
    Call<BaseResponseModel<ResponseInListModel<UserBillBean>>> userBillPage(@Body String params);

    /**
     * The charge result is decoded into UserAccountChargeBean instead of a success flag.
     */
    @POST("core/" + version+"/charge/charge_online_app")
    Call<BaseResponseModel<UserAccountChargeBean>> charge(@Body String params);

    @POST("core/" + version+"/identify_order/create")
    Call<BaseResponseModel<IsSuccessModes>> identifyApply(@Body String params);

    @POST("core/" + version+"/identify_order/detailByUserId")
    Call<BaseResponseModel<UserMerchantApplyResultBean>> identifyApplyResult(@Body String params);

    @POST("core/" + version+"/forum_log/page_attention")
    Call<BaseResponseModel<ResponseInListModel<AttentionBean>>> attention(@Body String params);

    @POST("core/" + version+"/forum_log/page_comment")
    Call<BaseResponseModel<ResponseInListModel<CommentBean>>> comment(@Body String params);

    @POST("core/" + version+"/forum_log/page_like")
    Call<BaseResponseModel<ResponseInListModel<LikeBean>>> like(@Body String params);

    @POST("core/" + version+"/post/public/others_center")
    Call<BaseResponseModel<UserKolBean>> getKolInfo(@Body String params);

    /**
     * A plain list of MarketMomentBean, with no paging layer.
     */
    @POST("core/" + version+"/collection/blind_box_list")
    Call<BaseResponseListModel<MarketMomentBean>> boxPackList(@Body String params);

    @POST("core/" + version+"/change_recommend/public/blindbox_list_front")
    Call<BaseResponseModel<UserBoxInfoBean>> getBoxInfo(@Body String params);

    /**
     * Like changeCheck, the payload arrives as a bare String.
     */
    @POST("core/" + version+"/collection/blind_box_receive")
    Call<BaseResponseModel<String>> getBox(@Body String params);

    @POST("core/" + version+"/change_module/public/list_front")
    Call<BaseResponseListModel<ChangeElementBean>> changeElementListFront(@Body String params);

    @POST("core/" + version+"/change_type/public/list_front")
    Call<BaseResponseListModel<ChangeTypeBean>> changeTypeListFront(@Body String params);

    /**
     * Posts to the change_module route for a total price and decodes the answer into
     * UserChangePriceInfo.
     */
    @POST("core/" + version+"/change_module/detail_front_total_price")
    Call<BaseResponseModel<UserChangePriceInfo>> changePriceInfo(@Body String params);

    @POST("core/" + version+"/mySms/public/page")
    Call<BaseResponseModel<ResponseInListModel<NoticeBean>>> publicPage(@Body String params);

    @POST("core/" + version+"/mySms/public/detail")
    Call<BaseResponseModel<NoticeBean>> getNoticeDetail(@Body String params);

    /**
     * Returns the unread total in NoticeCountBean instead of a page of notices.
     */
    @POST("core/" + version+"/mySms/public/unreadCount")
    Call<BaseResponseModel<NoticeCountBean>> getUnreadCount(@Body String params);

    @POST("core/" + version+"/mySms/read_all")
    Call<BaseResponseModel<String>> readAll();

    @POST("core/" + version+"/bankcard/page_front")
    Call<BaseResponseModel<ResponseInListModel<UserBankCardBean>>> userBankCardList(@Body String params);

    /**
     * One of the two methods without a body parameter: only the id travels, in the path.
     */
    @POST("core/" + version+"/bankcard/remove/{id}")
    Call<BaseResponseModel<IsSuccessModes>> removeBankcard(@Path("id") String id);

    @POST("core/" + version+"/bankcard/create")
    Call<BaseResponseModel<IsSuccessModes>> bankAdd(@Body String params);

    @POST("core/" + version+"/bankcard/modify")
    Call<BaseResponseModel<IsSuccessModes>> bankModify(@Body String params);

    /**
     * Returns a plain list of UserBankBean from the channel_bank route.
     */
    @POST("core/" + version+"/channel_bank/list_front")
    Call<BaseResponseListModel<UserBankBean>> bankList(@Body String params);

    /**
     * Only a success flag comes back; any amounts or fees must be read through withdrawRule or
     * getWithdrawRecord.
     */
    @POST("core/" + version+"/withdraw/withdrawToBankcard")
    Call<BaseResponseModel<IsSuccessModes>> withdraw(@Body String params);

    /**
     * Fetches a single WithdrawRuleBean from the withdraw_rule fee route.
     */
    @POST("core/" + version+"/withdraw_rule/detail_fee")
    Call<BaseResponseModel<WithdrawRuleBean>> withdrawRule(@Body String params);

    @POST("core/" + version+"/withdraw/pageFront")
    Call<BaseResponseModel<ResponseInListModel<WithdrawRecordBean>>> getWithdrawRecord(@Body String params);

    @POST("core/" + version+"")
    Call<BaseResponseModel<UserPayWayBean>> getPayWay(@Body String params);

    @POST("core/" + version+"")
    Call<BaseResponseModel<IsSuccessModes>> addPayWay(@Body String params);

    @POST("core/" + version+"")
    Call<BaseResponseModel<IsSuccessModes>> modifyPayWay(@Body String params);

    @POST("core/" + version+"")
    Call<BaseResponseListModel<UserPayWayBean>> getPayWayList(@Body String params);

    /**
     * This list and getUserRecommendPostList both decode to UserInfoBean lists, so one adapter
     * type can show either.
     */
    @POST("core/" + version+"/user/public/recommend")
    Call<BaseResponseListModel<UserInfoBean>> getUserRecommendList(@Body String params);

    /**
     * Returns HomeKolBean pages, a bean from the home module rather than the user module.
     */
    @POST("core/" + version+"/user_node_level/attention_user_page_hot")
    Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> getAttentionPageHot(@Body String params);

    @POST("core/" + version+"/user/public/recommend_have_post")
    Call<BaseResponseListModel<UserInfoBean>> getUserRecommendPostList(@Body String params);

    /**
     * Search results are paged, unlike the two recommendation lists, which come back whole.
     */
    @POST("core/" + version+"/user/public/search_user")
    Call<BaseResponseModel<ResponseInListModel<UserInfoBean>>> getUserSearchPage(@Body String params);

    @POST("core/" + version+"/member_config/valid_memberprivilege")
    Call<BaseResponseModel<UserLevelBean>> doLevelCheck(@Body String params);

    /**
     * Returns one ChangeRecommendBean, while the list route below returns UserBoxBean items from
     * the same change_recommend group.
     */
    @POST("core/" + version+"/change_recommend/public/detail_front")
    Call<BaseResponseModel<ChangeRecommendBean>> changeRecommend(@Body String params);

    @POST("core/" + version+"/change_recommend/public/list_front")
    Call<BaseResponseListModel<UserBoxBean>> changeRecommendList(@Body String params);

}
