/*
 * Builds Retrofit service proxies on one shared OkHttpClient. The Retrofit instance is rebuilt
 * whenever AppConfig.getBaseURL returns a different address, and callbacks are posted to the main
 * thread. Every request passes through one interceptor that resends its body as application/json
 * and adds the token header while the user is logged in.
 */
package com.lw.baselibrary.nets;

import android.text.TextUtils;

import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求：Retrofit 接口的创建
 * 请求体是 json 字符串（ScalarsConverterFactory），返回体按 Gson 解析。登录后每个请求带请求头
 * "Authorization: token"。接口地址取 {@link AppConfig#getBaseURL()}，地址改变后重新创建。
 */
public class RetrofitUtils {

    private static final android.os.Handler MAIN_THREAD = new android.os.Handler(android.os.Looper.getMainLooper());

    public static final String HEADER_TOKEN = "Authorization";

    private static final long TIME_OUT = 30;
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private static Retrofit sRetrofit;
    private static String sRetrofitBaseUrl;
    private static OkHttpClient sClient;

    public static <T> T createApi(Class<T> clazz) {
        // Each call creates a new proxy from the current Retrofit, so a proxy made before a base
        // URL change keeps the old address.
        return getRetrofit().create(clazz);
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = AppConfig.getBaseURL();
        // TextUtils.equals also handles the null stored URL on first use.
        if (sRetrofit == null || !TextUtils.equals(baseUrl, sRetrofitBaseUrl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    // answers are handed to the callbacks on the main thread, which update views
                    .callbackExecutor(MAIN_THREAD::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sRetrofitBaseUrl = baseUrl;
        }
        return sRetrofit;
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // 请求体是 json 字符串：以 application/json 发送
                        RequestBody body = request.body();
                        if (body != null) {
                            Buffer buffer = new Buffer();
                            body.writeTo(buffer);
                            // The body is copied into a buffer and recreated with the JSON media
                            // type under the same method, so the server sees application/json
                            // instead of the scalar converter's plain text type.
                            builder.method(request.method(), RequestBody.create(JSON, buffer.readByteArray()));
                        }
                        // Login state is read on each request, so logging in or out takes effect
                        // without rebuilding the client.
                        if (SPUtilHelper.isLogin()) {
                            builder.header(HEADER_TOKEN, SPUtilHelper.getUserToken());
                        }
                        Request newRequest = builder.build();
                        LogUtil.i("request: " + newRequest.url());
                        return chain.proceed(newRequest);
                    })
                    .build();
        }
        return sClient;
    }
}
