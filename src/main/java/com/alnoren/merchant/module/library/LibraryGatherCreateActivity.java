/*
 * Lets the user create a collection set, or edit one when an id arrives in the launch intent, in
 * which case its details are fetched and loaded into the form first. The cover image and the
 * chosen items come back from other screens, either through onActivityResult or as EventBus events
 * handled in event(), and are kept in coverFileUrl and momentList. On confirm, check() validates
 * the form. A newly picked local cover is uploaded first, and doCM() runs only after that upload
 * succeeds, so it sends the remote imgUrl. doCM() then sends a create or a modify request
 * depending on the id.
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
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActLibraryGatherCreateBinding;
import com.alnoren.merchant.module.library.adapter.LibraryGatherMomentSelectAdapter;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryGatherBean;
import com.alnoren.merchant.module.library.bean.LibraryGatherMomentBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.social.SocialImageSelectActivity;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * @describe 创建 、编辑藏品集
 */
public class LibraryGatherCreateActivity extends AbsBaseLoadActivity {

    private ActLibraryGatherCreateBinding mBinding;

    /**
     * The current item selection, passed to the adapter's constructor and never reassigned; it is
     * cleared, refilled or trimmed in place, and each change is followed by notifyDataSetChanged.
     */
    private List<LibraryMomentBean> momentList;
    private LibraryGatherMomentSelectAdapter mAdapter;

    /**
     * Set only when the detail request returns non-null data; check() uses its presence to waive
     * the cover requirement when editing.
     */
    private LibraryGatherBean mData;
    /**
     * Empty or null means create mode; otherwise it picks edit mode, the modify endpoint and the
     * "id" value sent in every request.
     */
    private String mCode;

    //图片
    private String coverFileUrl;
    //图片地址
    String imgUrl;

    /**
     * Request code given to the image picker and matched again in onActivityResult.
     */
    private int coverQuestCode = 100;

    public static void open(Context context, String code) {
        if (context == null)
            return;
        Intent intent = new Intent(context, LibraryGatherCreateActivity.class);
        intent.putExtra("dataSign", code);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_gather_create, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run first because initAdapter hands momentList to the adapter; the detail
        // request started in init completes asynchronously, after mAdapter exists for setView.
        init();
        initAdapter();
        initListener();
    }

    private void init() {
        momentList = new ArrayList<>();
        mCode = getIntent().getStringExtra("dataSign");
        if (TextUtils.isEmpty(mCode)) {
            setActTitle("创建藏品集");
        } else {
            setActTitle("编辑藏品集");
            getData();
        }
    }

