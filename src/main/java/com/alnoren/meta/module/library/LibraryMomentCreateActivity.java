/*
 * Runs a two-page create flow that starts by fetching system configuration. Once the configuration
 * arrives, it builds a pager that cannot be swiped, holding the details form page and a second
 * page given the configured chain type. When the form confirms, the cover is uploaded first, then
 * every content file and any thumbnail. The uploaded addresses are then sent for a total-size
 * check, whose pay amount moves the pager to the second page. pub merges both pages' data with the
 * uploaded cover URL and file list and hands it to the payment screen as JSON. Back steps from
 * page two to page one before it closes the screen.
 */
package com.alnoren.meta.module.library;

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
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActLibraryMomentCreateBinding;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryCheckSizeBean;
import com.alnoren.meta.module.library.bean.LibraryMomentContentBean;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.social.bean.SocialPicUpBean;
import com.alnoren.meta.util.oss.OSSFileBean;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 创建藏品
 */
public class LibraryMomentCreateActivity  extends AbsBaseLoadActivity {

    private ActLibraryMomentCreateBinding mBinding;

    /**
     * Index of the visible page: 0 for the form, 1 after a passed size check. checkFinish reads it
     * to choose between stepping back and finishing.
     */
    private int currentIndex = 0 ;

    private List<Fragment> fragments;

    /**
     * Null until getConfig succeeds, and the pages are only built after that, so fragments stays
     * empty until then.
     */
    private SystemConfigListModel configData;

    /**
     * Remote cover URL as reported by the uploader's onChange; sent along in pub.
     */
    private String coverFileUrl;

