/*
 * Declares the user-side HTTP endpoints as Retrofit methods. Each method is a POST to a relative
 * path under core/v1, usually takes a request body already serialized into one String, and returns
 * an unexecuted Call. The Call's type argument selects one of three response shapes: a single
 * object, a list, or a list nested inside the single-object wrapper. The only shared state is the
 * version constant that builds the paths. A Retrofit instance generates the implementation, and
 * nothing is sent until the caller executes or enqueues a returned Call.
 */
package com.alnoren.merchant.module.user.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.merchant.module.home.bean.HomeKolBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.market.bean.MarketOrderPayBean;
import com.alnoren.merchant.module.user.account.bean.UserAccountChargeBean;
import com.alnoren.merchant.module.user.account.bean.WithdrawRecordBean;
import com.alnoren.merchant.module.user.account.bean.WithdrawRuleBean;
import com.alnoren.merchant.module.user.applet.bean.ChangeElementBean;
import com.alnoren.merchant.module.user.applet.bean.ChangeRecommendBean;
import com.alnoren.merchant.module.user.applet.bean.ChangeTypeBean;
import com.alnoren.merchant.module.user.applet.bean.UserBoxBean;
import com.alnoren.merchant.module.user.applet.bean.UserChangePriceInfo;
import com.alnoren.merchant.module.user.bean.AttentionBean;
import com.alnoren.merchant.module.user.bean.CommentBean;
import com.alnoren.merchant.module.user.bean.ConfigLevelBean;
import com.alnoren.merchant.module.user.bean.LikeBean;
import com.alnoren.merchant.module.user.bean.MyCollectionBean;
import com.alnoren.merchant.module.user.bean.MyCollectionPageBean;
import com.alnoren.merchant.module.user.bean.NoticeBean;
import com.alnoren.merchant.module.user.bean.UserAccountBean;
import com.alnoren.merchant.module.user.bean.UserAuctionBean;
import com.alnoren.merchant.module.user.bean.UserBillBean;
import com.alnoren.merchant.module.user.bean.UserInfoBean;
import com.alnoren.merchant.module.user.bean.UserKolBean;
import com.alnoren.merchant.module.user.bean.UserLevelBean;
import com.alnoren.merchant.module.user.bean.UserObjectBean;
import com.alnoren.merchant.module.user.message.bean.NoticeCountBean;
import com.alnoren.merchant.module.user.setting.bean.AddressBean;
import com.alnoren.merchant.module.user.setting.bean.UserAddressBean;
import com.alnoren.merchant.module.user.setting.bean.UserBankBean;
import com.alnoren.merchant.module.user.setting.bean.UserBankCardBean;
import com.alnoren.merchant.module.user.setting.bean.UserMerchantApplyResultBean;
import com.alnoren.merchant.module.user.setting.bean.UserPayWayBean;
import com.alnoren.merchant.module.user.sign.bean.UserSignInBean;
import com.alnoren.merchant.module.user.sign.bean.UserSignUpBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit creates the implementation at run time from these annotations. Each invocation returns
 * a new Call that can be executed or enqueued once; running it again needs clone().
 */
public interface UserApiServer {

    /**
     * Interface fields are implicitly static final, so this stays a compile-time constant and can
     * be concatenated inside annotation values, which must be constants. For example, "core/" +
     * version + "/user/modify" becomes "core/v1/user/modify".
     */
    String version = "v1";


    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than the host root. The String body goes through whichever converter the Retrofit
     * instance was built with, and that converter also sets the request content type.
     */
    @POST("core/" + version + "/user/modify")
    Call<BaseResponseModel<IsSuccessModes>> userModify(@Body String body);

    @POST("core/" + version + "/user/modify_mobile")
    Call<BaseResponseModel<IsSuccessModes>> modifyMobile(@Body String body);


    /**
     * BaseResponseListModel is used where the response carries a list of items, while
     * BaseResponseModel wraps a single value such as IsSuccessModes.
     */
    @POST("core/" + version + "/area/list")
    Call<BaseResponseListModel<AddressBean>> areaAList(@Body String body);

    @POST("core/" + version + "/address/userAddresslist")
    Call<BaseResponseListModel<UserAddressBean>> addressList(@Body String body);

    @POST("core/" + version + "/address/create")
    Call<BaseResponseModel<IsSuccessModes>> addressCreate(@Body String body);

    @POST("core/" + version + "/address/modify")
    Call<BaseResponseModel<IsSuccessModes>> addressModify(@Body String body);

    @POST("core/" + version + "/address/remove/{id}")
    Call<BaseResponseModel<IsSuccessModes>> addressDelete(@Path("id") String id, @Body String body);


    @POST("core/" + version + "/account/detailByUser")
    Call<BaseResponseModel<UserAccountBean>> accountDetailByUser(@Body String body);

