/*
 * Binds BaseResponseCallBack to single-object answers, so onSuccess receives the data as T.
 */
package com.lw.baselibrary.nets;

import android.content.Context;

import com.lw.baselibrary.api.BaseResponseModel;

/**
 * 网络请求回调：解析 {@link BaseResponseModel}，见 {@link BaseResponseCallBack}
 */
public abstract class BaseResponseModelCallBack<T> extends BaseResponseCallBack<BaseResponseModel<T>, T> {

    public BaseResponseModelCallBack(Context context) {
        super(context);
    }
}
