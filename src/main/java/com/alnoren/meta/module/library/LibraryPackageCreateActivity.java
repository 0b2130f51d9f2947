/*
 * Collects an application for a collection package (name, cover image, price, description and the
 * chosen collection items) and submits it. The cover path comes back from
 * SocialImageSelectActivity through onActivityResult or through an EventBus event tagged
 * package_pub_cover. The items come back from LibraryPackageMomentActivity as an event tagged
 * package_moment_select, which replaces contentList. contentList keeps a trailing entry with no id
 * or thumb, and the grid shows it as the add tile. On confirm, check validates the form against
 * the minimum item count that getConfig loads, upLoadCover sends the local cover to OSS, and pub
 * posts the form with the uploaded URL and then closes the screen.
 */
package com.alnoren.meta.module.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActLibraryPackageCreateBinding;
import com.alnoren.meta.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageContentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageCreateBean;
import com.alnoren.meta.module.social.SocialImageSelectActivity;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 藏品包申请
*/
public class LibraryPackageCreateActivity extends AbsBaseLoadActivity {
    private ActLibraryPackageCreateBinding mBinding;
    private LibraryPackageContentAdapter contentAdapter;
    /**
     * Read by the adapter, check, pub and the event handler; entries without an id are
     * placeholders and are skipped whenever ids are collected.
     */
    private List<LibraryPackageContentBean> contentList;

    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private int coverQuestCode = 100;
    /**
     * Local path of the chosen cover; check requires it and upLoadCover uploads it.
     */
    private String coverFileUrl;
    /**
     * Cap on contentList size: after a delete, a placeholder is re-added only while the list is
     * below this size.
     */
    private int contentLimit = 1000;
    /**
     * Null until getConfig succeeds; check falls back to a minimum of one item until then.
     */
    private SystemConfigListModel configData;

