/*
 * Declares the Retrofit endpoints the app calls, each a POST to a path under core/ followed by the
 * version segment. Every method except getHotKey sends a caller-prepared String body. The declared
 * wrapper type decides how the reply is parsed: BaseResponseModel for a single object and
 * BaseResponseListModel for a list. Nothing is sent when a method is called; the request goes out
 * only when the caller executes or enqueues the returned Call.
 */
package com.alnoren.meta.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.DataDictionary;
import com.alnoren.meta.bean.AliTokenBean;
import com.alnoren.meta.bean.ArticleBean;
import com.alnoren.meta.bean.ArticleTypeBean;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.bean.TxIMTokenBean;
import com.alnoren.meta.bean.UpdateConfigBean;
import com.alnoren.meta.module.home.bean.HomeKolBean;
import com.alnoren.meta.module.home.bean.PublicListBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppApiServer {
    /**
     * Interface fields are implicitly public static final. This constant is concatenated into
     * every path, so changing it moves all endpoints at once, for example to core/v2/....
     */
    String version = "v1";

    //获取阿里云配置token
    @POST("core/" + version + "/common/public/get_ali_token")
    Call<BaseResponseModel<AliTokenBean>> getAliToken(@Body String params);

    //获取更新配置
    @POST("core/" + version+"/config/public/get_update_configs")
    Call<BaseResponseModel<UpdateConfigBean>> getUpdateConfig(@Body String params);

    //泛型: 这里的BaseResponseListModel<ArticleBean> 决定 加载列表数据的类型
    @POST("core/" + version + "/article/public/list")
    Call<BaseResponseListModel<ArticleBean>> getArticleList(@Body String params);

    /**
     * Uses the same dict/public/list path as getPublicList. The two differ only in the element
     * type the reply is parsed into, so the method chosen decides the shape of the result.
     */
    @POST("core/" + version + "/dict/public/list")
    Call<BaseResponseListModel<DataDictionary>> getDataDictionary(@Body String params);

    //获取热搜词列表
    @POST("core/" + version + "/collection/public/hot_key_list")
    Call<BaseResponseListModel<String>> getHotKey();

    /**
     * Reply is read as a list of ArticleTypeBean inside BaseResponseListModel, in the same way as
     * the article list above.
     */
    @POST("core/" + version + "/article_type/public/list")
    Call<BaseResponseListModel<ArticleTypeBean>> getArticleTypeList(@Body String params);

    @POST("core/" + version + "/dict/public/list")
    Call<BaseResponseListModel<PublicListBean>> getPublicList(@Body String params);

    /*获取banner*/
    @POST("core/" + version + "/cnavigate/public/list_front")
    Call<BaseResponseListModel<BannerBean>> getBanner(@Body String params);

    /*获取系统参数*/
    @POST("core/" + version +"/config/public/list")
    Call<BaseResponseModel<SystemConfigListModel>> getSystemParameter(@Body String params);

    /**
     * Unlike getSystemParameter, which reads config/public/list as one SystemConfigListModel, this
     * reads config/public/aList as a list of SystemParameterModel entries.
     */
    @POST("core/" + version +"/config/public/aList")
    Call<BaseResponseListModel<SystemParameterModel>> configList(@Body String params);

    /**
     * 获取页面信息 热门kol 用户等级推荐人页面
     */
    @POST("core/" + version + "/user_node_level/public/page_hot")
    Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> getPageHot(@Body String params);

    /**
     * Returns a single String payload inside BaseResponseModel rather than a bean.
     */
    @POST("core/" + version+"/jpush_record/get_registration_id")
    Call<BaseResponseModel<String>> getRegistrationId(@Body String params);

    @POST("core/" + version + "/common/get_tencent_im_sign")
    Call<BaseResponseModel<TxIMTokenBean>> getUserSig(@Body String params);

}
