package com.alnoren.meta.util;

import android.content.Context;

import com.alnoren.meta.api.AppApiServer;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The data dictionary: fetched whole from the server at start, stored in LitePal, read by parent
 * key (a list of choices) or by parent key and key (the text shown for a value).
 */
public class DataDictionaryHelper {

    public interface AllDataDictionaryInterface {

        void onSuccess(List<DataDictionary> allDataDictionary);

        void onReqFailure(String errorCode, String errorMsg);

        void onFinish();
    }

    public static void getAllDataDictionary(Context context, AllDataDictionaryInterface callBack) {
        RetrofitUtils.createApi(AppApiServer.class).getDataDictionary(StringUtils.getJsonToString(new HashMap()))
                .enqueue(new BaseResponseListCallBack<DataDictionary>(context) {
                    @Override
                    protected void onSuccess(List<DataDictionary> data, String SucMsg) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    protected void onReqFailure(String errorCode, String errorMsg) {
                        callBack.onReqFailure(errorCode, errorMsg);
                    }

                    @Override
                    protected void onFinish() {
                        callBack.onFinish();
                    }
                });
    }

    public static List<DataDictionary> getListByParentKey(String parentKey) {
        return DataSupport.where("parentKey = ?", parentKey).find(DataDictionary.class);
    }

    /**
     * The value stored for key under parentKey, or "" when the dictionary has none (or no key is given).
     */
    public static String getValueByKey(String parentKey, String key) {
        if (key == null) {
            return "";
        }
        List<DataDictionary> list = DataSupport.where("parentKey = ? and key = ?", parentKey, key).find(DataDictionary.class);
        return list.isEmpty() ? "" : list.get(0).getValue();
    }
}