    @POST("core/" + version + "/charge/charge_online_app")
    Call<BaseResponseModel<UserAccountChargeBean>> charge(@Body String body);

    /**
     * The nested generic ResponseInListModel<UserBillBean> stays visible in the method signature,
     * and Retrofit reads it there to tell the converter what type to produce.
     */
    @POST("core/" + version + "/jour/my/page")
    Call<BaseResponseModel<ResponseInListModel<UserBillBean>>> userBillPage(@Body String body);


    @POST("core/" + version + "/cuser/my")
    Call<BaseResponseModel<UserInfoBean>> getUserInfo(@Body String body);

    /**
     * Sign-in and sign-up have the same shape as the other calls: the caller builds the whole
     * request as one String, and the parsed result comes back as the bean named in the return
     * type.
     */
    @POST("core/" + version + "/cuser/public/login")
    Call<BaseResponseModel<UserSignInBean>> signIn(@Body String body);

    @POST("core/" + version + "/cuser/public/register")
    Call<BaseResponseModel<UserSignUpBean>> signUp(@Body String body);

    @POST("core/" + version + "/user/forget_loginPwd")
    Call<BaseResponseModel<IsSuccessModes>> forget(@Body String body);

    @POST("core/" + version + "/user/bind_tradePwd")
    Call<BaseResponseModel<IsSuccessModes>> bindTradePwd(@Body String body);

    @POST("core/" + version + "/user/edit_profile")
    Call<BaseResponseModel<IsSuccessModes>> userEdit(@Body String body);

