package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.CommonDialog;
import com.lw.baselibrary.model.eventmodels.EventFinishAll;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.AppUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.UpdateUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.ArticleBean;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActUserAboutBinding;
import com.alnoren.meta.module.user.adapter.UserAboutArticleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 关于app
 */
public class UserAboutActivity extends AbsBaseLoadActivity {

    private ActUserAboutBinding mBinding;
    private List<ArticleBean> mList;
    private UserAboutArticleAdapter mAdapter;
    /**
     * Article type read from the dataSign extra and sent as typeId in the article query; it is
     * null if the extra is absent.
     */
    private String typeId;
    /**
     * Model from the android-c request, which holds the build number, note, download link and
     * force flag; it stays null until that request returns data.
     */
    private SystemConfigListModel versionModel;
    /**
     * True only when the server build is higher than the installed version code; the version row
     * click depends on it.
     */
    private boolean isUpdate = false;

    public static void open(Context context, String typeId) {
        if (context == null) return;
        Intent intent = new Intent(context, UserAboutActivity.class);
        // The extra key has to match the dataSign key that init reads.
        intent.putExtra("dataSign", typeId);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_user_about, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        mBaseBinding.titleView.setMidTitle(getString(R.string.user_about));
        // Gives the title bar this screen's page background colour.
        mBaseBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_22212B));
        init();
        initAdapter();
        initListener();
        getConfig();
        getArticle();
        getVersion();
    }

    private void init() {
        mList = new ArrayList<>();
        typeId = getIntent().getStringExtra("dataSign");
        mBinding.tvName.setText(AppUtils.getAppVersionName(this));
        mBinding.tvRight.setText(getString(R.string.app_name) + "版权所有");
    }

    private void initAdapter() {
        mAdapter = new UserAboutArticleAdapter(mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleBean item = mAdapter.getItem(position);
            // Hands the tapped article's title and content to the route helper.
            CdRouteHelper.openWebViewActivityForContent(item.getTitle(), item.getContent());
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        mBinding.llVersion.setOnClickListener(view -> {
            // Both checks are needed: before getVersion answers, versionModel is null, and when
            // the app is current, isUpdate is false, so in either case the tap does nothing.
            if (versionModel != null && isUpdate) {
                showUploadDialog(versionModel);
            }
        });
    }

    private void getVersion() {
        Map<String, String> map = new HashMap();
        map.put("type", "android-c");
        Call<BaseResponseModel<SystemConfigListModel>> configList = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(configList);
        configList.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String msg) {
                // An empty response leaves versionModel and isUpdate as they were.
                if (data == null) return;
                versionModel = data;
                // For example, server build 12 against installed version code 10 gives true; equal
                // codes give false, so the installed build is never offered to itself.
                isUpdate = data.getBuild() > AppUtils.getAppVersionCode(UserAboutActivity.this);
                if (isUpdate) {
                    mBinding.tvVersion.setText(getString(R.string.user_version_old));
                    mBinding.ivVersion.setVisibility(View.VISIBLE);
                    // A newer build prompts the user as soon as the response arrives, without
                    // waiting for a tap on the row.
                    showUploadDialog(data);
                } else {
                    mBinding.tvVersion.setText(getString(R.string.user_version_new));
                    mBinding.ivVersion.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showUploadDialog(SystemConfigListModel versionModel) {
        // A forced update gets one confirm button that opens the download link and posts
        // EventFinishAll on the default EventBus; an optional update gets a two-button warning
        // that only opens the link.
        if (UpdateUtil.isForceUpload(versionModel.getForceUpdate())) {
            showSureDialog(getString(R.string.tip_update), versionModel.getNote(), view -> {
                UpdateUtil.startWeb(UserAboutActivity.this, versionModel.getDownloadUrl());
                EventBus.getDefault().post(new EventFinishAll());
            });
        } else {
            showDoubleWarnListen(getString(R.string.tip_update), versionModel.getNote(), view -> {
                UpdateUtil.startWeb(UserAboutActivity.this, versionModel.getDownloadUrl());
            });
        }
    }

    @Override
    protected void showSureDialog(String title, String tip, CommonDialog.OnPositiveListener l) {
        if (isFinishing()) return;
        new CommonDialog(UserAboutActivity.this).builder()
                .setTitle(title)
                .setContentMsg(tip)
                .setPositiveBtn(getString(R.string.confirm), l).show();

    }

    private void getConfig() {
        Map<String, String> map = new HashMap();
        map.put("type", "app_config");
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> configList = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(configList);
        configList.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String msg) {
                if (data == null) return;
                // The logo comes from the login_logo field of the app_config parameters.
                ImgUtils.loadImg(UserAboutActivity.this, data.getLogin_logo(), mBinding.ivLogo);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getArticle() {
        Map map = new HashMap();
        map.put("typeId", typeId);
        // Only articles with status "1" are requested, filtered by the caller's type id.
        map.put("status", "1");
        Call<BaseResponseListModel<ArticleBean>> listModelCall = RetrofitUtils.createApi(AppApiServer.class).getArticleList(StringUtils.getJsonToString(map));
        addCall(listModelCall);
        showLoadingDialog();
        listModelCall.enqueue(new BaseResponseListCallBack<ArticleBean>(this) {
            @Override
            protected void onSuccess(List<ArticleBean> data, String msg) {
                // The old rows are cleared before the new ones are added, so the list shows only
                // the latest response.
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
