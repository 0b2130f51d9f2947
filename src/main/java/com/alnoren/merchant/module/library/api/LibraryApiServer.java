/*
 * Declares the Retrofit endpoints for the library module's collections, sets, packages, sales and
 * exports. Each method posts a JSON string body to a path under core/ plus the version constant.
 * It returns a Call whose payload is wrapped in BaseResponseModel, and paged results are further
 * wrapped in ResponseInListModel. Methods that take an id substitute it into the {id} path
 * segment. Nothing is sent until a caller executes or enqueues the returned Call.
 */
package com.alnoren.merchant.module.library.api;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.merchant.module.library.bean.LibraryCheckSizeBean;
import com.alnoren.merchant.module.library.bean.LibraryGatherBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentBidBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentChainBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentImportAnalyseBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentModelBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentSaleBean;
import com.alnoren.merchant.module.library.bean.LibraryPackageBean;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.merchant.module.market.bean.MarketOrderPayBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LibraryApiServer {
    String version = "v1";

    //分页查询个人用户的原创内容
    @POST("core/" + version + "/collection/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getLibraryMoment(@Body String jsonBody);

    //根据ID查询个人用户的原创内容详情
    @POST("core/" + version + "/collection/public/detail_front/{id}")
    Call<BaseResponseModel<LibraryMomentBean>> getLibraryMomentDetail(@Path("id") String id, @Body String jsonBody);

    //分页查询个人用户的原创内容
    @POST("core/" + version + "/collection_category/page_person_choose")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getLibraryGatherMoment(@Body String jsonBody);

    //分页查询个人用户的原创内容
    @POST("core/" + version + "/collection_category/ref_page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getLibraryGatherMomentPage(@Body String jsonBody);

    //分页查询个人用户内容集
    @POST("core/" + version + "/collection_category/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryGatherBean>>> getLibraryGatherPage(@Body String jsonBody);

    //根据ID查询个人用户内容集合详情
    @POST("core/" + version + "/collection_category/detail_front/{id}")
    Call<BaseResponseModel<LibraryGatherBean>> getGatherDetail(@Path("id") String id, @Body String jsonBody);

    //创建个人用户模型
    @POST("core/" + version + "/collection/create")
    Call<BaseResponseModel<MarketOrderPayBean>> doMomentCreate(@Body String jsonBody);

    //使用Token数据库自定义导入
    @POST("core/" + version + "/collection/collection_import")
    Call<BaseResponseModel<IsSuccessModes>> doMomentImport(@Body String jsonBody);

    // 用户检验文件大小并判断是否为图片
    @POST("core/" + version + "/collection/vaild_file_size")
    Call<BaseResponseModel<LibraryCheckSizeBean>> doCheckFileSize(@Body String jsonBody);

    /**
     * Returns a LibraryMomentChainBean for a contract token. The path has no {id}, so any
     * identifier has to travel inside the JSON body.
     */
    @POST("core/" + version + "/contract_token/public/detail_token")
    Call<BaseResponseModel<LibraryMomentChainBean>> getLibraryMomentChain(@Body String jsonBody);


    //创建集合的接口
    @POST("core/" + version + "/collection_category/create")
    Call<BaseResponseModel<IsSuccessModes>> doGatherCreate(@Body String jsonBody);

    //修改集合的接口
    @POST("core/" + version + "/collection_category/modify")
    Call<BaseResponseModel<IsSuccessModes>> doGatherModify(@Body String jsonBody);


    /**
     * Paged list from the buyout_products same_product path, with each element parsed as a
     * LibraryMomentBidBean.
     */
    @POST("core/" + version + "/buyout_products/same_product")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBidBean>>> getLibraryMomentBidPage(@Body String jsonBody);

    /**
     * Posts a sell request under buyout_products; the reply carries only an IsSuccessModes result.
     */
    @POST("core/" + version + "/buyout_products/sell")
    Call<BaseResponseModel<IsSuccessModes>> doMomentSale(@Body String jsonBody);

    /**
     * Shares its MarketOrderPayBean reply type with doMomentCreate and avatarSend, the only three
     * methods here that use it.
     */
    @POST("core/" + version + "/contract_token_export/create")
    Call<BaseResponseModel<MarketOrderPayBean>> doMomentExport(@Body String jsonBody);

    //查询创作品二级文件
    @POST("core/" + version + "/collection_detail/public/page_user_collection_detail")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentModelBean>>> getLibraryMomentModelPage(@Body String jsonBody);

    //查询创作品二级文件详情
    @POST("core/" + version + "/collection_detail/public/detail_front/{id}")
    Call<BaseResponseModel<LibraryMomentModelBean>> getLibraryMomentModelDetail(@Path("id") String id, @Body String jsonBody);

    /**
     * Posts a transfer for a collection detail entry, with the target given in the JSON body; the
     * reply is a MarketOrderPayBean.
     */
    @POST("core/" + version + "/collection_detail/transfer")
    Call<BaseResponseModel<MarketOrderPayBean>> avatarSend(@Body String jsonBody);

    /**
     * Marks a collection detail entry as read; only success or failure comes back.
     */
    @POST("core/" + version + "/collection_detail/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doMomentModelRead(@Body String jsonBody);

    /**
     * Uses the same path as getMarketMySell below. The identical JSON reply is parsed into
     * whichever element type the chosen method declares, here LibraryMomentSaleBean.
     */
    @POST("core/" + version + "/buyout_products/my_sell_product")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentSaleBean>>> getLibrarySaleMoment(@Body String jsonBody);

    /**
     * Detail for one of the user's sell listings, with the id in the path.
     */
    @POST("core/" + version + "/buyout_products/my_sell_product_detail/{id}")
    Call<BaseResponseModel<LibraryMomentSaleBean>> getLibrarySaleMomentDetail(@Path("id") String id, @Body String jsonBody);

    /**
     * Same path as getLibrarySaleMoment, but its elements are parsed as MarketMomentAuctionBean.
     */
    @POST("core/" + version + "/buyout_products/my_sell_product")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketMySell(@Body String jsonBody);


    /**
     * Creates an auction listing and reports only success.
     */
    @POST("core/" + version + "/auction_products/create")
    Call<BaseResponseModel<IsSuccessModes>> doAuctionCreate(@Body String jsonBody);

    /**
     * Sends token data for analysis before an import and returns a LibraryMomentImportAnalyseBean.
     */
    @POST("core/" + version + "/collection/tokenAnalyse")
    Call<BaseResponseModel<LibraryMomentImportAnalyseBean>> doTokenAnalyse(@Body String jsonBody);

    /**
     * Paged list of the user's packages, with elements parsed as LibraryPackageBean, the bean
     * LibraryPackageAdapter binds.
     */
    @POST("core/" + version + "/collection_pack/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryPackageBean>>> getLibraryPackagePage(@Body String jsonBody);

    /**
     * Creates a package from the JSON body and reports only success.
     */
    @POST("core/" + version + "/collection_pack/create")
    Call<BaseResponseModel<IsSuccessModes>> doPackageCreate(@Body String jsonBody);

}
