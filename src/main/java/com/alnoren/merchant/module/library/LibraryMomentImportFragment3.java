/*
 * Third step of the moment import flow: the user picks a cover image and one rarity level, and the
 * confirm button hands over to the host activity's upLoadCover once both are present. The rarity
 * options come from the "collection.leveltype" dictionary. The cover path arrives either through
 * onActivityResult or through an EventBus event tagged "moment_import_cover". The host reads the
 * choices back through getData, getCoverPath and getLevelType.
 */
package com.alnoren.merchant.module.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgLibraryMomentImportStep3Binding;
import com.alnoren.merchant.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.merchant.module.social.SocialImageSelectActivity;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LibraryMomentImportFragment3 extends BaseLazyFragment {

    public static LibraryMomentImportFragment3 getInstance() {
        return new LibraryMomentImportFragment3();
    }

    private FrgLibraryMomentImportStep3Binding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_import_step3,null,false);
        init();
        initOption();
        initListener();
        return mBinding.getRoot();
    }

    /**
     * The grid has three columns and vertical scrolling turned off, so every option shows at once
     * inside the fragment's layout.
     */
    private void initOption(){
        List<LibraryMomentOptionItemBean> list=new ArrayList<>();
        List<DataDictionary> listByParentKey= DataDictionaryHelper.getListByParentKey("collection.leveltype");
        for (DataDictionary dataDictionary:listByParentKey){
            list.add(new LibraryMomentOptionItemBean(dataDictionary.getKey(),dataDictionary.getValue()));
        }
        LibraryMomentOptionItemAdapter adapter=new LibraryMomentOptionItemAdapter(list);
        // Single choice: all items are cleared before the clicked one is marked, and levelType
        // takes that item's dictionary key, not its display value.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (LibraryMomentOptionItemBean optionItemBean:adapter.getData()){
                optionItemBean.setSelect(false);
            }
            LibraryMomentOptionItemBean item = adapter.getItem(position);
            item.setSelect(true);
            levelType=item.getKey();
            adapter.notifyDataSetChanged();
        });
        mBinding.rvLevelType.setAdapter(adapter);
        mBinding.rvLevelType.setLayoutManager(new GridLayoutManager(mActivity,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void init(){

    }
    private String coverFileUrl;
    private String levelType;
    /**
     * Request code matched in onActivityResult; the same launch also passes the tag the event
     * handler checks, with 1 as the last argument.
     */
    private int coverQuestCode=100;

    private void initListener(){
        mBinding.iv.setOnClickListener(view -> {
            SocialImageSelectActivity.launchImg(mActivity, coverQuestCode, "moment_import_cover", 1);
        });

        // Validation runs first, so the host only uploads when a cover path and a rarity are both
        // set.
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (check())
                ((LibraryMomentImportActivity)mActivity).upLoadCover();
        });
    }

    /**
     * The cover is checked before the rarity, so with neither chosen only the cover toast appears.
     */
    private boolean check(){
        if (TextUtils.isEmpty(coverFileUrl)){
            ToastUtil.show(mActivity,"请上传藏品封面图");
            return false;
        }
        if (TextUtils.isEmpty(levelType)){
            ToastUtil.show(mActivity,"请选择藏品稀有度");
            return false;
        }
        return true;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores cancelled results, results with no intent and other request codes; the path
        // comes from the "imgSelect" extra.
        if (Activity.RESULT_OK == resultCode && data != null) {
            String fileAddress = data.getStringExtra("imgSelect");
            if (requestCode==coverQuestCode) {
                coverFileUrl=fileAddress;
                ImgUtils.loadLocalImage(mActivity,coverFileUrl,mBinding.iv);
            }
        }
    }
    @Subscribe
    public void event(EventBean data) {
        if (data.getTag().equals("moment_import_cover")) {
            List<String> images = (List<String>) data.getValue();
            coverFileUrl = images.get(0);
            ImgUtils.loadLocalImage(mActivity, coverFileUrl, mBinding.iv);
        }

    }

    /**
     * Returns only levelType, which is null when no rarity has been chosen.
     */
    public Map<String, String> getData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("levelType",levelType);
        return  paramsMap;

    }

    /**
     * Null until an image has been picked by either route.
     */
    public String getCoverPath(){
        return coverFileUrl;
    }

    public String getLevelType(){
        return levelType;
    }
}