    /**
     * A null context opens nothing.
     */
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

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("发包申请");
        // init must run before iniAdapter, which adds the placeholder to contentList.
        init();
        iniAdapter();
        initListener();
        getConfig();
    }

    private void init() {
        contentList = new ArrayList<>();
    }

    private void initListener() {
        // Asks the picker for one image under the tag package_pub_cover, which event also matches.
        mBinding.iv.setOnClickListener(v -> SocialImageSelectActivity.launchImg(this, coverQuestCode, "package_pub_cover", 1));
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length as a counter, for example 35 characters gives 35/200.
                mBinding.tvLimit.setText(s.length() + "/200");
            }
        });
        // The upload starts only when every check passes.
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                upLoadCover();
            }
        });
    }

    private void iniAdapter() {
        // Seed entry with no id or thumb, shown as the tile that opens the item picker.
        contentList.add(new LibraryPackageContentBean());
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean bean = contentAdapter.getItem(position);
            switch (view.getId()) {
                //删除条目
                case R.id.iv_delete:
                    // After the removal, an empty-thumb entry is appended only when none is left
                    // and the list is below contentLimit, so the add tile returns. For example,
                    // deleting A from [A, B, placeholder] keeps the existing placeholder, while
                    // isAdd stays false only when no placeholder remains.
                    contentAdapter.getData().remove(position);
                    if (contentList.size() < contentLimit) {
                        boolean isAdd = false;
                        for (LibraryPackageContentBean item : contentList) {
                            if (TextUtils.isEmpty(item.getThumb())) {
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {
                            contentList.add(new LibraryPackageContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
                //选择条目
                case R.id.iv:
                    // The ids already chosen are passed so the picker can preselect them; sell
                    // status "0" and a cap of 999 go through the four-argument open.
                    List<String> idList = new ArrayList<>();
                    for (LibraryPackageContentBean item : contentList) {
                        if (!TextUtils.isEmpty(item.getId())) {
                            idList.add(item.getId());
                        }
                    }
                    LibraryPackageMomentActivity.open(this, new LibraryPackageCreateBean(idList), "0", 999);
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        // Three columns, and the grid itself never scrolls vertically.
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
        // contentList also counts the trailing placeholder, hence minSize + 1. With a minimum of
        // 3, three chosen items plus the placeholder give size 4 and pass, while two items give
        // size 3 and fail.
        Integer minSize = 1;
        if (configData != null && !TextUtils.isEmpty(configData.getSystem_nft_create_collection_pack_min_collection_number())) {
            minSize = Integer.parseInt(configData.getSystem_nft_create_collection_pack_min_collection_number());
        }
        if (contentList.size() < minSize + 1) {
            ToastUtil.show(this, "请至少选择" + minSize + "个藏品");
            return false;
        }
        return true;
    }


    /**
     * 上传封面到oss
     */
    public void upLoadCover() {
        // The cover travels as a one-element list. The loading dialog shown here is closed in
        // onError or, after a successful upload, by pub's onFinish.
        List<String> pics = new ArrayList<>();
        pics.add(coverFileUrl);
        showLoadingDialog();
        OSSHelper helper = new OSSHelper(this);
        helper.upLoadListPic(pics, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int index, String ossUrl) {
                // Keeps the uploaded address that pub sends as imageUrl.
                imageUrl = ossUrl;
            }

            @Override
            public void onSuccess() {
                pub();
            }

            @Override
            public void onError(String errorMsg) {
                disMissLoading();
            }
        });
    }

    /**
     * Written by the upload callback and read by pub; it stays null until onChange runs.
     */
    String imageUrl;

    /**
     * 创建
     */
    private void pub() {
        // Entries without an id, such as the placeholder, are left out of collectionIdList.
        List<String> ids = new ArrayList<>();
        for (LibraryPackageContentBean item : contentList) {
            if (!TextUtils.isEmpty(item.getId())) {
                ids.add(item.getId());
            }
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("name", mBinding.edtName.getText().toString());
        maps.put("price", mBinding.edtPrice.getText().toString());
        maps.put("content", mBinding.edtContent.getText().toString());
        maps.put("imageUrl", imageUrl);
        maps.put("collectionIdList", ids);
        // The fields go as the raw text typed in, the map is serialized to a JSON string for the
        // request, and the screen closes only on success.
        RetrofitUtils.createApi(LibraryApiServer.class).doPackageCreate(StringUtils.getJsonToString(maps)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current cover unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String dataValue = data.getStringExtra("imgSelect");
        // Only the cover request code is handled; the path is kept for upload and shown as the
        // preview.
        if (requestCode == coverQuestCode) {
            coverFileUrl = dataValue;
            ImgUtils.loadLocalImage(this, dataValue, mBinding.iv);

        }
    }

    @Subscribe
    public void event(EventBean bean) {
        // The value is cast to the list type the poster used, and only its first path is taken as
        // the cover.
        if ("package_pub_cover".equals(bean.getTag())) {
            List<String> urls = (List<String>) bean.getValue();
            coverFileUrl = urls.get(0);
            ImgUtils.loadLocalImage(this, coverFileUrl, mBinding.iv);
        } else if ("package_moment_select".equals(bean.getTag())) {
            List<LibraryMomentBean> momentBeans = (List<LibraryMomentBean>) bean.getValue();
            // The chosen items replace the whole list instead of being merged, and each keeps its
            // id with its cover URL as the thumb. A fresh placeholder is then appended so the add
            // tile stays last.
            contentList.clear();
            for (LibraryMomentBean momentBean : momentBeans) {
                LibraryPackageContentBean contentBean = new LibraryPackageContentBean();
                contentBean.setId(momentBean.getId());
                contentBean.setThumb(momentBean.getCoverFileUrl());
                contentList.add(contentBean);
            }
            contentList.add(new LibraryPackageContentBean());
            contentAdapter.notifyDataSetChanged();
        }
    }

    //获取系统配置
    private void getConfig() {
        // The request carries an empty parameter map.
        Map<String, String> objectMap = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(objectMap));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if (data == null) {
                    return;
                }
                // Kept for check, and the hint below shows the same minimum count.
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
