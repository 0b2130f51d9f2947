/*
 * Binds BaseResponseCallBack to list answers, so onSuccess receives the data as a List of T.
 */
package com.lw.baselibrary.nets;

import android.content.Context;

import com.lw.baselibrary.api.BaseResponseListModel;

import java.util.List;

/**
 * 网络请求回调：解析 {@link BaseResponseListModel}（data 是列表），见 {@link BaseResponseCallBack}
 */
public abstract class BaseResponseListCallBack<T> extends BaseResponseCallBack<BaseResponseListModel<T>, List<T>> {

    public BaseResponseListCallBack(Context context) {
        super(context);
    }
}
