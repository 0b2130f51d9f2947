package com.lw.baselibrary.api;

import java.util.List;

/**
 * The server's answer when its data is a list: {"code":"200","errorCode":"","errorInfo":"",
 * "data":[...]}. Codes as in {@link BaseResponseModel}.
 */
public class BaseResponseListModel<T> extends BaseResponseModel<List<T>> {
}
