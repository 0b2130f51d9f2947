/*
 * Runs a three-step import wizard whose steps are fragments in a ViewPager. The step fragments
 * call back into this activity: setAnalyseResult stores the analysis and moves to the second page,
 * setCurrentItem moves between pages, and upLoadCover starts the finish. upLoadCover uploads the
 * cover chosen in step three through OSSHelper, then doImport posts the values gathered from steps
 * one and three together with the analysis. A successful import opens the address screen and
 * closes this one. doImport reads mResult, so setAnalyseResult must have run before upLoadCover.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryMomentImportBinding;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentImportAnalyseBean;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LibraryMomentImportActivity extends AbsBaseLoadActivity {


    private ActLibraryMomentImportBinding mBinding;
    /**
     * Each index is fixed: 0 is step one, 1 is step two, and 2 is step three. The casts in this
     * class depend on that order.
     */
    private List<Fragment> fragments;
    /**
     * Stays null until setAnalyseResult is called.
     */
    private LibraryMomentImportAnalyseBean mResult;
    /**
     * Set by the upload callback and read by doImport.
     */
    private String coverFileUrl;

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LibraryMomentImportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_import, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("导入藏品");
        init();
        initViewPager();
    }

    private void init() {
        fragments = new ArrayList<>();
    }

    private void initViewPager() {
        fragments.add(LibraryMomentImportFragment1.getInstance());
        fragments.add(LibraryMomentImportFragment2.getInstance());
        fragments.add(LibraryMomentImportFragment3.getInstance());
        // The pager itself is disabled, so page changes come from setAnalyseResult and
        // setCurrentItem.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all three fragments alive, so doImport can still
        // read the first and third steps after the user has moved on.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    public void setAnalyseResult(LibraryMomentImportAnalyseBean mResult) {
        this.mResult = mResult;
        // The analysis is handed to step two before switching to page 1, so that page shows the
        // result once it appears.
        LibraryMomentImportFragment2 frag = (LibraryMomentImportFragment2) fragments.get(1);
        frag.setResult(mResult);
        mBinding.vp.setCurrentItem(1);
    }

    public void setCurrentItem(int index){
        mBinding.vp.setCurrentItem(index);
    }

    /**
     * The loading dialog stays up across both the upload and the import; onError or doImport's
     * onFinish dismisses it.
     */
    public void upLoadCover() {
        LibraryMomentImportFragment3 frag = (LibraryMomentImportFragment3) fragments.get(2);
        String coverPath = frag.getCoverPath();

        List<String> list = new ArrayList<>();
        list.add(coverPath);
        showLoadingDialog();
        OSSHelper ossHelper = new OSSHelper(this);
        ossHelper.upLoadListPic(list, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int i, String url) {
                // onChange reports each uploaded item; the list holds a single cover, so the last
                // url reported is the one sent.
                coverFileUrl = url;
            }

            @Override
            public void onSuccess() {
                doImport();
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
            }
        });
    }

    private void doImport() {
        Map<String, String> map = new HashMap<>();
        map.put("contractAddress", ((LibraryMomentImportFragment1) fragments.get(0)).getContractAddress());
        map.put("tokenId", ((LibraryMomentImportFragment1) fragments.get(0)).getTokenId());
        map.put("coverFileUrl", coverFileUrl);
        map.put("levelType", ((LibraryMomentImportFragment3) fragments.get(2)).getLevelType());

        // Only the type of the first analysed file is sent, which needs a non-empty file list.
        map.put("fileType", mResult.getFileList().get(0).getType());


        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doMomentImport(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // The jump to the address screen and finish() happen only when the success dialog
                // fires its callback.
                UITipDialog.showSuccess(LibraryMomentImportActivity.this, "导入成功", dialog1 -> {
                    LibraryMomentImportAddressActivity.open(LibraryMomentImportActivity.this);
                    finish();
                });
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
