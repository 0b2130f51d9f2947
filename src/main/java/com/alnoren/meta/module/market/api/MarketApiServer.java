/*
 * Declares the Retrofit endpoints of the market module. They cover paging fixed-price and auction
 * products, details by id, bid records, purchase checks and order creation, bond payment, bidding,
 * follow actions, delisting, view counting, package listing, detail and opening, pay and withdraw
 * channel lists, payment result checks and payment order cancellation. Every method is a POST
 * taking one String body, and id methods put their id into the {id} path segment. Results come
 * wrapped in BaseResponseModel, or BaseResponseListModel for the channel and company lists, with
 * paged data nested in ResponseInListModel. doMomentFollow and doOnceFollow post to the same path.
 */
package com.alnoren.meta.module.market.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.meta.module.library.bean.LibraryMomentBidBean;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBidBean;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.module.market.bean.MarketOrderPayBean;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.module.market.bean.MarketPackageMomentBean;
import com.alnoren.meta.module.market.bean.PageBuyCollectionBean;
import com.alnoren.meta.module.market_n.bean.MarketFilterCompanyBean;
import com.alnoren.meta.module.user.account.bean.OrderPayTypeBean;
import com.alnoren.meta.module.user.applet.bean.UserBoxOpenBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation from these annotations. Each method returns a Call that does
 * nothing until it is executed or enqueued. Paths lack a leading slash, so they resolve relative
 * to the base URL's path.
 */
public interface MarketApiServer {
    /**
     * Interface fields are implicitly public static final, so version is a compile-time constant
     * that can be joined into annotation values. Changing it moves every endpoint to the new
     * prefix at once.
     */
    String version = "v1";

    /**
     * 支付选择-充值
     */
    @POST("core/" + version + "/channel_bank/public/list_pay")
    Call<BaseResponseListModel<OrderPayTypeBean>> getOrderPayTypeList(@Body String content);

    /**
     * 盲盒开启-盲盒开启确认信息
     */
    @POST("core/" + version + "/change_recommend/blindbox_buy")
    Call<BaseResponseModel<UserBoxOpenBean>> boxOpen(@Body String content);

    /**
     * 一口价-一口价列表
     */
    @POST("core/" + version + "/buyout_products/public/all_product")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarket(@Body String content);

    /**
     * 一口价-一口价列表
     */
    @POST("core/" + version + "/buyout_products/public/buy_out_product")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketOnce(@Body String content);

    /**
     * 一口价-一口价列表
     */
    @POST("core/" + version + "/buyout_products/public/page_front/collection")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBidBean>>> getMarketOnceBid(@Body String content);

    /**
     * 一口价-一口价详情
     */
    @POST("core/" + version + "/buyout_products/public/detail_front/{id}")
    Call<BaseResponseModel<MarketMomentOnePriceBean>> getMarketObjectDetail(@Path("id") String id,@Body String content);
    /**
     * 拍卖详情
     */
    @POST("core/" + version + "/auction_products/public/detail_front/{id}")
    Call<BaseResponseModel<MarketMomentAuctionBean>> getMarketMomentAuctionDetail(@Path("id") String id,@Body String content);

    /**
     * 一口价-一口价详情
     */
    @POST("core/" + version + "/buyout_products/public/detail_front_by_collection/{id}")
    Call<BaseResponseModel<MarketMomentOnePriceBean>> getMarketMomentDetail(@Path("id") String id,@Body String content);

    /**
     * 一口价-一口价列表
     */
    @POST("core/" + version + "/buyout_products/public/hot_products")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getMarketMoment(@Body String content);

