/*
 * Collects the step-one inputs for a new collectible: name, cover image, rarity from a data
 * dictionary, content type, up to nine images or one audio or video file, and a description.
 * Content is held in contentList, which ends with an empty placeholder item acting as the add
 * button until the limit for the chosen type is reached. Picked files arrive either through
 * onActivityResult, forwarded by the host activity, or through EventBus tags, and both paths
 * insert before the placeholder. On confirm it validates the inputs and asks the host activity to
 * start uploading; the host then reads getData, getCoverPath and getContentList.
 */
package com.alnoren.merchant.module.library;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgLibraryMomentCreateStep1Binding;
import com.alnoren.merchant.module.library.adapter.LibraryMomentContentAdapter;
import com.alnoren.merchant.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentContentBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.merchant.module.market.MarketMomentAudioActivity;
import com.alnoren.merchant.module.market.MarketMomentImageActivity;
import com.alnoren.merchant.module.market.MarketMomentVideoActivity;
import com.alnoren.merchant.module.market.bean.MarketMomentImageBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.module.social.SocialImageSelectActivity;
import com.alnoren.merchant.selector.SelectorAudioActivity;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LibraryMomentCreateFragment1 extends BaseLazyFragment {

    private FrgLibraryMomentCreateStep1Binding mBinding;
    private LibraryMomentContentAdapter contentAdapter;
    /**
     * Selected files in display order, plus a trailing item with no path while more may be added;
     * the content adapter is built on this list.
     */
    private List<LibraryMomentContentBean> contentList;
    /**
     * Holds the local path of the picked cover, not a remote URL; the host activity uploads it.
     */
    private String coverFileUrl;
    /**
     * "0" image, "1" audio, "2" video; null until a type is tapped.
     */
    private String fileType;
    /**
     * 9 for images and 1 for the other types; zero until a type is chosen.
     */
    private int contentLimit;
    private String levelType;
    /**
     * Max file size in MB as text, taken from the arguments.
     */
    private String size;

    /**
     * Request codes matched in onActivityResult; the video picker is also started with
     * imgQuestCode, and both of those codes lead to the same branch.
     */
    private int coverQuestCode = 100;
    private int imgQuestCode = 200;
    private int videoQuestCode = 300;

    public static LibraryMomentCreateFragment1 getInstance(String size) {
        LibraryMomentCreateFragment1 fragment = new LibraryMomentCreateFragment1();
        Bundle mBundle = new Bundle();
        // The size string is stored under dataSign and read back in init.
        mBundle.putString("dataSign", size);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_create_step1, null, false);
        // init must run before initOption, because initOption adds to contentList.
        init();
        initListener();
        initOption();
        return mBinding.getRoot();
    }

    private void init() {
        contentList = new ArrayList();
        size = getArguments().getString("dataSign");
        mBinding.tvHint.setText("　　　　　 （文件类型支持：JPG, PNG, GIF, SVG, MP4, MP3, WAV, OGG. Max size: " + size + " MB）");
    }

    private void initListener() {
        mBinding.iv.setOnClickListener(v -> {
            // Asks for a single image; the result may return through onActivityResult with
            // coverQuestCode or through the moment_pub_cover event.
            SocialImageSelectActivity.launchImg(mActivity, coverQuestCode, "moment_pub_cover", 1);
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
                // Shows the current length against a count of 200 characters.
                mBinding.tvLimit.setText(s.length() + "/200");
            }
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            // The host starts the upload chain only when every check passes.
            if (check()) {
                ((LibraryMomentCreateActivity) mActivity).upLoadCover();
            }
        });
    }


    private void initOption() {

        List<LibraryMomentOptionItemBean> list = new ArrayList<>();
        // Rarity choices come from the dictionary entries under collection.leveltype; the chosen
        // entry's key becomes the levelType sent on submit.
        List<DataDictionary> list2 = DataDictionaryHelper.getListByParentKey("collection.leveltype");
        for (DataDictionary dataDictionary : list2) {
            list.add(new LibraryMomentOptionItemBean(dataDictionary.getKey(), dataDictionary.getValue()));
        }
        LibraryMomentOptionItemAdapter adapter = new LibraryMomentOptionItemAdapter(list);
        // Single choice: every item is cleared before the tapped one is marked, and its key is
        // kept in levelType.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (LibraryMomentOptionItemBean mode : adapter.getData()) {
                mode.setSelect(false);
            }
            LibraryMomentOptionItemBean itemMode = adapter.getItem(position);
            itemMode.setSelect(true);
            levelType = itemMode.getKey();
            adapter.notifyDataSetChanged();
        });
        mBinding.rvLevelType.setAdapter(adapter);
        // Three columns, with vertical scrolling turned off in the grid itself.
        mBinding.rvLevelType.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        List<LibraryMomentOptionItemBean> list3 = new ArrayList<>();
        // These keys are the fileType values that the preview, picker and check branches compare
        // against.
        list3.add(new LibraryMomentOptionItemBean("0", "图片"));
        list3.add(new LibraryMomentOptionItemBean("1", "音频"));
        list3.add(new LibraryMomentOptionItemBean("2", "视频"));
        LibraryMomentOptionItemAdapter adapter2 = new LibraryMomentOptionItemAdapter(list3);
        adapter2.setOnItemClickListener((adapter1, view, position) -> {
            LibraryMomentOptionItemBean itemMode = adapter2.getItem(position);
            // Tapping the type already selected does nothing, so the picked content is not wiped.
            if (itemMode.isSelect()) return;
            for (LibraryMomentOptionItemBean mode : adapter2.getData()) {
                mode.setSelect(false);
            }
            itemMode.setSelect(true);
            fileType = itemMode.getKey();
            // Images allow up to nine items; audio and video allow one.
            if (fileType.equals("0")) {
                contentLimit = 9;
            } else {
                contentLimit = 1;
            }
            adapter2.notifyDataSetChanged();
            // Changing type drops all content and leaves only the empty placeholder.
            contentList.clear();
            contentList.add(new LibraryMomentContentBean());
            contentAdapter.notifyDataSetChanged();
        });
        mBinding.rvType.setAdapter(adapter2);
        mBinding.rvType.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Starts with one empty placeholder that acts as the add item.
        contentList.add(new LibraryMomentContentBean());
        contentAdapter = new LibraryMomentContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter0, view, position) -> {
            LibraryMomentContentBean bean = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv:
                    // An item with a path opens a preview for the current fileType; the
                    // placeholder opens a picker instead.
                    if (!TextUtils.isEmpty(bean.getPath())) {
                        if (fileType.equals("0")) {
                            MarketMomentImageBean imageBean = new MarketMomentImageBean();
                            List<MomentBannerUrlBean> list1 = new ArrayList();
                            // The image viewer gets a one-item list, so only the tapped image is
                            // shown.
                            list1.add(new MomentBannerUrlBean("0", bean.getPath(), ""));
                            imageBean.setList(list1);
                            MarketMomentImageActivity.open(mActivity, imageBean, 0, true);
                        } else if (fileType.equals("1")) {
                            MarketMomentAudioActivity.open(mActivity, "", bean.getPath());
                        } else {
                            MarketMomentVideoActivity.open(mActivity, "", bean.getPath(), bean.getPath(), true);
                        }
                    } else {
                        // Before a type is chosen, the placeholder only shows a hint.
                        if (TextUtils.isEmpty(fileType)) {
                            ToastUtil.show(mActivity, "请选择藏品类型");
                            return;
                        }
                        if (fileType.equals("0")) {
                            // Asks for the remaining slots: with three images plus the
                            // placeholder, size is 4 and 9 - 4 + 1 = 6.
                            SocialImageSelectActivity.launchImg(mActivity, imgQuestCode, "moment_pub_pic_add", contentLimit - contentList.size() + 1);
                        } else if (fileType.equals("1")) {
                            SelectorAudioActivity.open(mActivity, "moment_pub_audio", contentLimit, -1);
                        } else {
                            // size must parse as a whole number of megabytes, or parseInt throws;
                            // it is converted at 1,000,000 bytes per MB, so "50" gives 50,000,000.
                            int max = Integer.parseInt(size);
                            SocialImageSelectActivity.launchVideo(mActivity, imgQuestCode, "moment_pub_video", contentLimit, max * 1000 * 1000);
                        }
                    }
                    break;
                case R.id.iv_delete:
                    // After removal, a placeholder is appended only when the list is under the
                    // limit and has none; deleting one of nine images leaves eight and brings the
                    // add item back.
                    contentAdapter.getData().remove(position);
                    if (contentList.size() < contentLimit) {
                        boolean hasEmpty = false;
                        for (LibraryMomentContentBean one : contentList) {
                            if (TextUtils.isEmpty(one.getPath())) {
                                hasEmpty = true;
                            }
                        }
                        if (!hasEmpty) {
                            contentList.add(new LibraryMomentContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported with a toast.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(mActivity, "请填写藏品名称");
            return false;
        }
        if (TextUtils.isEmpty(coverFileUrl)) {
            ToastUtil.show(mActivity, "请上传藏品封面图");
            return false;
        }
        if (TextUtils.isEmpty(levelType)) {
            ToastUtil.show(mActivity, "请选择藏品稀有度");
            return false;
        }
        if (TextUtils.isEmpty(fileType)) {
            ToastUtil.show(mActivity, "请选择藏品类型");
            return false;
        }
        if (fileType.equals("0")) {
            // For images the placeholder counts, so a size under 2 means no real image; a full
            // list of nine has no placeholder and passes with size 9.
            if (contentList.size() < 2) {
                ToastUtil.show(mActivity, "请添加藏品内容");
                return false;
            }
        } else {
            // With a limit of one, the only item is either the file or the empty placeholder, so
            // checking index 0 is enough.
            if (TextUtils.isEmpty(contentList.get(0).getPath())) {
                ToastUtil.show(mActivity, "请添加藏品内容");
                return false;
            }
        }
        if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
            ToastUtil.show(mActivity, "请填写藏品说明");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String str = data.getStringExtra("imgSelect"); // 这张图片的本地路径
            if (requestCode == coverQuestCode) {
                coverFileUrl = str;
                ImgUtils.loadLocalImage(mActivity, coverFileUrl, mBinding.iv);
            } else if (requestCode == imgQuestCode || requestCode == videoQuestCode) {
                LibraryMomentContentBean contentBean = new LibraryMomentContentBean();
                contentBean.setPath(str);
                // Files from this path use their own path as thumbnail, so the host uploads them
                // as both path and thumb.
                contentBean.setThumb(str);
                contentBean.setType(fileType);
                // Inserting at size - 1 keeps the placeholder last, and once the list passes the
                // limit the trailing placeholder is dropped; for audio, [empty] becomes [a,
                // empty], size 2 > 1, leaving [a].
                contentList.add(contentList.size() - 1, contentBean);
                if (contentList.size() > contentLimit) {
                    contentList.remove(contentList.size() - 1);
                }
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void event(EventBean event) {
        // Pickers that report through EventBus send a list of local paths under these tags; items
        // added here get no thumbnail, so only their path is uploaded.
        if (event.getTag().equals("moment_pub_pic_add") || event.getTag().equals("moment_pub_video") || event.getTag().equals("moment_pub_audio")) {
            for (String str : (List<String>) event.getValue()) {
                LibraryMomentContentBean contentBean = new LibraryMomentContentBean();
                contentBean.setPath(str);
                contentBean.setType(fileType);
                contentList.add(contentList.size() - 1, contentBean);
                // Same trimming as in onActivityResult, applied after each added path.
                if (contentList.size() > contentLimit) {
                    contentList.remove(contentList.size() - 1);
                }
            }
            contentAdapter.notifyDataSetChanged();
        } else if (event.getTag().equals("moment_pub_cover")) {
            // Only the first path in the cover event is used.
            coverFileUrl = ((List<String>) event.getValue()).get(0);
            ImgUtils.loadLocalImage(mActivity, coverFileUrl, mBinding.iv);
        }
    }

    /**
     * levelType and fileType stay null until picked; check makes sure both are set before the
     * upload that leads to this call.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap();
        data.put("name", mBinding.edtName.getText().toString());
        data.put("levelType", levelType);
        data.put("fileType", fileType);
        data.put("content", mBinding.edtContent.getText().toString());
        return data;
    }

    /**
     * Returns the local cover path, which the host uploads.
     */
    public String getCoverPath() {
        return coverFileUrl;
    }

    public List<LibraryMomentContentBean> getContentList() {
        // Returns a new list without the placeholder or any other item lacking a path; the host
        // numbers its upload keys by position in this list.
        List<LibraryMomentContentBean> list = new ArrayList<>();
        for (LibraryMomentContentBean mod : contentList) {
            if (!TextUtils.isEmpty(mod.getPath())) {
                list.add(mod);
            }
        }
        return list;
    }

}
