/*
 * Declares the social module's HTTP endpoints as a Retrofit interface. Retrofit builds each method
 * into a Call, which the caller then enqueues. Every endpoint is a POST whose body is a ready-made
 * JSON string. Endpoints that name one record also take its id as a path segment. Most replies
 * come wrapped in BaseResponseModel, either with a paged list (ResponseInListModel) or with a
 * success flag (IsSuccessModes).
 */
package com.alnoren.meta.module.social.api;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.bean.SocialFansBean;
import com.alnoren.meta.module.social.bean.SocialFollowBean;
import com.alnoren.meta.module.social.bean.SocialMessageBean;
import com.alnoren.meta.module.social.bean.SocialPersonBean;
import com.alnoren.meta.module.social.bean.SocialTopicBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SocialApiServer {
    /**
     * Interface fields are implicitly static final, so this is a compile-time constant that may be
     * concatenated inside the annotation values. Changing it moves every path below at once, for
     * example from "core/v1/post/create" to "core/v2/post/create".
     */
    String version = "v1";

    /**
     * 社区详情
     */
    @POST("core/" + version + "/post/public/detail_front/{id}")
    Call<BaseResponseModel<SocialDetailBean>> getSocialDetail(@Path("id") String id, @Body String body);

    /**
     * 获取首页
     */
    @POST("core/" + version + "/post/public/page_front")
    Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> getSocialPage(@Body String body);

    /**
     * 获取关注页面
     */
    @POST("core/" + version + "/post/page_attention_front")
    Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> getSocialAttentionPage(@Body String body);

    /**
     * 个人中心
     */
    @POST("core/" + version + "/post/personal_center")
    Call<BaseResponseModel<SocialPersonBean>> getSocialSelf(@Body String body);

    /**
     * 个人主页
     */
    @POST("core/" + version + "/post/public/others_center")
    Call<BaseResponseModel<SocialPersonBean>> getSocialPerson(@Body String body);

    /**
     * 消息列表
     */
    @POST("core/" + version + "/comment/page_front")
    Call<BaseResponseModel<ResponseInListModel<SocialMessageBean>>> getSocialMessagePage(@Body String body);

    /**
     * 粉丝列表
     */
    @POST("core/" + version + "/user_relation/page_to_user")
    Call<BaseResponseModel<ResponseInListModel<SocialFansBean>>> getSocialFansPage(@Body String body);

    /**
     * 关注列表
     */
    @POST("core/" + version + "/user_relation/page_from_user")
    Call<BaseResponseModel<ResponseInListModel<SocialFollowBean>>> getSocialFollowPage(@Body String body);

    /**
     * 社区点赞
     */
    @POST("core/" + version + "/forum_action/point")
    Call<BaseResponseModel<IsSuccessModes>> doSocialLike(@Body String body);

    /**
     * 社区关注
     */
    @POST("core/" + version + "/user_relation/followForumUser")
    Call<BaseResponseModel<IsSuccessModes>> doSocialFollow(@Body String body);

    /**
     * 社区评论
     *
     * @param body {
     *        content: 评论内容
     *        postId: 帖子ID
     *        parentId: 父评论ID
     *        }
     */
    @POST("core/" + version + "/comment/create")
    Call<BaseResponseModel<IsSuccessModes>> doSocialComment(@Body String body);

    /**
     * 社区评论删除
     *
     * @param body {
     *        id: 评论的ID
     *        }
     */
    @POST("core/" + version + "/comment/remove/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doSocialCommentRemove(@Path("id") String id, @Body String body);

    /**
     * Unlike the other list endpoints, this reply type is BaseResponseListModel rather than a
     * ResponseInListModel page nested in BaseResponseModel, so the result is not read as a page.
     */
    @POST("core/" + version + "/post/public/post_subject")
    Call<BaseResponseListModel<SocialTopicBean>> getSocialTopicList(@Body String body);

    /**
     * 社区新增
     */
    @POST("core/" + version + "/post/create")
    Call<BaseResponseModel<IsSuccessModes>> doSocialCreate(@Body String body);

    /**
     * 社区删除
     */
    @POST("core/" + version + "/post/remove/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doSocialDelete(@Path("id") String id, @Body String body);

    /**
     * 社区阅读
     */
    @POST("core/" + version + "/post/public/detail_read/{id}")
    Call<BaseResponseModel<IsSuccessModes>> doSocialRead(@Path("id") String id, @Body String body);

    /**
     * 提交举报
     */
    @POST("core/" + version + "/report/create")
    Call<BaseResponseModel<IsSuccessModes>> doReport(@Body String body);
}
