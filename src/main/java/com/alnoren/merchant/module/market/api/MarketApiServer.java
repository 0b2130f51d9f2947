/*
 * Declares the Retrofit endpoints for the market module: fixed-price listings, auctions and their
 * bid records, bond and order payment, physical blind-box packages, purchase records and a
 * combined market list. Every method takes the request body as an already serialized JSON string,
 * and detail and follow endpoints also put the item id into the URL through @Path. Results come
 * back wrapped in BaseResponseModel, and paged endpoints nest a ResponseInListModel inside it.
 * Callers get an implementation from RetrofitUtils.createApi and enqueue the returned Call, as
 * MarketActivity does for getMarket, getPageBuyCollection and getMarketMomentAuctionDetail.
 */
package com.alnoren.merchant.module.market.api;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBidBean;
import com.alnoren.merchant.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.merchant.module.market.bean.MarketOrderPayBean;
import com.alnoren.merchant.module.market.bean.MarketPackageBean;
import com.alnoren.merchant.module.market.bean.MarketPackageMomentBean;
import com.alnoren.merchant.module.market.bean.PageBuyCollectionBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * All paths are relative, so Retrofit resolves them against the base URL of whatever Retrofit
 * instance creates this interface. Paths containing "public" and paths without it are declared the
 * same way; nothing here adds headers or other per-call settings.
 */
public interface MarketApiServer {
    String version = "v1";

    //一口价市场一口价作品
    @POST("core/" + version + "/buyout_products/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getMarketMomentPage(@Body String json);

    //一口价市场进行中热门产品
    @POST("core/" + version + "/buyout_products/public/hot_products")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getMarketMoment(@Body String json);

    //一口价市场关注用户的热门产品
    @POST("core/" + version + "/buyout_products/attention_user_hot_products")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getAttentionMarketMoment(@Body String json);

    //一口价市场产品的详情
    @POST("core/" + version + "/buyout_products/public/detail_front/{id}")
    Call<BaseResponseModel<MarketMomentOnePriceBean>> getMarketMomentDetail(@Path("id") String id, @Body String json);

    //一口价市场产品的阅读
    @POST("core/" + version + "/buyout_products/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doMomentRead(@Body String json);

    //一口价关注
    @POST("core/" + version + "/collection/collection_action/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doMomentFollow(@Path("id") String id, @Body String json);

    //一口价购买确认
    @POST("core/" + version + "/collection_buy_order/check")
    Call<BaseResponseModel<String>> doBuyCountCheck(@Body String json);

    //一口价购买
    @POST("core/" + version + "/buyout_products/buy")
    Call<BaseResponseModel<MarketOrderPayBean>> doMomentBuy(@Body String json);

    //一口价下架
    @POST("core/" + version + "/buyout_products/product_off")
    Call<BaseResponseModel<IsSuccessModes>> doMomentOff(@Body String json);

    //一口价拍卖市场拍卖作品
    @POST("core/" + version + "/auction_products/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketMomentAuctionPage(@Body String json);

    //一口价拍卖市场拍卖作品详情
    @POST("core/" + version + "/auction_products/public/detail_front/{id}")
    Call<BaseResponseModel<MarketMomentAuctionBean>> getMarketMomentAuctionDetail(@Path("id") String id, @Body String json);

    //一口价拍卖市场拍卖作品的文件阅读
    @POST("core/" + version + "/auction_products/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doMomentAuctionRead(@Body String json);

    //一口价市场竞拍记录
    @POST("core/" + version + "/auction_record/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBidBean>>> getMarketMomentAuctionRecordPage(@Body String json);

    //开始竞拍（立即出价）
    @POST("core/" + version + "/auction_record/create")
    Call<BaseResponseModel<IsSuccessModes>> doMomentAuctionRecordCreate(@Body String json);

    //拍卖保证金支付
    @POST("core/" + version + "/auction_record/payBond")
    Call<BaseResponseModel<MarketOrderPayBean>> doMarketAuctionBondPay(@Body String json);

    //拍卖作品下架
    @POST("core/" + version + "/auction_products/product_off")
    Call<BaseResponseModel<IsSuccessModes>> doMomentAuctionOff(@Body String json);

    //拍卖作品购买
    @POST("core/" + version + "/auction_products/pay_auction_order")
    Call<BaseResponseModel<MarketOrderPayBean>> doMarketAuctionBuy(@Body String json);

    //盲盒创建
    @POST("core/" + version + "/collection/blindbox_create")
    Call<BaseResponseModel<MarketOrderPayBean>> boxOpen(@Body String json);

    //查询支付结果
    @POST("core/" + version + "/pay_record/check_pay_result")
    Call<BaseResponseModel<String>> getPayResult(@Body String json);

    //中止支付
    @POST("core/" + version + "/pay_record/pay_order_cancel")
    Call<BaseResponseModel<String>> doCancelPayOrder(@Body String json);

    //实体盲盒热门列表
    @POST("core/" + version + "/collection_pack/public/page_hot_front")
    Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> getMarketMomentPackagePage(@Body String json);

    //关注用户的实体盲盒热门列表
    @POST("core/" + version + "/collection_pack/page_attention_user_hot_front")
    Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> getAttentionMarketPackage(@Body String json);

    //实体盲盒详情
    @POST("core/" + version + "/collection_pack/public/detail_front/{id}")
    Call<BaseResponseModel<MarketPackageBean>> getMarketMomentPackageDetail(@Path("id") String id, @Body String json);

    //实体盲盒购买
    @POST("core/" + version + "/collection_pack_order/buy_collection_pack")
    Call<BaseResponseModel<MarketOrderPayBean>> doMarketMomentPackageBuy(@Body String json);

    //实体盲盒合成的藏品
    @POST("core/" + version + "/collection_pack_order/pack_real_collection")
    Call<BaseResponseModel<MarketPackageMomentBean>> getPackageMoment(@Body String json);

    //实体盲盒阅读
    @POST("core/" + version + "/collection_pack/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doPackageRead(@Body String json);

    //实体盲盒关注
    @POST("core/" + version + "/collection_pack/collection_action/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doMomentPackageFollow(@Path("id") String id, @Body String json);

    //藏品购买记录列表
    @POST("core/" + version + "/sms/public/page_buy_collection")
    Call<BaseResponseModel<ResponseInListModel<PageBuyCollectionBean>>> getPageBuyCollection(@Body String json);

    //市场(一口价竞拍)
    @POST("core/" + version + "/buyout_products/public/all_product")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarket(@Body String json);
}