    /**
     * One entry per kept content item, in the same order as the index prefix of the upload tags;
     * upload callbacks fill in the address and first address.
     */
    private List<SocialPicUpBean> fileList;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context,LibraryMomentCreateActivity.class);
        context.startActivity(intent);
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
        getConfig();
    }

    private void init() {
        fileList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private void initViewPager(){
        // Page order matters, because the rest of this class casts index 0 to the form page and
        // index 1 to the second page.
        fragments.add(LibraryMomentCreateFragment1.getInstance(configData.getSystem_nft_file_max_size()));
        fragments.add(LibraryMomentCreateFragment2.getInstance(configData.getSystem_chain_type()));
        // Swiping is disabled, so pages change only through setCurrentItem and checkFinish. The
        // offscreen limit equal to the page count keeps both pages alive while switching.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Uploads the single local cover path picked on the form. The URL from onChange becomes
     * coverFileUrl, and only onSuccess starts the content upload, so the cover URL is in place
     * before the later steps. On error the dialog is dismissed and the flow stops.
     */
    public void upLoadCover(){
        String coverFile = ((LibraryMomentCreateFragment1)(fragments.get(0))).getCoverPath();
        List<String> coverList = new ArrayList<>();
        coverList.add(coverFile);
        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(coverList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int index, String url) {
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
     * Tags each file with its position in fileList plus _path or _thumb; for example, the second
     * kept item gives 1_path and 1_thumb. This lets the asynchronous onChange route each URL back
     * to its entry, and index grows only for kept items so tags and fileList positions match.
     */
    private void upLoadContent(){
        fileList.clear();
        List<LibraryMomentContentBean> list = ((LibraryMomentCreateFragment1)(fragments.get(0))).getContentList();
        List<OSSFileBean> filePathList = new ArrayList<>();
        int index = 0;
        for (LibraryMomentContentBean item : list) {
            if (TextUtils.isEmpty(item.getPath())){
                continue;
            }
            if (!TextUtils.isEmpty(item.getPath())){
                filePathList.add(new OSSFileBean(item.getPath(),index+"_path",item.getType()));
            }
            if (!TextUtils.isEmpty(item.getThumb())){
                filePathList.add(new OSSFileBean(item.getThumb(),index+"_thumb",item.getType()));
            }
            SocialPicUpBean upResult = new SocialPicUpBean();
            upResult.setType(item.getType());
            fileList.add(upResult);
            index++;
        }
        new OSSHelper(LibraryMomentCreateActivity.this).upLoad(filePathList, new OSSHelper.UpLoadFileListener() {
            @Override
            public void onChange(int index, String url ,String tag) {
                // Splits a tag such as 1_thumb into entry index 1 and kind thumb. Kind path sets
                // the main address; any other kind sets the first address.
                int i = Integer.parseInt(tag.split("_")[0]);
                String t = tag.split("_")[1];
                SocialPicUpBean upResult = fileList.get(i);
                if ("path".equals(t)){
                    upResult.setAddress(url);
                }else{
                    upResult.setFirstAddress(url);
                }
            }

            @Override
            public void onSuccess() {
                // Moves to the main thread before dismissing the dialog and starting the size
                // check.
                new Handler(Looper.getMainLooper()).post(() -> {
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
     * Sends only the main addresses, as JSON under pathList, for a total-size check. Status 1
     * advances to page two with the returned pay amount, any other status shows the configured
     * limit in megabytes, and a null body does nothing.
     */
    private void check(List<SocialPicUpBean> list){
        List<String> listPath = new ArrayList<>();
        for (SocialPicUpBean item : list) {
            listPath.add(item.getAddress());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pathList",listPath);
        Call<BaseResponseModel<LibraryCheckSizeBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).doCheckFileSize(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<LibraryCheckSizeBean>(this) {
            @Override
            protected void onSuccess(LibraryCheckSizeBean data, String SuccessMsg) {
                if (data == null){
                    return;
                }
                if ("1".equals(data.getStatus())){
                    setCurrentItem(data.getPayAmount());
                }else{
                    UITipDialog.showFail(LibraryMomentCreateActivity.this,"文件总大小不可超过"+configData.getSystem_nft_file_max_size()+"M");
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Switches to page two and passes the form's name, rarity key and description along with the
     * pay amount, in the argument order name, levelType, content, payAmount.
     */
    public void setCurrentItem(String payAmount){
        currentIndex = 1;
        mBinding.vp.setCurrentItem(currentIndex);
        Map<String, String> data = ((LibraryMomentCreateFragment1)(fragments.get(0))).getData();
        String name = data.get("name");
        String content = data.get("content");
        String levelType = data.get("levelType");
        ((LibraryMomentCreateFragment2)(fragments.get(1))).setData(name,levelType,content,payAmount);
    }

    /**
     * The second page's map is merged after the form's, so on a shared key its value wins.
     * coverFileUrl and fileList are added last, and the whole map is serialized as JSON for the
     * payment screen in create mode.
     */
    public void pub(String payOkType){
        Map<String, Object> map = new HashMap<>();
        map.putAll(((LibraryMomentCreateFragment1)(fragments.get(0))).getData());
        map.putAll(((LibraryMomentCreateFragment2)(fragments.get(1))).getData());
        map.put("coverFileUrl",coverFileUrl);
        map.put("fileList",fileList);
        MarketPayActivity.open(LibraryMomentCreateActivity.this,"create",payOkType,StringUtils.getJsonToString(map));
    }

    /**
     * 获取系统配置
     */
    private void getConfig() {
        HashMap<String, String> params = new HashMap<>();
        showLoadingDialog();
        // Requests system parameters with an empty JSON body. A null result leaves the pager
        // unbuilt, while onFinish still dismisses the dialog.
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(LibraryMomentCreateActivity.this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SuccessMsg) {
                if (data == null){
                    return;
                }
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
     * On page two, back returns to page one, which keeps the form input; only page zero finishes.
     */
    private void checkFinish(){
        if (currentIndex == 0){
            finish();
        }else{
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
        // Results are forwarded to the form page, which matches them against its own request codes
        // for cover and content picks.
        fragments.get(0).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void event(EventBean msg){
        // Closes this screen when the pay_suc_finish event arrives.
        if ("pay_suc_finish".equals(msg.getTag())){
            finish();
        }
    }
}
