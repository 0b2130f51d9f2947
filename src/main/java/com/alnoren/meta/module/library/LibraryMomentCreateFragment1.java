/*
 * First page of the create flow: it collects name, cover, rarity, file type, content files and
 * description, and validates them before asking the activity to upload. Content lives in
 * contentList, shown as a three-column grid where a trailing item with no path acts as the add
 * button. contentLimit (9 for images, 1 for audio or video) decides when that placeholder is
 * dropped or restored. Picked files arrive through onActivityResult, which the activity forwards,
 * or through EventBus tags, and both paths insert before the last entry. The activity reads the
 * results back through getData, getCoverPath and getContentList.
 */
package com.alnoren.meta.module.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgLibraryMomentCreateStep1Binding;
import com.alnoren.meta.module.library.adapter.LibraryMomentContentAdapter;
import com.alnoren.meta.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentContentBean;
import com.alnoren.meta.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.meta.module.market.MarketMomentAudioActivity;
import com.alnoren.meta.module.market.MarketMomentImageActivity;
import com.alnoren.meta.module.market.MarketMomentVideoActivity;
import com.alnoren.meta.module.market.bean.MarketMomentImageBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.module.social.SocialImageSelectActivity;
import com.alnoren.meta.selector.SelectorAudioActivity;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 填写藏品信息
 */
public class LibraryMomentCreateFragment1 extends BaseLazyFragment {

    private FrgLibraryMomentCreateStep1Binding mBinding;

    /**
     * Request codes matched in onActivityResult; videoQuestCode is also accepted there as a
     * content result.
     */
    private int coverQuestCode = 100;
    private int imgQuestCode = 200;
    private int videoQuestCode = 300;

    /**
     * Maximum number of content items, set when a file type is chosen: 9 for images, 1 otherwise.
     * It stays 0 until then.
     */
    private int contentLimit;

    /**
     * Local path of the chosen cover, not an uploaded URL; the activity uploads it after reading
     * it through getCoverPath.
     */
    private String coverFileUrl;

    /**
     * Keys of the chosen rarity and file type, null until chosen. For fileType, initOption builds
     * 0 as image, 1 as audio and 2 as video.
     */
    private String levelType;
    private String fileType;

    /**
     * Filled items plus, while below contentLimit, one trailing empty placeholder that serves as
     * the add button.
     */
    private List<LibraryMomentContentBean> contentList;

    private LibraryMomentContentAdapter contentAdapter;

    /**
     * Maximum file size in megabytes as a string, read from the dataSign argument.
     */
    private String size;

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Stores the size under the dataSign key, so it survives in the fragment arguments and init
     * reads it back.
     */
    public static LibraryMomentCreateFragment1 getInstance(String size) {
        LibraryMomentCreateFragment1 fragment =new LibraryMomentCreateFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", size);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init recreates contentList on every onCreateView, so building the view again starts the
        // form over.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_create_step1, null, false);
        init();
        initListener();
        initOption();
        return mBinding.getRoot();
    }

    private void init(){
        contentList = new ArrayList<>();
        size = getArguments().getString("dataSign");
        mBinding.tvHint.setText("　　　　　 （文件类型支持：JPG, PNG, GIF, SVG, MP4, MP3, WAV, OGG. Max size: "+size+" MB）");
    }

