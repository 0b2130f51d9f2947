/*
 * Lets the user create a new collection set or edit one named by the "dataSign" extra, choosing a
 * name, cover image, introduction and a list of moments. In edit mode getData loads the detail and
 * setView fills the form, imgUrl and momentList. A cover comes back from SocialImageSelectActivity
 * through onActivityResult or an EventBus event tagged "moment_pub_cover", and the moment
 * selection comes back from LibraryGatherMomentActivity as a "library_gather_moment" event. On
 * confirm, check validates the form, a newly picked local cover is uploaded through OSSHelper so
 * imgUrl holds its remote URL, and doCM then sends the JSON body to the create or modify endpoint.
 * momentList is the one list shared by the adapter, the picker launch and the request.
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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryGatherCreateBinding;
import com.alnoren.meta.module.library.adapter.LibraryGatherMomentSelectAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryGatherBean;
import com.alnoren.meta.module.library.bean.LibraryGatherMomentBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.social.SocialImageSelectActivity;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LibraryGatherCreateActivity extends AbsBaseLoadActivity {
    private ActLibraryGatherCreateBinding mBinding;
    private LibraryGatherMomentSelectAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place,
     * never reassigned; that is why notifyDataSetChanged is enough to refresh the grid.
     */
    private List<LibraryMomentBean> momentList;
    /**
     * Empty or null means create mode; otherwise it is the collection set's id and is also sent as
     * "id" in requests.
     */
    private String mCode;
    /**
     * Set only after the detail request succeeds; check uses its nullity to decide whether a cover
     * must be picked.
     */
    private LibraryGatherBean mData;

    /**
     * Local path of a newly picked cover that has not been uploaded yet; a non-empty value makes
     * confirm upload it before submitting.
     */
    private String coverFileUrl;
    /**
     * Passed to the image picker and compared again in onActivityResult to recognise the cover
     * result.
     */
    private int coverQuestCode = 100;

    /**
     * A null context is ignored; a null or empty code opens the screen in create mode.
     */
    public static void open(Context context, String code) {
        if (context == null) return;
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
        // init must run before initAdapter because the adapter wraps momentList; getData only
        // enqueues its request, so setView normally runs after mAdapter exists.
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
        // Any child-view click removes that moment from the selection and redraws the whole grid.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            momentList.remove(position);
            mAdapter.notifyDataSetChanged();
        });
        mBinding.rvMoment.setAdapter(mAdapter);
        mBinding.rvMoment.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void initListener() {
        mBinding.iv.setOnClickListener(v -> {
            // Single-image picker with tag "moment_pub_cover"; its result may arrive through
            // onActivityResult or through the EventBus event carrying the same tag.
            SocialImageSelectActivity.launchImg(LibraryGatherCreateActivity.this, coverQuestCode, "moment_pub_cover", 1);
        });

        //监听简介输入框，更新字数
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 200, e.g. 37 characters gives "37/200"; this only
                // updates the counter.
                mBinding.tvLimit.setText(editable.length() + "/200");
            }
        });

        // The preselected ids come from the current selection in momentList, so earlier picks and
        // removals carry over into the picker. In create mode the id is null.
        mBinding.llMoment.setOnClickListener(v -> {
            LibraryGatherMomentBean bean = new LibraryGatherMomentBean();
            bean.setId(mCode);
            List<String> list = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(momentList)) {
                for (LibraryMomentBean moment : momentList) {
                    list.add(moment.getId());
                }
            }
            bean.setCodeList(list);
            // The picker returns its selection as a "library_gather_moment" event, handled in
            // event.
            LibraryGatherMomentActivity.open(this, bean);
        });


        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                // Without a newly picked cover, imgUrl is sent as it stands: the existing server
                // URL in edit mode.
                if (TextUtils.isEmpty(coverFileUrl)) {
                    doCM();
                } else {
                    upLoadCover();
                }
            }
        });
    }

    /**
     * The loading dialog shown here is dismissed by onError, or by doCM's onFinish once the
     * request completes.
     */
    public void upLoadCover() {
        List<String> urlList = new ArrayList<>();
        urlList.add(coverFileUrl);
        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(urlList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int index, String url) {
                // Stores the uploaded remote URL, which doCM sends as "imageUrl"; with a single
                // file only index 0 reports.
                imgUrl = url;
            }

            @Override
            public void onSuccess() {
                // doCM runs only after the upload succeeds, so the request carries the remote URL
                // rather than the local path.
                doCM();
            }

            @Override
            public void onError(String errorMessage) {
                disMissLoading();
            }
        });
    }

    /**
     * Remote cover URL sent as "imageUrl"; filled by setView from loaded detail or by the upload
     * callback.
     */
    String imgUrl;

    private void doCM() {
        List<String> list = new ArrayList<>();
        // Moment ids are sent in the order they appear in momentList.
        for (LibraryMomentBean item : momentList) {
            list.add(item.getId());
        }
        Map map = new HashMap();
        // The id is null in create mode.
        map.put("id", mCode);
        map.put("name", mBinding.edtName.getText().toString());
        map.put("imageUrl", imgUrl);
        map.put("content", mBinding.edtContent.getText().toString());
        map.put("collectionIdList", list);

        Call call;
        // mCode picks the endpoint: create when empty, modify otherwise; both take the same JSON
        // body.
        if (TextUtils.isEmpty(mCode)) {
            call = RetrofitUtils.createApi(LibraryApiServer.class).doGatherCreate(StringUtils.getJsonToString(map));
        } else {
            call = RetrofitUtils.createApi(LibraryApiServer.class).doGatherModify(StringUtils.getJsonToString(map));
        }
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {
                // The activity finishes when the success dialog's callback fires.
                UITipDialog.showSuccess(LibraryGatherCreateActivity.this, TextUtils.isEmpty(mCode) ? "创建成功" : "修改成功", dialog -> LibraryGatherCreateActivity.this.finish());
            }

            @Override
            protected void onFinish() {
                // Runs on every outcome, so the loading dialog from upLoadCover or getData is
                // always closed.
                disMissLoading();
            }
        });
    }

    /**
     * Checks fields in order and stops at the first failure, showing a toast and returning false.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(this, "请填写藏品集名称");
            return false;
        }
        // A cover is demanded only while mData is null, i.e. in create mode or before edit data
        // has loaded; once loaded, the existing imgUrl suffices.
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
        // resultCode是setResult设置的值
        if (resultCode == Activity.RESULT_OK && data != null) {
            String file = data.getStringExtra("imgSelect");
            if (requestCode == coverQuestCode) {
                coverFileUrl = file;
                ImgUtils.loadLocalImage(this, file, mBinding.iv);
            }
        }
    }

    @Subscribe
    public void event(EventBean event) {
        if ("moment_pub_cover".equals(event.getTag())) {
            // The value is read as a list of paths and only its first element is used.
            List<String> filesUrl = (List<String>) event.getValue();
            coverFileUrl = filesUrl.get(0);
            ImgUtils.loadLocalImage(this, filesUrl.get(0), mBinding.iv);
        } else if ("library_gather_moment".equals(event.getTag())) {
            List<LibraryMomentBean> selectList = (List<LibraryMomentBean>) event.getValue();
            // The picker's list replaces the selection entirely, so removals made there carry back
            // here.
            momentList.clear();
            momentList.addAll(selectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        HashMap map = new HashMap();
        map.put("id", mCode);

        // The id is passed both as a separate argument and inside the JSON body.
        Call<BaseResponseModel<LibraryGatherBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getGatherDetail(mCode, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<LibraryGatherBean>(this) {
            @Override
            protected void onSuccess(LibraryGatherBean data, String msg) {
                // A null result leaves the form empty and mData null.
                if (data == null) return;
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
        // Keeping the server URL in imgUrl lets an edit without a new cover resend the existing
        // image.
        imgUrl = mData.getImageUrl();
        ImgUtils.loadImg(this, imgUrl, mBinding.iv);
        mBinding.edtContent.setText(mData.getContent());

        // Replaces any moments chosen before the detail arrived.
        momentList.clear();
        if (mData.getCollectionPageRes() != null) {
            momentList.addAll(mData.getCollectionPageRes());
        }
        mAdapter.notifyDataSetChanged();
    }
}
