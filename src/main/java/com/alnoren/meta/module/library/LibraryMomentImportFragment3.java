/*
 * Third step of the import, where the user picks a cover image and a rarity level. The rarity
 * options come from the data dictionary under "collection.leveltype" and are shown as a
 * single-choice grid. The cover path can arrive two ways: through onActivityResult with the
 * picker's request code, or through an EventBus event carrying the picker tag. Confirm checks both
 * choices and then asks the host activity to upload the cover. The getters expose the chosen path
 * and level.
 */
package com.alnoren.meta.module.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alnoren.meta.databinding.FrgLibraryMomentImportStep3Binding;
import com.alnoren.meta.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.meta.module.social.SocialImageSelectActivity;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LibraryMomentImportFragment3 extends BaseLazyFragment {

    private FrgLibraryMomentImportStep3Binding mBinding;

    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private int coverQuestCode = 100;

    /**
     * Local path of the chosen cover; null until an image is picked.
     */
    private String coverFileUrl;
    /**
     * Dictionary key of the selected rarity; null until a grid item is tapped.
     */
    private String levelType;

    public static LibraryMomentImportFragment3 getInstance() {
        LibraryMomentImportFragment3 fragment = new LibraryMomentImportFragment3();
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
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_import_step3, null, false);
        init();
        initOption();
        initListener();
        return mBinding.getRoot();
    }

    private void initOption() {
        List<LibraryMomentOptionItemBean> list = new ArrayList<>();
        // Each dictionary entry becomes one option built from its key and value; none starts
        // selected.
        List<DataDictionary> levelTypes = DataDictionaryHelper.getListByParentKey("collection.leveltype");
        for (DataDictionary item : levelTypes) {
            list.add(new LibraryMomentOptionItemBean(item.getKey(), item.getValue()));
        }
        LibraryMomentOptionItemAdapter adapter = new LibraryMomentOptionItemAdapter(list);
        // Single selection: every flag is cleared, the tapped item is flagged and its key stored,
        // then the whole list is redrawn.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<LibraryMomentOptionItemBean> datas = adapter.getData();
            for (LibraryMomentOptionItemBean item : datas) {
                item.setSelect(false);
            }
            LibraryMomentOptionItemBean item = adapter.getItem(position);
            item.setSelect(true);
            levelType = item.getKey();
            adapter.notifyDataSetChanged();
        });
        mBinding.rvLevelType.setAdapter(adapter);
        // Three columns, so 5 options lay out as rows of 3 and 2; the grid itself never scrolls
        // vertically.
        mBinding.rvLevelType.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        // Launches the picker with the cover request code, the tag that event() listens for, and a
        // count of 1.
        mBinding.iv.setOnClickListener(v -> {
            //选择封面图
            SocialImageSelectActivity.launchImg(mActivity, coverQuestCode, "moment_import_cover", 1);
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                LibraryMomentImportActivity activity = (LibraryMomentImportActivity) mActivity;
                // The fragment only validates; the upload itself is started on the host activity.
                activity.upLoadCover();
            }
        });
    }

    private boolean check() {
        // The cover is checked before the rarity, so only the first missing choice is reported.
        if (TextUtils.isEmpty(coverFileUrl)) {
            ToastUtil.show(mActivity, "请上传藏品封面图");
            return false;
        }
        if (TextUtils.isEmpty(levelType)) {
            ToastUtil.show(mActivity, "请选择藏品稀有度");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and null intents are ignored. If the "imgSelect" extra is absent, the
        // cover path becomes null and check() will fail again.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String path = intent.getStringExtra("imgSelect");
            if (requestCode == coverQuestCode) {
                coverFileUrl = path;
                ImgUtils.loadLocalImage(mActivity, coverFileUrl, mBinding.iv);
            }
        }
    }

    /**
     * Picker results posted on EventBus land here; any event with a different tag is ignored.
     */
    @Subscribe
    public void event(EventBean eventBean) {
        if ("moment_import_cover".equals(eventBean.getTag())) {
            // Unchecked cast to a list of paths; only the first path is used, which matches the
            // count of 1 asked for. An empty list would throw here.
            List<String> paths = (List<String>) eventBean.getValue();
            coverFileUrl = paths.get(0);
            ImgUtils.loadLocalImage(mActivity, coverFileUrl, mBinding.iv);
        }
    }

    /**
     * Holds only the levelType entry, whose value is null if no rarity has been chosen.
     */
    public Map<String, String> getData() {
        Map<String, String> map = new HashMap<>();
        map.put("levelType", levelType);
        return map;
    }

    public String getCoverPath() {
        return coverFileUrl;
    }

    public String getLevelType() {
        return levelType;
    }

    private void init() {
    }
}
