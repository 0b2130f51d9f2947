/*
 * Drives a two-step creation flow for a collectible: it first loads system parameters, then builds
 * a pager whose first page collects name, cover, rarity, type and files, and whose second page
 * receives the pay amount and chain. Submitting page one starts a chain of async steps: upload the
 * cover, upload each content file and thumbnail, ask the server to check the total file size, then
 * move to page two with the returned amount. Page two calls pub, which merges both pages' fields
 * with the uploaded URLs and hands them to the payment screen. A payment success event closes the
 * activity, and back or title-left first steps back from page two before finishing.
 */
package com.alnoren.merchant.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActLibraryMomentCreateBinding;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryCheckSizeBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentContentBean;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.module.social.bean.SocialPicUpBean;
import com.alnoren.merchant.util.oss.OSSFileBean;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LibraryMomentCreateActivity extends AbsBaseLoadActivity {

    private ActLibraryMomentCreateBinding mBinding;
    private List<Fragment> fragments;
    /**
     * Page the pager shows, 0 or 1; checkFinish reads it to choose between stepping back and
     * finishing.
     */
    private int currentIndex = 0;
    /**
     * Remote URL of the uploaded cover, set by the upload callback and sent by pub.
     */
    private String coverFileUrl;
    /**
     * One entry per content item that has a path, in the same order as the fragment's list; upload
     * callbacks fill each entry's address and first address by index.
     */
    private List<SocialPicUpBean> fileList;
    /**
     * Null until getConfig succeeds; initViewPager and the size-limit message read it.
     */
    private SystemConfigListModel configData;

    public static void open(Context mContext) {
        // A null context opens nothing.
        if (mContext == null) return;
        Intent intent = new Intent(mContext, LibraryMomentCreateActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_create, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("创建藏品");
        setCanFinish(false);
        init();
        // The pager is built only after this request succeeds, so fragments stays empty until
        // then.
        getConfig();
    }

    private void init() {
        fileList = new ArrayList();
        fragments = new ArrayList();
    }

    private void initViewPager() {
        // Both pages take their settings from configData, so this may only run after the config
        // response arrives; page one gets the max file size in MB as a string.
        fragments.add(LibraryMomentCreateFragment1.getInstance(configData.getSystem_nft_file_max_size()));
        fragments.add(LibraryMomentCreateFragment2.getInstance(configData.getSystem_chain_type()));
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps both pages' views alive, so input on page one survives while page two is shown.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 上传通证封面
     */
    public void upLoadCover() {
        // The step-one page calls this only after its checks pass, so the cover path is set here.
        LibraryMomentCreateFragment1 fragment = (LibraryMomentCreateFragment1) fragments.get(0);
        String coverPath = fragment.getCoverPath();
        List<String> list = new ArrayList();
        list.add(coverPath);
        showLoadingDialog();
        OSSHelper ossHelper = new OSSHelper(this);
        // The cover goes up as a one-element list; onChange stores its URL, only full success
        // moves on to the content upload, and an error just hides the loading dialog.
        ossHelper.upLoadListPic(list, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int pos, String url) {
                coverFileUrl = url;
            }

            @Override
            public void onSuccess() {
                upLoadContent();
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
            }
        });
    }

    /**
     * Builds one upload entry per file and per thumbnail, each tagged with a key of the form
     * index_kind so the per-file callback can tell where its URL belongs.
     */
    private void upLoadContent() {
        fileList.clear();
        LibraryMomentCreateFragment1 fragment1 = (LibraryMomentCreateFragment1) fragments.get(0);
        List<LibraryMomentContentBean> list = fragment1.getContentList();
        List<OSSFileBean> ossFileList = new ArrayList<>();
        // index counts only items added to fileList, so key numbers match fileList positions;
        // items with an empty path are skipped before it advances.
        int index = 0;
        for (LibraryMomentContentBean mode : list) {
            if (TextUtils.isEmpty(mode.getPath())) continue;

            if (!TextUtils.isEmpty(mode.getPath())) {
                // For example, the third kept item yields the key 2_path and, if it has a
                // thumbnail, 2_thumb.
                ossFileList.add(new OSSFileBean(mode.getPath(), index + "_path", mode.getType()));
            }

            if (!TextUtils.isEmpty(mode.getThumb())) {
                ossFileList.add(new OSSFileBean(mode.getThumb(), index + "_thumb", mode.getType()));
            }
            // Addresses are left empty here and filled by onChange as each upload completes.
            SocialPicUpBean socialPicUpBean = new SocialPicUpBean();
            socialPicUpBean.setType(mode.getType());
            fileList.add(socialPicUpBean);

            index++;
        }

        OSSHelper ossHelper = new OSSHelper(this);

        ossHelper.upLoad(ossFileList, new OSSHelper.UpLoadFileListener() {
            @Override
            public void onChange(int i, String url, String permission) {
                // Parses the key back: for 2_thumb the index is 2 and the kind is thumb, so the
                // URL becomes fileList.get(2)'s first address; any other kind sets the main
                // address.
                int index = Integer.parseInt(permission.split("_")[0]);
                String type = permission.split("_")[1];
                SocialPicUpBean mode = fileList.get(index);
                if (type.equals("path")) {
                    mode.setAddress(url);
                } else {
                    mode.setFirstAddress(url);
                }
            }

            @Override
            public void onSuccess() {
                // Posting to the main looper runs the dialog change and the next request on the UI
                // thread, whatever thread the helper calls back on.
                new Handler(Looper.getMainLooper())
                        .post(() -> {
                            disMissLoading();
                            check(fileList);
                        });
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
            }
        });
    }

    /**
     * Sends the main address of every uploaded file as pathList; status "1" means the total size
     * is within the limit and carries the amount to pay, and any other status shows the configured
     * maximum in MB.
     */
    private void check(List<SocialPicUpBean> fileList) {
        List<String> list = new ArrayList<>();
        for (SocialPicUpBean bean : fileList) {
            list.add(bean.getAddress());
        }
        Map m = new HashMap();
        m.put("pathList", list);
        Call<BaseResponseModel<LibraryCheckSizeBean>> call;
        call = RetrofitUtils.createApi(LibraryApiServer.class).doCheckFileSize(
                StringUtils.getJsonToString(m));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<LibraryCheckSizeBean>(this) {
            @Override
            protected void onSuccess(LibraryCheckSizeBean data, String SuccessMsg) {
                // A null body ends the flow with no page change and no message.
                if (data == null) return;
                if (data.getStatus().equals("1")) {
                    setCurrentItem(data.getPayAmount());
                } else {
                    UITipDialog.showFail(LibraryMomentCreateActivity.this, "文件总大小不可超过" + configData.getSystem_nft_file_max_size() + "M");
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Moves to page two and passes it the name, rarity and description from page one plus the
     * amount; setData takes levelType before content.
     */
    public void setCurrentItem(String amount) {
        currentIndex = 1;
        mBinding.vp.setCurrentItem(1);
        Map<String, String> data = ((LibraryMomentCreateFragment1) fragments.get(0)).getData();
        String name = data.get("name");
        String content = data.get("content");
        String levelType = data.get("levelType");
        ((LibraryMomentCreateFragment2) fragments.get(1)).setData(name, levelType, content, amount);
    }

    /**
     * Page two's entries are merged after page one's, so a key present in both takes page two's
     * value. The cover URL and the file list with remote addresses are added, and the map goes as
     * JSON to the payment screen in create mode.
     */
    public void pub(String chain) {
        Map m = new HashMap();
        m.putAll(((LibraryMomentCreateFragment1) fragments.get(0)).getData());
        m.putAll(((LibraryMomentCreateFragment2) fragments.get(1)).getData());
        m.put("coverFileUrl", coverFileUrl);
        m.put("fileList", fileList);
        MarketPayActivity.open(this, "create", chain, StringUtils.getJsonToString(m));
    }

    /**
     * Sends an empty JSON body; onFinish hides the loading dialog shown here.
     */
    private void getConfig() {
        HashMap m = new HashMap();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call;
        call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(
                StringUtils.getJsonToString(m));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SuccessMsg) {
                // With a null body the pager never gets an adapter.
                if (data == null) return;
                configData = data;
                initViewPager();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Back from page two returns to page one without leaving, keeping the entered data; only page
     * one closes the activity.
     */
    private void checkFinish() {
        if (currentIndex == 0) {
            finish();
        } else {
            currentIndex = 0;
            mBinding.vp.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void topTitleViewleftClick() {
        checkFinish();
    }

    @Override
    public void onBackPressed() {
        checkFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers are started from the activity, so their results arrive here and are passed to
        // the step-one page, which matches its own request codes.
        Fragment fragment = fragments.get(0);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void event(EventBean event) {
        // Only the payment screen's success tag closes this flow; other tags are ignored.
        if (event.getTag().equals("pay_suc_finish")) {
            finish();
        }
    }
}