    private void initAdapter() {
        mAdapter = new LibraryGatherMomentSelectAdapter(momentList);
        // Tapping an item's child view removes it from the selection, e.g. removing position 0
        // from three items leaves two, and doCM sends only what remains.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            momentList.remove(position);
            mAdapter.notifyDataSetChanged();
        });
        mBinding.rvMoment.setAdapter(mAdapter);
        mBinding.rvMoment.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void initListener() {
        //上传封面
        mBinding.iv.setOnClickListener(view -> {
            // The tag passed here matches the "moment_pub_cover" branch in event(), so the picked
            // cover can arrive either as an event or as an activity result.
            SocialImageSelectActivity.launchImg(LibraryGatherCreateActivity.this, coverQuestCode, "moment_pub_cover", 1);
        });
        //输入藏品集简介
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200, e.g. "35/200"; nothing here stops input
                // past 200.
                mBinding.tvLimit.setText(editable.length() + "/200");
            }
        });
        //添加藏品
        mBinding.llMoment.setOnClickListener(view -> {
            // Passes the set id and the ids already selected to the picker; a later
            // "library_gather_moment" event replaces the whole selection.
            LibraryGatherMomentBean bean = new LibraryGatherMomentBean();
            bean.setId(mCode);
            List<String> list = new ArrayList<>();
            // Pre-selected ids come from the current selection in momentList, so earlier picks
            // and removals carry over into the picker.
            if (CollectionUtil.isNotEmpty(momentList)) {
                for (LibraryMomentBean b : momentList) {
                    list.add(b.getId());
                }
            }
            bean.setCodeList(list);
            LibraryGatherMomentActivity.open(this, bean);
        });
        // In edit mode with no new cover picked, coverFileUrl is empty and imgUrl still holds the
        // URL from setView, so the save goes straight out without an upload.
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (check()) {
                if (TextUtils.isEmpty(coverFileUrl))
                    doCM();
                else upLoadCover();
            }
        });
    }

    /**
     * onChange stores the uploaded URL in imgUrl; with a single file that is the cover's URL, and
     * doCM runs from onSuccess so the URL is set before the request is built. On error, only the
     * loading dialog is closed and nothing is saved.
     */
    public void upLoadCover() {
        List<String> list = new ArrayList<>();
        list.add(coverFileUrl);
        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(list, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int index, String url) {
                imgUrl = url;
            }

            @Override
            public void onSuccess() {
                doCM();
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
            }
        });
    }

    /**
     * Builds a JSON body from the form, imgUrl and the selected item ids. It calls the create
     * endpoint when mCode is empty and the modify endpoint otherwise. On success, a dialog is
     * shown and the screen closes when that dialog is dismissed.
     */
    private void doCM() {
        List<String> list = new ArrayList<>();
        for (LibraryMomentBean bean : momentList) {
            list.add(bean.getId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", mCode);
        params.put("name", mBinding.edtName.getText().toString());
        params.put("imageUrl", imgUrl);
        params.put("content", mBinding.edtContent.getText().toString());
        params.put("collectionIdList", list);
        Call<BaseResponseModel<IsSuccessModes>> call;
        if (TextUtils.isEmpty(mCode))
            call = RetrofitUtils.createApi(LibraryApiServer.class).doGatherCreate(StringUtils.getJsonToString(params));
        else
            call = RetrofitUtils.createApi(LibraryApiServer.class).doGatherModify(StringUtils.getJsonToString(params));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                UITipDialog.showSuccess(LibraryGatherCreateActivity.this, TextUtils.isEmpty(mCode) ? "创建成功" : "修改成功", dialogInterface -> finish());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Rules are checked in order and only the first failure is shown; the cover is required only
     * while mData is null, i.e. in create mode or when the details never loaded.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(this, "请填写藏品集名称");
            return false;
        }
        if (mData == null && TextUtils.isEmpty(coverFileUrl)) {
            ToastUtil.show(this, "请上传藏品集封面图");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
            ToastUtil.show(this, "请填写藏品集简介");
            return false;
        }
        if (CollectionUtil.isEmpty(momentList)) {
            ToastUtil.show(this, "请选择藏品");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are used; cancelled picks leave the current
        // cover in place.
        if (resultCode == RESULT_OK && null != data) {
            String SS = data.getStringExtra("imgSelect");
            if (requestCode == coverQuestCode) {
                coverFileUrl = SS;
                ImgUtils.loadLocalImage(this, coverFileUrl, mBinding.iv);
            }
        }
    }

    @Subscribe
    public void event(EventBean eventBean) {
        if (eventBean.getTag().equals("moment_pub_cover")) {
            // Only the first path in the event's list is used as the cover.
            List<String> list = (List<String>) eventBean.getValue();
            coverFileUrl = list.get(0);
            ImgUtils.loadLocalImage(this, coverFileUrl, mBinding.iv);
        } else if (eventBean.getTag().equals("library_gather_moment")) {
            List<LibraryMomentBean> list = (List<LibraryMomentBean>) eventBean.getValue();
            // The incoming list replaces the selection entirely rather than being merged with it.
            momentList.clear();
            momentList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The id goes both as a call argument and inside the JSON body; a null response leaves the
     * form blank.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mCode);
        Call<BaseResponseModel<LibraryGatherBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getGatherDetail(mCode, StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<LibraryGatherBean>(this) {
            @Override
            protected void onSuccess(LibraryGatherBean data, String SucMessage) {
                if (data == null)
                    return;
                mData = data;
                setView();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView() {
        mBinding.edtName.setText(mData.getName());
        // Keeping the server's cover URL in imgUrl lets a save without a new cover resend it
        // unchanged.
        imgUrl = mData.getImageUrl();
        ImgUtils.loadImg(this, imgUrl, mBinding.iv);
        mBinding.edtContent.setText(mData.getContent());
        momentList.clear();
        // A null item list from the server leaves the selection empty.
        if (mData.getCollectionPageRes() != null) {
            momentList.addAll(mData.getCollectionPageRes());
        }
        mAdapter.notifyDataSetChanged();
    }
}