    /**
     * 一口价-一口价列表分页
     */
    @POST("core/" + version + "/buyout_products/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getMarketMomentPage(@Body String content);

    /**
     * 一口价-拍卖列表
     */
    @POST("core/" + version + "/auction_products/public/auction_product")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketAuction(@Body String content);

    /**
     * 一口价-拍卖列表分页
     */
    @POST("core/" + version + "/auction_products/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketMomentAuctionPage(@Body String content);

    /**
     * 拍卖出价记录分页
     */
    @POST("core/" + version + "/auction_record/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBidBean>>> getMarketMomentAuctionRecordPage(@Body String content);

    /**
     * 一口价-购买点击-判断
     */
    @POST("core/" + version + "/collection_buy_order/check")
    Call<BaseResponseModel<String>> doBuyCountCheck(@Body String content);

    /**
     * 一口价-购买点击-生成订单
     */
    @POST("core/" + version + "/buyout_products/buy")
    Call<BaseResponseModel<MarketOrderPayBean>> doMomentBuy(@Body String content);

    /**
     * 一口价-拍卖-生成订单
     */
    @POST("core/" + version + "/auction_products/pay_auction_order")
    Call<BaseResponseModel<MarketOrderPayBean>> doMarketAuctionBuy(@Body String content);
    /**
     * 一口价-拍卖保证金支付
     */
    @POST("core/" + version + "/auction_record/payBond")
    Call<BaseResponseModel<MarketOrderPayBean>> doMarketAuctionBondPay(@Body String content);

    /**
     * 一口价-packaged-生成订单
     */
    @POST("core/" + version + "/collection_pack_order/buy_collection_pack")
    Call<BaseResponseModel<MarketOrderPayBean>> doMarketMomentPackageBuy(@Body String content);

    /**
     * 拍卖出价
     */
    @POST("core/" + version + "/auction_record/create")
    Call<BaseResponseModel<IsSuccessModes>> doMomentAuctionRecordCreate(@Body String content);


    /**
     * 交易关注
     */
    @POST("core/" + version + "/collection/buyout_action/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doMomentFollow(@Path("id") String id, @Body String content);
    /**
     * 交易关注
     */
    @POST("core/" + version + "/collection_pack/collection_action/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doMomentPackageFollow(@Path("id") String id, @Body String content);

    /**
     * 交易关注
     */
    @POST("core/" + version + "/auction_products/auction_action/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doAuctionFollow(@Path("id") String id, @Body String content);

    /**
     * 交易关注
     */
    @POST("core/" + version + "/collection/buyout_action/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doOnceFollow(@Path("id") String id, @Body String content);

    /**
     * 关注-时刻列表
     */
    @POST("core/" + version + "/buyout_products/attention_user_hot_products")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getAttentionMarketMoment(@Body String content);


    /**
     * 一口价商品下架
     */
    @POST("core/" + version + "/buyout_products/product_off")
    Call<BaseResponseModel<IsSuccessModes>> doMomentOff(@Body String content);

    /**
     * 拍卖商品下架
     */
    @POST("core/" + version + "/auction_products/product_off")
    Call<BaseResponseModel<IsSuccessModes>> doMomentAuctionOff(@Body String content);


    /**
     * 查询支付结果
     */
    @POST("core/" + version + "/pay_record/check_pay_result")
    Call<BaseResponseModel<String>> getPayResult(@Body String content);
    /**
     * 时刻浏览
     */
    @POST("core/" + version + "/buyout_products/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doMomentRead(@Body String content);
    /**
     * 拍卖浏览
     */
    @POST("core/" + version + "/auction_products/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doMomentAuctionRead(@Body String content);

    /**
     * 联名专辑浏览
     */
    @POST("core/" + version + "/collection_pack/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doPackageRead(@Body String content);

    /**
     * 联名专辑列表
     */
    @POST("core/" + version + "/collection_pack/public/page_hot_front")
    Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> getMarketMomentPackagePage(@Body String content);

    /**
     * 关注-联名专辑列表
     */
    @POST("core/" + version + "/collection_pack/page_attention_user_hot_front")
    Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> getAttentionMarketPackage(@Body String content);

    /**
     * 联名专辑详情
     */
    @POST("core/" + version + "/collection_pack/public/detail_front/{id}")
    Call<BaseResponseModel<MarketPackageBean>> getMarketMomentPackageDetail(@Path("id") String id,@Body String content);

    /**
     * 开启联名专辑
     */
    @POST("core/" + version + "/collection_pack_order/pack_real_collection")
    Call<BaseResponseModel<MarketPackageMomentBean>> getPackageMoment(@Body String content);
    /**
     * 获取筛选系列
     */
    @POST("core/" + version + "/company/public/list_front")
    Call<BaseResponseListModel<MarketFilterCompanyBean>> getFilterCompanyList(@Body String content);


    /**
     * 提现选择-提现
     */
    @POST("core/" + version + "/channel_bank/public/list_withdraw")
    Call<BaseResponseListModel<OrderPayTypeBean>> getWithdrawPayTypeList(@Body String content);
    /**
     * 取消支付订单
     */
    @POST("core/" + version + "/pay_record/pay_order_cancel")
    Call<BaseResponseModel<String>> doCancelPayOrder(@Body String content);

    /**
     * 弹窗
     */
    @POST("core/" + version + "/sms/public/page_buy_collection")
    Call<BaseResponseModel<ResponseInListModel<PageBuyCollectionBean>>> getPageBuyCollection(@Body String content);
}
