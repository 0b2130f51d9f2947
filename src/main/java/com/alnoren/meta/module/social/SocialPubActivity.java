/*
 * Lets a user write and publish a social post made of text, up to nine pictures and an optional
 * reference to another item. The launch helpers put an open mode in the intent, and afterCreate
 * turns it into a picture grid backed by picList, whose last entry is an add placeholder whenever
 * fewer than nine pictures are present. The option grid picks the reference type, and EventBus
 * events add or remove pictures and fill in the reference. Publishing validates the input, uploads
 * local pictures through OSSHelper when there are any, then posts the JSON body and broadcasts a
 * refresh event.
 */
package com.alnoren.meta.module.social;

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
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSocialPubBinding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.module.social.adapter.SocialPubAdapter2;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialImagePubBean;
import com.alnoren.meta.module.social.bean.SocialPicUpBean;
import com.alnoren.meta.module.social.bean.SocialPreviewBean;
import com.alnoren.meta.module.social.bean.SocialPubBean;
import com.alnoren.meta.util.DataDictionaryHelper;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SocialPubActivity extends AbsBaseLoadActivity {

    /**
     * Opens the page in text-only mode ("2"), where init hides the picture grid.
     */
    public static void openText(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, SocialPubActivity.class);
        intent.putExtra("dataSign", "2");
        context.startActivity(intent);
    }

    /**
     * Opens the page in mode "1" with one picture path, which init turns into the first grid entry
     * when it is non-empty.
     */
    public static void openPic(Context context, String pic) {
        if (context == null) return;
        Intent intent = new Intent(context, SocialPubActivity.class);
        intent.putExtra("dataSign", "1");
        intent.putExtra("dataSign2", pic);
        context.startActivity(intent);
    }

    /**
     * Opens the page in mode "3" with a serializable bean whose picture list init loads, keeping
     * only the first nine.
     */
    public static void openPic(Context context, SocialImagePubBean bean) {
        if (context == null) return;
        Intent intent = new Intent(context, SocialPubActivity.class);
        intent.putExtra("dataSign", "3");
        intent.putExtra("dataSign3", bean);
        context.startActivity(intent);
    }

    private ActSocialPubBinding mBinding;
    /**
     * Launch mode from "dataSign": "1" single picture, "2" text only, "3" picture list; any other
     * value gets an empty grid with only the add placeholder.
     */
    private String openType;
    private String singlePic;
    private SocialImagePubBean mulPic;
    /**
     * Grid entries in display order; entries with isPub true are the add placeholder, which is
     * kept last and dropped once nine pictures are present.
     */
    private List<SocialPubBean> picList;
    private SocialPubAdapter2 mAdapter;

    private List<LibraryMomentOptionItemBean> typeList;
    /**
     * Key of the selected reference type from the "post_ref_type" dictionary; "0" means no
     * reference is needed.
     */
    private String type;
    /**
     * Id of the quoted item; null until a "social_pub_quote" event sets it, and reset whenever the
     * type changes or the quote is deleted.
     */
    private String relId;

    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_social_pub, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initOption();
        initAdapter();
        initListener();
    }

    private void init() {
        openType = getIntent().getStringExtra("dataSign");
        singlePic = getIntent().getStringExtra("dataSign2");
        // Read even in other modes; in mode "3" the bean must be present, since its picture list
        // is iterated.
        mulPic = (SocialImagePubBean) getIntent().getSerializableExtra("dataSign3");
        mBinding.rv.setVisibility("2".equals(openType) ? View.GONE : View.VISIBLE);
        picList = new ArrayList<>();
        typeList = new ArrayList<>();
        picUpList = new ArrayList<>();

        if ("1".equals(openType)) {
            if (!TextUtils.isEmpty(singlePic)) {
                SocialPubBean bean = new SocialPubBean();
                bean.setPub(false);
                bean.setPic(singlePic);
                picList.add(bean);
            }
        } else if ("3".equals(openType)) {
            for (String pic : mulPic.getPicList()) {
                SocialPubBean bean = new SocialPubBean();
                bean.setPub(false);
                bean.setPic(pic);
                picList.add(bean);
            }
            // remove(size - (size - 9)) always removes index 9, so for 12 pictures it runs three
            // times and keeps the first nine.
            while (picList.size() > 9) {
                picList.remove(picList.size() - (picList.size() - 9));
            }
        }else if("4".equals(openType)){

        }
        // The placeholder is added only below nine entries, so a full grid of nine pictures offers
        // no add cell.
        if (picList.size() < 9) {
            SocialPubBean bean = new SocialPubBean();
            bean.setPub(true);
            picList.add(bean);
        }

    }

    /**
     * Fills the type options from the data dictionary and selects the first one by default, so the
     * dictionary must return at least one entry or get(0) throws.
     */
    private void initOption() {
        List<DataDictionary> dataDictionaryList = DataDictionaryHelper.getListByParentKey("post_ref_type");
        typeList.clear();
        for (DataDictionary dataDictionary : dataDictionaryList) {
            typeList.add(new LibraryMomentOptionItemBean(dataDictionary.getKey(), dataDictionary.getValue()));
        }

        typeList.get(0).setSelect(true);
        type = typeList.get(0).getKey();

        LibraryMomentOptionItemAdapter adapter = new LibraryMomentOptionItemAdapter(typeList);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            LibraryMomentOptionItemBean bean = adapter.getItem(position);
            // Tapping the selected type does nothing, so the chosen quote is kept.
            if (bean.isSelect()) return;
            for (LibraryMomentOptionItemBean box : adapter.getData()) {
                box.setSelect(false);
            }
            bean.setSelect(true);
            type = bean.getKey();
            adapter.notifyDataSetChanged();

            mBinding.tvName.setText("选择" + bean.getName());
            if ("0".equals(type)) {
                mBinding.llRef.setVisibility(View.GONE);
            } else {
                mBinding.llRef.setVisibility(View.VISIBLE);
            }
            // Switching type drops any quote, because the old id belongs to a different kind of
            // item.
            relId = null;
            mBinding.cdAdd.setVisibility(View.VISIBLE);
            mBinding.llMoment.setVisibility(View.GONE);
            mBinding.llChallenge.setVisibility(View.GONE);
        });
        mBinding.rvType.setAdapter(adapter);
        // Scrolling is turned off so the grid lays out all options inside the parent layout.
        mBinding.rvType.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.llFinish.setOnClickListener(v -> {
            // Confirms before leaving when there is text or at least one picture; picList.size() >
            // 1 means more than the lone placeholder.
            if (!TextUtils.isEmpty(mBinding.edtContent.getText())) {
                showDoubleWarnListen(getString(R.string.social_pub_cancel_hint), view -> finish());
            } else {
                if (picList.size() > 1) {
                    showDoubleWarnListen(getString(R.string.social_pub_cancel_hint), view -> finish());
                } else {
                    finish();
                }
            }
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
                // Shows the current length against 200; this only displays the count and does not
                // limit input.
                mBinding.tvLimit.setText(s.length() + "/200");
            }
        });

        mBinding.tvPub.setOnClickListener(v -> {
            // Text-only mode needs non-empty text and skips the reference and picture checks.
            if ("2".equals(openType)) {
                if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
                    ToastUtil.show(this, getString(R.string.social_pub_pub_hint));
                    return;
                }
                pub();
            } else {

                if ("0".equals(type)) {
                    // With no reference, text or a picture is needed; a size of at most 1 means
                    // the list holds only the placeholder.
                    if (TextUtils.isEmpty(mBinding.edtContent.getText()) && picList.size() <= 1) {
                        ToastUtil.show(this, "请填写内容或选择图片");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(relId)) {
                        ToastUtil.show(this, "请选择引用内容");
                        return;
                    }
                }

                // Cleared so that a retry after a failed upload does not send the URLs of an
                // earlier attempt twice.
                picUpList.clear();
                if (picList.size() <= 1) {
                    pub();
                } else {
                    upLoadPic();
                }
            }
        });
        // Opens the search page for the current type; its pick comes back as a "social_pub_quote"
        // event.
        mBinding.ivAdd.setOnClickListener(v -> SocialPubSearchActivity.open(this, type));
        mBinding.ivDelete.setOnClickListener(v -> {
            relId = null;
            mBinding.cdAdd.setVisibility(View.VISIBLE);
            mBinding.llMoment.setVisibility(View.GONE);
            mBinding.llChallenge.setVisibility(View.GONE);
        });
        mBinding.ivChallengeDelete.setOnClickListener(v -> {
            relId = null;
            mBinding.cdAdd.setVisibility(View.VISIBLE);
            mBinding.llMoment.setVisibility(View.GONE);
            mBinding.llChallenge.setVisibility(View.GONE);
        });
    }

    private void initAdapter() {
        mAdapter = new SocialPubAdapter2(picList);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SocialPubBean socialPubBean = mAdapter.getItem(position);
            if (socialPubBean == null) return;
            if (socialPubBean.isPub()) {
                // Allows 10 - size more pictures because size counts the placeholder: three
                // pictures plus the placeholder give 4, so six more fit, nine in total.
                SocialImageSelectActivity.launchImg(this, imgQuestCode, "social_pub_pic_add", 10 - picList.size());
            } else {
                // The placeholder sits last, so each picture's adapter position equals its index
                // in this filtered list, and the preview opens on the tapped picture.
                List<String> piclist = new ArrayList<>();
                for (SocialPubBean pub : picList) {
                    if (!pub.isPub()) {
                        piclist.add(pub.getPic());
                    }
                }
                SocialPreviewBean socialPreviewBean = new SocialPreviewBean();
                socialPreviewBean.setCurrentPosition(position);
                socialPreviewBean.setPicList(piclist);

                SocialPreviewActivity.open(this, socialPreviewBean, true);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removing from a full grid of nine leaves eight with no placeholder, so the loop
            // below adds one back at the end.
            picList.remove(position);

            if (picList.size() < 9) {
                boolean hasMore = false;
                for (SocialPubBean item : picList) {
                    if (item.isPub()) {
                        hasMore = true;
                    }
                }
                if (!hasMore) {
                    SocialPubBean bean = new SocialPubBean();
                    bean.setPub(true);
                    picList.add(bean);
                }
            }

            mAdapter.notifyDataSetChanged();
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private List<SocialPicUpBean> picUpList;

    /**
     * Uploads every non-placeholder picture path and calls pub only once all uploads succeed; on
     * error it stops with a toast and nothing is published.
     */
    public void upLoadPic() {
        // This local list of paths hides the field of the same name; the callbacks write the
        // uploaded results to the field through SocialPubActivity.this.
        List<String> picUpList = new ArrayList<>();
        for (SocialPubBean pub : picList) {
            if (!pub.isPub()) {
                picUpList.add(pub.getPic());
            }
        }
        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(picUpList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int position, String pic) {
                // Each uploaded picture is recorded with type "1" and the returned value in both
                // remaining fields, in the order the callbacks arrive.
                SocialPicUpBean bean = new SocialPicUpBean("1", pic, pic);
                SocialPubActivity.this.picUpList.add(bean);
            }

            @Override
            public void onSuccess() {
                disMissLoading();
                pub();
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
                ToastUtil.show(SocialPubActivity.this, msg);
            }
        });
    }

    /**
     * Sends the post with the current type, quote id, text and the uploaded picture list, which is
     * empty when no picture was attached.
     */
    public void pub() {
        Map<String, Object> map = new HashMap<>();
        map.put("refType", type);
        map.put("relId", relId);
        map.put("content", mBinding.edtContent.getText().toString());
        map.put("pictureList", picUpList);

        // The map is sent as one JSON string built by StringUtils.getJsonToString, not as separate
        // form fields.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialCreate(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                ToastUtil.show(SocialPubActivity.this, getString(R.string.social_pub_succ));
                // Tells other screens listening for "social_pub_refresh" to reload before this
                // page closes.
                EventBus.getDefault().post(new EventBean().setTag("social_pub_refresh"));
                finish();
            }

            @Override
            protected void onFinish() {
                // Runs after success or failure, so the loading dialog is always dismissed.
                disMissLoading();
            }
        });
    }

    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private int imgQuestCode = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == imgQuestCode) {
                String imgPath = data.getStringExtra("imgSelect");
                SocialPubBean bean = new SocialPubBean();
                bean.setPub(false);
                bean.setPic(imgPath);
                // Inserting at size - 1 keeps the placeholder last; with eight pictures plus the
                // placeholder the size becomes 10, and the line below drops the placeholder so
                // nine pictures remain.
                picList.add(picList.size() - 1, bean);
                if (picList.size() > 9) {
                    picList.remove(picList.size() - 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void event(EventBean eventBean) {
        // Each path is inserted before the last entry, and whenever the size passes nine the entry
        // at index 9 is removed; with eight pictures plus the placeholder, adding one removes the
        // placeholder.
        if ("social_pub_pic_add".equals(eventBean.getTag())) {// 选择图片后回调 图片路径
            // The event value is expected to be a List of path strings; another type fails the
            // cast.
            List<String> picList = (List<String>) eventBean.getValue();
            for (String imgPath : picList) {
                SocialPubBean bean = new SocialPubBean();
                bean.setPub(false);
                bean.setPic(imgPath);
                this.picList.add(this.picList.size() - 1, bean);
                if (this.picList.size() > 9) {
                    this.picList.remove(this.picList.size() - (this.picList.size() - 9));
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if ("social_pub_remove".equals(eventBean.getTag())) {// 移除图片
            // Removes the entry at the position sent by the preview page and restores the
            // placeholder the same way as the delete button in the grid.
            int position = eventBean.getValueInt();
            picList.remove(position);
            if (picList.size() < 9) {
                boolean hasMore = false;
                for (SocialPubBean item : picList) {
                    if (item.isPub()) {
                        hasMore = true;
                    }
                }
                if (!hasMore) {
                    SocialPubBean bean = new SocialPubBean();
                    bean.setPub(true);
                    picList.add(bean);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if ("social_pub_quote".equals(eventBean.getTag())) {
            // The value's class depends on the current type: type "1" carries a LibraryMomentBean,
            // "3" a MarketPackageBean, and any other type a HomeChallengeBean; a mismatch fails
            // the cast.
            if ("1".equals(type)) {
                LibraryMomentBean bean = (LibraryMomentBean) eventBean.getValue();
                relId = bean.getId();
                // The moment and market package quotes share the llMoment card and show only a
                // cover image, while challenges use their own card with a name.
                mBinding.cdAdd.setVisibility(View.GONE);
                mBinding.llMoment.setVisibility(View.VISIBLE);
                mBinding.llChallenge.setVisibility(View.GONE);

                ImgUtils.loadImg(this, bean.getCoverFileUrl(), mBinding.iv);

            } else if ("3".equals(type)) {
                MarketPackageBean bean = (MarketPackageBean) eventBean.getValue();
                relId = bean.getId();
                mBinding.cdAdd.setVisibility(View.GONE);
                mBinding.llMoment.setVisibility(View.VISIBLE);
                mBinding.llChallenge.setVisibility(View.GONE);

                ImgUtils.loadImg(this, bean.getImageUrl(), mBinding.iv);


            } else {
                HomeChallengeBean bean = (HomeChallengeBean) eventBean.getValue();
                relId = bean.getId();
                mBinding.cdAdd.setVisibility(View.GONE);
                mBinding.llMoment.setVisibility(View.GONE);
                mBinding.llChallenge.setVisibility(View.VISIBLE);
                mBinding.tvChallenge.setText(bean.getName());

                ImgUtils.loadImg(this, bean.getCoverPicUrl(), mBinding.ivChallenge);

            }
        }
    }

}
