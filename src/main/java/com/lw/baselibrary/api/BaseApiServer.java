/*
 * Retrofit service for the base library's own endpoints; each path embeds version, so the SMS call
 * posts a JSON string body to core/v1/sms_code/public/send.
 */
package com.lw.baselibrary.api;

import com.lw.baselibrary.model.IsSuccessModes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 基础库自己的接口
 */
public interface BaseApiServer {

    String version = "v1";

    /**
     * 发送短信验证码 {"mobile":"", "bizType":"", "countryCode":""}
     */
    @POST("core/" + version + "/sms_code/public/send")
    Call<BaseResponseModel<IsSuccessModes>> sendSmsCode(@Body String params);
}
