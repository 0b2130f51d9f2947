/*
 * Lets a debug build edit the API and socket addresses held by AppConfig. open does nothing unless
 * LogUtil.isDeBug is set. afterCreate fills both fields from AppConfig and wires a button that
 * puts the local defaults into the fields. save writes the fields back to AppConfig and then
 * closes the screen.
 */
package com.lw.baselibrary.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lw.baselibrary.R;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.ToastUtil;

/**
 * 切换服务器地址（只在调试时可以打开）：接口地址与长连接地址，保存在 {@link AppConfig}
 */
public class AppBuildTypeActivity extends AbsBaseLoadActivity {

    private EditText mEdtBaseUrl;
    private EditText mEdtSocketUrl;

    public static void open(Context context) {
        if (context == null || !LogUtil.isDeBug) {
            return;
        }
        Intent intent = new Intent(context, AppBuildTypeActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View addMainView() {
        return getLayoutInflater().inflate(R.layout.activity_app_build_type, null, false);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setActTitle(getString(R.string.base_build_type_title));
        mEdtBaseUrl = findViewById(R.id.base_edt_base_url);
        mEdtSocketUrl = findViewById(R.id.base_edt_socket_url);
        mEdtBaseUrl.setText(AppConfig.getBaseURL());
        mEdtSocketUrl.setText(AppConfig.getSocketURL());

        findViewById(R.id.base_btn_local).setOnClickListener(v -> {
            // Only the fields change here; nothing is stored until save runs.
            mEdtBaseUrl.setText(AppConfig.DEFAULT_BASE_URL);
            mEdtSocketUrl.setText(AppConfig.DEFAULT_SOCKET_URL);
        });
        findViewById(R.id.base_btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        String baseUrl = mEdtBaseUrl.getText().toString().trim();
        String socketUrl = mEdtSocketUrl.getText().toString().trim();
        if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
            ToastUtil.show(this, getString(R.string.base_build_type_url_hint));
            return;
        }
        AppConfig.setBaseURL(baseUrl);
        // A blank socket field keeps the current socket address; AppConfig.setSocketURL would also
        // ignore an empty value.
        if (!TextUtils.isEmpty(socketUrl)) {
            AppConfig.setSocketURL(socketUrl);
        }
        ToastUtil.show(this, getString(R.string.base_build_type_saved));
        finish();
    }
}