    /**
     * This call and the next three return lists of users or moments in either the list wrapper or
     * the nested list wrapper. Callers must read the data according to the shape declared here.
     */
    @POST("core/" + version + "/collection/public/page_user_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getUserMomentPage(@Body String body);

    @POST("core/" + version + "/user/public/recommend")
    Call<BaseResponseListModel<UserInfoBean>> getUserRecommendList(@Body String body);

    @POST("core/" + version + "/user/public/recommend_have_post")
    Call<BaseResponseListModel<UserInfoBean>> getUserRecommendPostList(@Body String body);

    @POST("core/" + version + "/user/public/search_user")
    Call<BaseResponseModel<ResponseInListModel<UserInfoBean>>> getUserSearchPage(@Body String body);

    @POST("core/" + version + "/user_node_level/attention_user_page_hot")
    Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> getAttentionPageHot(@Body String body);

    @POST("core/" + version + "/post/public/others_center")
    Call<BaseResponseModel<UserKolBean>> getKolInfo(@Body String body);

    @POST("core/" + version + "/collection/page_user_collection")
    Call<BaseResponseModel<ResponseInListModel<MyCollectionBean>>> getMyCollection(@Body String body);

    @POST("core/" + version + "/collection_pack/page_user_collection")
    Call<BaseResponseModel<ResponseInListModel<MyCollectionPageBean>>> getMyCollectionPage(@Body String body);

    @POST("core/" + version + "/withdraw_rule/detail_fee")
    Call<BaseResponseModel<WithdrawRuleBean>> withdrawRule(@Body String body);

    @POST("core/" + version + "/withdraw/withdrawToBankcard")
    Call<BaseResponseModel<IsSuccessModes>> withdraw(@Body String body);

    @POST("core/" + version + "/withdraw/pageFront")
    Call<BaseResponseModel<ResponseInListModel<WithdrawRecordBean>>> getWithdrawRecord(@Body String body);

    @POST("core/" + version + "")
    Call<BaseResponseListModel<UserPayWayBean>> getPayWayList(@Body String body);

    @POST("core/" + version + "/bankcard/page_front")
    Call<BaseResponseModel<ResponseInListModel<UserBankCardBean>>> userBankCardList(@Body String body);


    /**
     * These two paths spell out v1 literally instead of using version, so changing the constant
     * does not move them. The detail call also needs a non-null id for its {id} segment.
     */
    @POST("core/v1/auction_record/public/my_auction/{id}")
    Call<BaseResponseModel<UserAuctionBean>> auctionRecordDetail(@Path("id") String id, @Body String body);

    @POST("core/v1/auction_record/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<UserAuctionBean>>> auctionRecords(@Body String body);

    @POST("core/" + version + "/mySms/read_all")
    Call<BaseResponseModel<String>> readAll();

    @POST("core/" + version + "/mySms/public/detail")
    Call<BaseResponseModel<NoticeBean>> getNoticeDetail(@Body String body);

    @POST("core/" + version + "/mySms/public/page")
    Call<BaseResponseModel<ResponseInListModel<NoticeBean>>> publicPage(@Body String body);

    @POST("core/" + version + "/mySms/public/unreadCount")
    Call<BaseResponseModel<NoticeCountBean>> getUnreadCount(@Body String body);

    /**
     * The comment, like and attention calls share one shape: a String body in, and a nested list
     * of the matching bean out.
     */
    @POST("core/" + version + "/forum_log/page_comment")
    Call<BaseResponseModel<ResponseInListModel<CommentBean>>> comment(@Body String body);

    @POST("core/" + version + "/forum_log/page_like")
    Call<BaseResponseModel<ResponseInListModel<LikeBean>>> like(@Body String body);

    @POST("core/" + version + "/forum_log/page_attention")
    Call<BaseResponseModel<ResponseInListModel<AttentionBean>>> attention(@Body String body);

    @POST("core/" + version + "/member_config/Level")
    Call<BaseResponseModel<ConfigLevelBean>> configLevel(@Body String body);

    @POST("core/" + version + "/member_config/valid_memberprivilege")
    Call<BaseResponseModel<UserLevelBean>> doLevelCheck(@Body String body);

    /**
     * The response is parsed into MarketOrderPayBean, a type from the market module, so changing
     * that bean affects this call too.
     */
    @POST("core/" + version + "/collection/assemble_create")
    Call<BaseResponseModel<MarketOrderPayBean>> doAvatarCreate(@Body String body);

    @POST("core/" + version + "/collection_detail/list_person_front")
    Call<BaseResponseListModel<UserObjectBean>> getObjectList(@Body String body);

    /**
     * The id goes into the path, and the body carries any remaining request fields.
     */
    @POST("core/" + version + "/collection_detail/detail_front/{id}")
    Call<BaseResponseModel<UserObjectBean>> getObjectDetail(@Path("id") String id, @Body String body);

    @POST("core/" + version + "/bankcard/create")
    Call<BaseResponseModel<IsSuccessModes>> bankAdd(@Body String body);

    @POST("core/" + version + "/bankcard/modify")
    Call<BaseResponseModel<IsSuccessModes>> bankModify(@Body String body);

    /**
     * Only the path id is sent, with an empty POST body. As with the other {id} paths, a null id
     * throws before any request is made.
     */
    @POST("core/" + version + "/bankcard/remove/{id}")
    Call<BaseResponseModel<IsSuccessModes>> removeBankcard(@Path("id") String id);

    @POST("core/" + version + "/channel_bank/list_front")
    Call<BaseResponseListModel<UserBankBean>> bankList(@Body String body);

    @POST("core/" + version + "/collection/blind_box_list")
    Call<BaseResponseListModel<MarketMomentBean>> boxPackList(@Body String body);

    /**
     * The returned data is a raw String, so any structure inside it has to be interpreted by the
     * caller.
     */
    @POST("core/" + version + "/collection/blind_box_receive")
    Call<BaseResponseModel<String>> getBox(@Body String body);

    @POST("core/" + version + "")
    Call<BaseResponseModel<UserPayWayBean>> getPayWay(@Body String body);

    @POST("core/" + version + "")
    Call<BaseResponseModel<IsSuccessModes>> modifyPayWay(@Body String body);

    @POST("core/" + version + "")
    Call<BaseResponseModel<IsSuccessModes>> addPayWay(@Body String body);

    /**
     * This returns a String result for the check rather than IsSuccessModes.
     */
    @POST("core/" + version + "/collection/check_collection")
    Call<BaseResponseModel<String>> changeCheck(@Body String body);

    @POST("core/" + version + "/collection/page_user_focus_on")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketCollection(@Body String body);

    /**
     * 变更相关
     */
    @POST("core/" + version + "/change_recommend/public/list_front")
    Call<BaseResponseListModel<UserBoxBean>> changeRecommendList(@Body String body);

    /**
     * The change endpoints split recommendation list and detail, type list, element list and a
     * computed total price. Each call takes its own String body, so callers chain them through the
     * values they read from earlier responses.
     */
    @POST("core/" + version + "/change_recommend/public/detail_front")
    Call<BaseResponseModel<ChangeRecommendBean>> changeRecommend(@Body String body);

    @POST("core/" + version + "/change_type/public/list_front")
    Call<BaseResponseListModel<ChangeTypeBean>> changeTypeListFront(@Body String body);

    @POST("core/" + version + "/change_module/public/list_front")
    Call<BaseResponseListModel<ChangeElementBean>> changeElementListFront(@Body String body);

    /**
     * The total price comes back as UserChangePriceInfo from the server. Nothing here computes it
     * locally.
     */
    @POST("core/" + version + "/change_module/detail_front_total_price")
    Call<BaseResponseModel<UserChangePriceInfo>> changePriceInfo(@Body String body);

    /**
     * 认证申请
     */

    @POST("core/" + version + "/identify_order/create")
    Call<BaseResponseModel<IsSuccessModes>> identifyApply(@Body String body);

    /**
     * Nothing is put in the path, so any user identifier the server needs has to be carried inside
     * the String body.
     */
    @POST("core/" + version + "/identify_order/detailByUserId")
    Call<BaseResponseModel<UserMerchantApplyResultBean>> identifyApplyResult(@Body String body);

}
