/*
 * Collects a package name, price, description, cover image and a set of collection items, then
 * uploads the cover and submits the package. The cover path arrives either from onActivityResult
 * or from a package_pub_cover event. Item selections arrive as package_moment_select events that
 * rebuild contentList with a trailing placeholder cell. The server configuration, loaded on start,
 * supplies the minimum item count used by check and shown in the hint. Confirm runs check, then
 * upLoadCover, whose success callback calls pub; the uploaded URL reaches pub through the imageUrl
 * field.
 */
package com.alnoren.merchant.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActLibraryPackageCreateBinding;
import com.alnoren.merchant.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.bean.LibraryPackageContentBean;
import com.alnoren.merchant.module.library.bean.LibraryPackageCreateBean;
import com.alnoren.merchant.module.social.SocialImageSelectActivity;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * description:发包申请
 */
public class LibraryPackageCreateActivity extends AbsBaseLoadActivity {

    private ActLibraryPackageCreateBinding mBinding;
    /**
     * Selected items followed by one empty placeholder cell; pub skips entries without an id when
     * building the request.
     */
    private List<LibraryPackageContentBean> contentList;
    private LibraryPackageContentAdapter contentAdapter;
    /**
     * Request code matched in onActivityResult to recognise the cover picker's result.
     */
    private int coverQuestCode = 100;
    /**
     * Local path of the chosen cover; check requires it and upLoadCover uploads it.
     */
    private String coverFileUrl;
    /**
     * Null until getConfig succeeds, in which case check falls back to a minimum of 1.
     */
    private SystemConfigListModel configData;
    /**
     * Cap used by the delete handler to decide whether a placeholder may be re-added.
     */
    private int contentLimit = 1000;


    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LibraryPackageCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_package_create, null, false);
        return mBinding.getRoot();
    }

    /**
     * Lists are created before the adapter binds them, then listeners are attached and the config
     * request is sent.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("发包申请");
        init();
        iniAdapter();
        initListener();
        getConfig();
    }

    private void init() {
        contentList = new ArrayList<>();
    }

    private void initListener() {
        mBinding.iv.setOnClickListener(v -> {
            // Opens the image picker for one image; the chosen path may come back in
            // onActivityResult or as a package_pub_cover event.
            SocialImageSelectActivity.launchImg(this, coverQuestCode, "package_pub_cover", 1);
        });
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length out of 200, e.g. 45/200 after 45 characters.
                mBinding.tvLimit.setText(s.length() + "/200");
            }
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                // Upload must come first: pub only runs from the upload's success callback and
                // sends the uploaded URL, not the local path.
                upLoadCover();

            }
        });
    }

    private void iniAdapter() {
        contentList.add(new LibraryPackageContentBean());
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean bean = contentAdapter.getItem(position);

            switch (view.getId()) {
                case R.id.iv://选择藏品
                    // Ids of the real items (the placeholder has none), passed to the picker as
                    // the current selection.
                    List<String> selectDataList = new ArrayList<>();
                    for (LibraryPackageContentBean libraryPackageContentBean : contentList) {
                        if (!TextUtils.isEmpty(libraryPackageContentBean.getId())) {
                            selectDataList.add(libraryPackageContentBean.getId());
                        }
                    }
                    LibraryPackageMomentActivity.open(this, new LibraryPackageCreateBean(selectDataList), "0", 999);
                    break;
                case R.id.iv_delete:
                    // Removes the tapped cell; a new placeholder is appended only if the list is
                    // then below contentLimit and no cell has an empty thumb, e.g. deleting a from
                    // [a, b, placeholder] leaves [b, placeholder], which still has its
                    // placeholder, so nothing is added.
                    contentAdapter.getData().remove(position);
                    if (contentList.size() < contentLimit) {
                        boolean isAdd = false;
                        for (LibraryPackageContentBean dataBean : contentList) {
                            if (TextUtils.isEmpty(dataBean.getThumb())) {
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {
                            contentList.add(new LibraryPackageContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();

                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(this, "请填写藏品包名称");
            return false;
        }
        if (TextUtils.isEmpty(coverFileUrl)) {
            ToastUtil.show(this, "请上传藏品包封面图");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtPrice.getText())) {
            ToastUtil.show(this, "请输入金额");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
            ToastUtil.show(this, "请填写藏品包简介");
            return false;
        }
        // Minimum item count comes from the server config when it is loaded and non-empty, else 1;
        // a non-numeric value makes Integer.parseInt throw NumberFormatException.
        Integer limtCount = 1;
        if (configData != null && !TextUtils.isEmpty(configData.getSystem_nft_create_collection_pack_min_collection_number())) {
            limtCount = Integer.parseInt(configData.getSystem_nft_create_collection_pack_min_collection_number());
        }
        // Adds one for the trailing placeholder: with a minimum of 3, four cells (three items plus
        // the placeholder) are needed.
        if (contentList.size() < limtCount + 1) {
            ToastUtil.show(this, "请至少选择" + limtCount + "个藏品");
            return false;
        }
        return true;
    }


    /**
     * Remote URL of the uploaded cover, set by onChange during upload and read by pub.
     */
    String imageUrl;

    public void upLoadCover() {
        List<String> imagePathList = new ArrayList<>();
        imagePathList.add(coverFileUrl);
        // The dialog stays up across both upload and submit; it is dismissed in onError or in
        // pub's onFinish.
        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(imagePathList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onError(String message) {
                disMissLoading();
            }

            @Override
            public void onSuccess() {
                pub();
            }

            @Override
            public void onChange(int i, String paths) {
                // Only one image is uploaded, so the last reported path is the cover URL.
                imageUrl = paths;
            }
        });

    }

    private void pub() {
        List<String> selectDataList = new ArrayList<>();
        // Skips cells without an id, which drops the placeholder from the submitted list.
        for (LibraryPackageContentBean libraryPackageContentBean : contentList) {
            if (!TextUtils.isEmpty(libraryPackageContentBean.getId())) {
                selectDataList.add(libraryPackageContentBean.getId());
            }
        }
        Map<String, Object> param = new HashMap<>();
        param.put("name", mBinding.edtName.getText().toString());
        param.put("price", mBinding.edtPrice.getText().toString());
        param.put("content", mBinding.edtContent.getText().toString());
        param.put("imageUrl", imageUrl);
        param.put("collectionIdList", selectDataList);
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(LibraryApiServer.class)
                        .doPackageCreate(StringUtils.getJsonToString(param));
        // On success the screen closes; onFinish dismisses the dialog shown by upLoadCover
        // whatever the outcome.
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without data; the path is read from the imgSelect
        // extra.
        if (resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("imgSelect");
            if (requestCode == coverQuestCode) {
                coverFileUrl = path;
                //展示图片
                ImgUtils.loadLocalImage(LibraryPackageCreateActivity.this, coverFileUrl, mBinding.iv);

            }
        }
    }


    @Subscribe
    public void event(EventBean eventBean) {
        // Second route for the cover: takes the first path from the list sent with the event.
        if (eventBean.getTag().equals("package_pub_cover")) {
            List<String> filPathList = (List<String>) eventBean.getValue();
            coverFileUrl = filPathList.get(0);
            ImgUtils.loadLocalImage(this, coverFileUrl, mBinding.iv);
        } else if (eventBean.getTag().equals("package_moment_select")) {
            // Replaces the whole selection with the picker's result and appends a fresh
            // placeholder.
            List<LibraryMomentBean> momentBeanList = (List<LibraryMomentBean>) eventBean.getValue();
            contentList.clear();
            for (LibraryMomentBean bean : momentBeanList) {
                LibraryPackageContentBean libraryPackageContentBean = new LibraryPackageContentBean();
                libraryPackageContentBean.setId(bean.getId());
                libraryPackageContentBean.setThumb(bean.getCoverFileUrl());
                contentList.add(libraryPackageContentBean);
            }
            contentList.add(new LibraryPackageContentBean());
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取服务器配置
     */
    private void getConfig() {
        Map<String, Object> param = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(param));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                // Without data, configData stays null and check uses the default minimum of 1.
                if (data == null) {
                    return;
                }
                // Stored for check, which parses the same minimum that the hint shows as raw text.
                configData = data;
                mBinding.tvHint.setText("　　　　　 (不得少于" + data.getSystem_nft_create_collection_pack_min_collection_number() + "个藏品，系统从藏品范围中随机打包，保证每个包中藏品不一样)");

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
