/*
 * Declares the Retrofit endpoints for the library module: moment lists and details, sales and
 * auctions, series, packages, chain info, creation, import, export and transfer. Each call is a
 * POST to a path under core/ plus the version constant, sends its request as a JSON string body,
 * and returns a Call wrapped in BaseResponseModel, with paged results inside ResponseInListModel.
 * Detail calls put the id into the {id} path segment and still send a body. getLibrarySaleMoment
 * and getMarketMySell post to the same path but parse the reply into different bean types.
 */
package com.alnoren.meta.module.library.api;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.meta.module.library.bean.LibraryCheckSizeBean;
import com.alnoren.meta.module.library.bean.LibraryGatherBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBidBean;
import com.alnoren.meta.module.library.bean.LibraryMomentChainBean;
import com.alnoren.meta.module.library.bean.LibraryMomentImportAnalyseBean;
import com.alnoren.meta.module.library.bean.LibraryMomentModelBean;
import com.alnoren.meta.module.library.bean.LibraryMomentSaleBean;
import com.alnoren.meta.module.library.bean.LibraryPackageBean;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.module.market.bean.MarketOrderPayBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * description: 仓库
 */
public interface LibraryApiServer {

    /**
     * 版本号
     */
    String version = "v1";

    /**************************
     * 仓库-时刻
     **************************/

    /**获取仓库-时刻列表*/
    @POST("core/" + version + "/collection/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getLibraryMoment(@Body String json);

    /**获取仓库-时刻-拍卖列表*/
    @POST("core/" + version + "/buyout_products/my_sell_product")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentSaleBean>>> getLibrarySaleMoment(@Body String json);

    /**获取仓库-时刻-拍卖详情*/
    @POST("core/" + version + "/buyout_products/my_sell_product_detail/{id}")
    Call<BaseResponseModel<LibraryMomentSaleBean>> getLibrarySaleMomentDetail(@Path("id") String id, @Body String json);

    /**市场-时刻-一口价-我的拍卖*/
    @POST("core/" + version + "/buyout_products/my_sell_product")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> getMarketMySell(@Body String json);

    /**
     * Requests a count from the same_product_count endpoint, returned as a String inside the
     * response wrapper. It sits next to the same_product list fetched by getLibraryMomentBidPage.
     */
    @POST("core/" + version + "/buyout_products/same_product_count")
    Call<BaseResponseModel<String>> getObjectSameProductCount(@Body String json);

    /**获取仓库-时刻-一口价列表*/
    @POST("core/" + version + "/buyout_products/same_product")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBidBean>>> getLibraryMomentBidPage(@Body String json);

    /**获取仓库-时刻-详情*/
    @POST("core/" + version + "/collection/public/detail_front/{id}")
    Call<BaseResponseModel<LibraryMomentBean>> getLibraryMomentDetail(@Path("id") String id, @Body String json);

    /**  获取仓库-时刻-上链信息*/
    @POST("core/" + version + "/contract_token/public/detail_token")
    Call<BaseResponseModel<LibraryMomentChainBean>> getLibraryMomentChain(@Body String json);

    /**获取仓库-时刻-联名-列表*/
    @POST("core/" + version + "/collection_detail/public/page_user_collection_detail")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentModelBean>>> getLibraryMomentModelPage(@Body String json);

    /**获取仓库-时刻-联名-详情*/
    @POST("core/" + version + "/collection_detail/public/detail_front/{id}")
    Call<BaseResponseModel<LibraryMomentModelBean>> getLibraryMomentModelDetail(@Path("id") String id, @Body String json);

    /*获取仓库-系列*/
    @POST("core/" + version + "/collection_category/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryGatherBean>>> getLibraryGatherPage(@Body String json);

    /**获取仓库-系列-详情*/
    @POST("core/" + version + "/collection_category/detail_front/{id}")
    Call<BaseResponseModel<LibraryGatherBean>> getGatherDetail(@Path("id") String id, @Body String json);

    /**获取仓库-系列-时刻列表*/
    @POST("core/" + version + "/collection_category/ref_page_front")
    Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> getLibraryGatherMomentPage(@Body String json);

    /**获取仓库-系列-时刻*/
    @POST("core/" + version + "/collection_category/page_person_choose")
    Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> getLibraryGatherMoment(@Body String json);

    /*获取仓库-套装*/
    @POST("core/" + version + "/collection_pack/page_person_front")
    Call<BaseResponseModel<ResponseInListModel<LibraryPackageBean>>> getLibraryPackagePage(@Body String json);

    /*仓库-创建时刻*/
    @POST("core/" + version + "/collection/create")
    Call<BaseResponseModel<MarketOrderPayBean>> doMomentCreate(@Body String json);

    /*仓库-导入时刻*/
    @POST("core/" + version + "/collection/collection_import")
    Call<BaseResponseModel<IsSuccessModes>> doMomentImport(@Body String json);

    //仓库-导出时刻
    @POST("core/" + version + "/contract_token_export/create")
    Call<BaseResponseModel<MarketOrderPayBean>> doMomentExport(@Body String json);

    //仓库-转移时刻
    @POST("core/" + version + "/collection_detail/transfer")
    Call<BaseResponseModel<MarketOrderPayBean>> avatarSend(@Body String json);

    /**判断时刻文件大小是否可以铸造*/
    @POST("core/" + version + "/collection/vaild_file_size")
    Call<BaseResponseModel<LibraryCheckSizeBean>> doCheckFileSize(@Body String json);

    /*仓库-创建系列*/
    @POST("core/" + version + "/collection_category/create")
    Call<BaseResponseModel<IsSuccessModes>> doGatherCreate(@Body String json);

    /*仓库-修改系列*/
    @POST("core/" + version + "/collection_category/modify")
    Call<BaseResponseModel<IsSuccessModes>> doGatherModify(@Body String json);

    /*仓库-创建套装*/
    @POST("core/" + version + "/collection_pack/create")
    Call<BaseResponseModel<IsSuccessModes>> doPackageCreate(@Body String json);


    /**解析外部链上地址*/
    @POST("core/" + version + "/collection/tokenAnalyse")
    Call<BaseResponseModel<LibraryMomentImportAnalyseBean>> doTokenAnalyse(@Body String json);

    /**标记联名时刻已读/未读*/
    @POST("core/" + version + "/collection_detail/public/read")
    Call<BaseResponseModel<IsSuccessModes>> doMomentModelRead(@Body String json);

    /**
     * 创建拍卖
     */
    @POST("core/" + version + "/auction_products/create")
    Call<BaseResponseModel<IsSuccessModes>> doAuctionCreate(@Body String json);
    /**
     * 仓库-慧创时刻-创建一口价
     */
    @POST("core/" + version + "/buyout_products/sell")
    Call<BaseResponseModel<IsSuccessModes>> doMomentSale(@Body String json);

}