    private void initListener(){
        mBinding.iv.setOnClickListener(v->{
            // Cover picks allow one image and come back tagged moment_pub_cover.
            SocialImageSelectActivity.launchImg(mActivity,coverQuestCode, "moment_pub_cover",1);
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
                // Shows the current length against 200; the counter itself does not cap input.
                mBinding.tvLimit.setText(s.length()+"/200");
            }
        });
        mBinding.btnConfirm.setOnClickListener(v->{
            // The upload starts only when every field passes check.
            if (check()){
                ((LibraryMomentCreateActivity)mActivity).upLoadCover();
            }
        });
    }

    private void initOption(){
        List<LibraryMomentOptionItemBean> levelTypeOptionList = new ArrayList<>();
        // Rarity options are the data dictionary children of collection.leveltype, stored as key
        // and display value.
        for (DataDictionary item : DataDictionaryHelper.getListByParentKey("collection.leveltype")) {
            levelTypeOptionList.add(new LibraryMomentOptionItemBean(item.getKey(),item.getValue()));
        }
        LibraryMomentOptionItemAdapter adapter = new LibraryMomentOptionItemAdapter(levelTypeOptionList);
        // Single select: every item is cleared, then the tapped one is marked and its key stored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<LibraryMomentOptionItemBean> list = adapter.getData();
            for (LibraryMomentOptionItemBean item : list) {
                item.setSelect(false);
            }
            LibraryMomentOptionItemBean item = adapter.getItem(position);
            item.setSelect(true);
            levelType = item.getKey();
            adapter.notifyDataSetChanged();
        });
        mBinding.rvLevelType.setAdapter(adapter);
        // Each grid turns off its own vertical scrolling, so all of its rows are laid out at once.
        mBinding.rvLevelType.setLayoutManager(new GridLayoutManager(mActivity,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        List<LibraryMomentOptionItemBean> fileTypeOptionList = new ArrayList<>();
        fileTypeOptionList.add(new LibraryMomentOptionItemBean("0","图片"));
        fileTypeOptionList.add(new LibraryMomentOptionItemBean("1","音频"));
        fileTypeOptionList.add(new LibraryMomentOptionItemBean("2","视频"));
        LibraryMomentOptionItemAdapter adapter1 = new LibraryMomentOptionItemAdapter(fileTypeOptionList);
        adapter1.setOnItemClickListener((adapter2, view, position) -> {
            LibraryMomentOptionItemBean item = adapter1.getItem(position);
            // Re-tapping the selected type returns early, so existing content is not wiped.
            if (item.isSelect()){
                return;
            }
            List<LibraryMomentOptionItemBean> list = adapter1.getData();
            for (LibraryMomentOptionItemBean item1 : list) {
                item1.setSelect(false);
            }
            item.setSelect(true);
            fileType = item.getKey();
            if ("0".equals(fileType)){
                contentLimit = 9;
            }else{
                contentLimit = 1;
            }
            adapter1.notifyDataSetChanged();
            // Changing type discards all picked content and leaves only a placeholder, so items of
            // different types never mix.
            contentList.clear();
            contentList.add(new LibraryMomentContentBean());
            contentAdapter.notifyDataSetChanged();
        });
        mBinding.rvType.setAdapter(adapter1);
        mBinding.rvType.setLayoutManager(new GridLayoutManager(mActivity,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        contentList.add(new LibraryMomentContentBean());
        contentAdapter = new LibraryMomentContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter2, view, position) -> {
            LibraryMomentContentBean item = contentAdapter.getItem(position);
            switch (view.getId()){
                case R.id.iv:
                    if (!TextUtils.isEmpty(item.getPath())){
                        // A filled item opens a preview matching the selected type; an empty one
                        // starts a pick.
                        if ("0".equals(fileType)){//查看图片
                            MarketMomentImageBean imgData = new MarketMomentImageBean();
                            List<MomentBannerUrlBean> bannerList = new ArrayList<>();
                            bannerList.add(new MomentBannerUrlBean("0",item.getPath(),""));
                            imgData.setList(bannerList);
                            MarketMomentImageActivity.open(mActivity,imgData,0,true);
                        }else if ("1".equals(fileType)){//查看音频
                            MarketMomentAudioActivity.open(mActivity,"",item.getPath());
                        }else{//查看视频
                            MarketMomentVideoActivity.open(mActivity,"",item.getPath(),item.getPath(),true);
                        }
                    }else{
                        // Picking needs a type first, since the type decides the picker and the
                        // limit.
                        if (TextUtils.isEmpty(fileType)){
                            ToastUtil.show(mActivity,"请选择藏品类型");
                            return;
                        }
                        if ("0".equals(fileType)){//上传图片
                            // Asks only for the free slots. The list holds filled items plus the
                            // placeholder, so with limit 9 and three entries (two images and the
                            // placeholder) it requests 9 - 3 + 1 = 7.
                            SocialImageSelectActivity.launchImg(mActivity,imgQuestCode, "moment_pub_pic_add",contentLimit-contentList.size()+1);
                        }else if ("1".equals(fileType)){//上传音频
                            SelectorAudioActivity.open(mActivity, "moment_pub_audio", contentLimit,-1);
                        }else{//上传视频
                            // Video results return under the image request code, and the size cap
                            // is in bytes; for example, size 50 gives 50 * 1000 * 1000 = 50000000.
                            SocialImageSelectActivity.launchVideo(mActivity,imgQuestCode, "moment_pub_video", contentLimit,Integer.parseInt(size)*1000*1000);
                        }
                    }
                    break;
                case R.id.iv_delete:
                    // After removal, a placeholder is added back only if the list is below the
                    // limit and holds no empty entry. For example, with limit 1, deleting the
                    // single video leaves an empty list, so a placeholder returns.
                    contentAdapter.getData().remove(position);
                    if (contentList.size() < contentLimit){
                        boolean needAdd = true;
                        for (LibraryMomentContentBean item1 : contentList) {
                            if (TextUtils.isEmpty(item1.getPath())){
                                needAdd = false;
                            }
                        }
                        if (needAdd){
                            contentList.add(new LibraryMomentContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(mActivity,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    /**
     * Checks fields in screen order and toasts the first missing one.
     */
    private boolean check(){
        if (TextUtils.isEmpty(mBinding.edtName.getText())){
            ToastUtil.show(mActivity,"请填写藏品名称");
            return false;
        }
        if (TextUtils.isEmpty(coverFileUrl)){
            ToastUtil.show(mActivity,"请上传藏品封面图");
            return false;
        }
        if (TextUtils.isEmpty(levelType)){
            ToastUtil.show(mActivity,"请选择藏品稀有度");
            return false;
        }
        if (TextUtils.isEmpty(fileType)){
            ToastUtil.show(mActivity,"请选择藏品类型");
            return false;
        }
        if ("0".equals(fileType)){
            // For images the placeholder counts, so fewer than two entries means no image was
            // added; a full list of 9 has no placeholder and also passes. Other types need the
            // first entry to carry a path.
            if (contentList.size()<2){
                ToastUtil.show(mActivity,"请添加藏品内容");
                return false;
            }
        }else{
            if (TextUtils.isEmpty(contentList.get(0).getPath())){
                ToastUtil.show(mActivity,"请添加藏品内容");
                return false;
            }
        }
        if (TextUtils.isEmpty(mBinding.edtContent.getText())){
            ToastUtil.show(mActivity,"请填写藏品说明");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored; the chosen path is read from the
        // imgSelect extra.
        if (resultCode == Activity.RESULT_OK && null != data) {
           String path =  data.getStringExtra("imgSelect");
           if (requestCode == coverQuestCode){
               coverFileUrl = path ;
               ImgUtils.loadLocalImage(mActivity,coverFileUrl,mBinding.iv);
           }else if (requestCode == imgQuestCode || requestCode == videoQuestCode){
               LibraryMomentContentBean item = new LibraryMomentContentBean() ;
               item.setPath(path);
               // The path doubles as thumbnail, so the activity uploads it twice, tagged _path and
               // _thumb.
               item.setThumb(path);
               item.setType(fileType);
               // Inserts before the last entry, the placeholder, then drops the last entry if the
               // list exceeds the limit. With limit 1, [placeholder] becomes [item, placeholder];
               // size 2 exceeds 1, so the list ends as [item].
               contentList.add(contentList.size() - 1,item);
               if (contentList.size() > contentLimit){
                   contentList.remove(contentList.size()-1);
               }
               contentAdapter.notifyDataSetChanged();
           }
        }
    }

    @Subscribe
    public void event(EventBean msg){
        if ("moment_pub_pic_add".equals(msg.getTag())
                || "moment_pub_video".equals(msg.getTag())
                || "moment_pub_audio".equals(msg.getTag())
        ){
            // Each path is inserted before the last entry, and the last entry is dropped once the
            // list exceeds contentLimit. No thumbnail is set here, so these items upload only
            // their main file.
            List<String> list = (List<String>)msg.getValue();
            for (String item : list) {
                LibraryMomentContentBean item1 =new LibraryMomentContentBean() ;
                item1.setPath(item);
                item1.setType(fileType);
                contentList.add(contentList.size() - 1,item1);
                if (contentList.size() > contentLimit){
                    contentList.remove(contentList.size()-1);
                }
            }
            contentAdapter.notifyDataSetChanged();
        }else if ("moment_pub_cover".equals(msg.getTag())){
            List<String> list = (List<String>)msg.getValue();
            // Only the first returned path becomes the cover, and it is previewed from local
            // storage.
            coverFileUrl = list.get(0);
            ImgUtils.loadLocalImage(mActivity,coverFileUrl,mBinding.iv);
        }
    }

    /**
     * Plain strings for the activity to merge into its request. levelType and fileType are null if
     * not chosen, but check requires both before any upload.
     */
    public Map<String,String> getData(){
        Map<String, String> data = new HashMap<>();
        data.put("name",mBinding.edtName.getText().toString());
        data.put("levelType",levelType);
        data.put("fileType",fileType);
        data.put("content",mBinding.edtContent.getText().toString());
        return data;
    }

    public String getCoverPath(){
        return coverFileUrl;
    }

    /**
     * Returns a new list without placeholders that shares the same item objects; the activity
     * indexes upload results by position in this filtered list.
     */
    public List<LibraryMomentContentBean> getContentList(){
        List<LibraryMomentContentBean> contents = new ArrayList<>();
        for (LibraryMomentContentBean item : contentList) {
            if (!TextUtils.isEmpty(item.getPath())){
                contents.add(item);
            }
        }
        return contents;
    }
}
