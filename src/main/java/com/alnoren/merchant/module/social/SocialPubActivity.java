/*
 * Lets the user compose and publish a social post made of text, up to nine images and an optional
 * reference to another item whose kind is picked from a dictionary-driven type list. Three static
 * launchers pass a mode string under "dataSign" that decides whether the image grid shows and how
 * it is pre-filled. afterCreate must run init before initAdapter, because the adapter is bound to
 * the picList that init builds. Images arrive through onActivityResult or EventBus events, and a
 * chosen reference arrives through a "social_pub_quote" event. Publishing uploads any local images
 * through OSSHelper, which fills picUpList, and then pub() sends one JSON request.
 */
package com.alnoren.merchant.module.social;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActSocialPubBinding;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.merchant.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.merchant.module.market.bean.MarketPackageBean;
import com.alnoren.merchant.module.social.adapter.SocialPubAdapter2;
import com.alnoren.merchant.module.social.api.SocialApiServer;
import com.alnoren.merchant.module.social.bean.SocialImagePubBean;
import com.alnoren.merchant.module.social.bean.SocialPicUpBean;
import com.alnoren.merchant.module.social.bean.SocialPreviewBean;
import com.alnoren.merchant.module.social.bean.SocialPubBean;
import com.alnoren.merchant.util.DataDictionaryHelper;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SocialPubActivity extends AbsBaseLoadActivity {

    private ActSocialPubBinding mBinding;

    /**
     * Text-only mode "2": init hides the image grid, and the publish button only requires
     * non-empty text.
     */
    public static void openText(Context mContext) {
        if (mContext == null) return;
        Intent intent = new Intent(mContext, SocialPubActivity.class);
        intent.putExtra("dataSign", "2");
        mContext.startActivity(intent);
    }

    /**
     * Mode "1" starts the grid with this single picture, or with just the add placeholder when the
     * string is empty.
     */
    public static void openPic(Context mContext, String pic) {
        if (mContext == null) return;
        Intent intent = new Intent(mContext, SocialPubActivity.class);
        intent.putExtra("dataSign", "1");
        intent.putExtra("dataSign2", pic);
        mContext.startActivity(intent);
    }

    /**
     * Mode "3" copies the bean's picture list into the grid and keeps at most the first nine.
     */
    public static void openPic(Context mContext, SocialImagePubBean picList) {
        if (mContext == null) return;
        Intent intent = new Intent(mContext, SocialPubActivity.class);
        intent.putExtra("dataSign", "3");
        intent.putExtra("dataSign3", picList);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

    /**
     * Copied from the intent extras in init and not changed afterwards.
     */
    private String openType;
    private String singlePic;
    private SocialImagePubBean mulPic;

    /**
     * Grid backing list, shared by reference with mAdapter. While it holds fewer than nine
     * pictures, its last element is an add placeholder (isPub true), so its size is the picture
     * count plus one.
     */
    private List<SocialPubBean> picList;
    /**
     * Upload results sent as "pictureList". It is cleared before each publish attempt and filled
     * by the OSS upload callback.
     */
    private List<SocialPicUpBean> picUpList;

    private List<LibraryMomentOptionItemBean> typeList;

    /**
     * Key of the selected reference type. "0" means no reference. Otherwise a relId is required
     * before publishing.
     */
    private String type;
    /**
     * Id of the quoted item. It is set by the "social_pub_quote" event and reset to null whenever
     * the type changes or the quote is deleted.
     */
    private String relId;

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
        mulPic = (SocialImagePubBean) getIntent().getSerializableExtra("dataSign3");

        // The grid is hidden only for text mode "2", and every other mode shows it.
        mBinding.rv.setVisibility("2".equals(openType) ? View.GONE : View.VISIBLE);

        picList = new ArrayList<>();
        typeList = new ArrayList<>();
        picUpList = new ArrayList<>();

        if ("1".equals(openType)) {
            //单图
            if (!TextUtils.isEmpty(singlePic)) {
                SocialPubBean pubBean = new SocialPubBean();
                pubBean.setPub(false);
                pubBean.setPic(singlePic);
                picList.add(pubBean);
            }
        } else if ("3".equals(openType)) {
            // Mode "3" dereferences mulPic without a null check, so it needs the "dataSign3"
            // extra.
            for (String s : mulPic.getPicList()) {
                SocialPubBean bean = new SocialPubBean();
                bean.setPub(false);
                bean.setPic(s);
                picList.add(bean);
            }

            // Caps the list at nine pictures before the placeholder rule below runs, so nine
            // pictures leave no add slot.
            if (picList.size() > 9) {
                picList.subList(9, picList.size()).clear();
            }
        } else if ("4".equals(openType)) {

        }

        // trailing placeholder item used as the "add picture" button
        if (picList.size() < 9) {
            SocialPubBean bean = new SocialPubBean();
            bean.setPub(true);
            picList.add(bean);
        }
    }

    private void initOption() {
        List<DataDictionary> list = DataDictionaryHelper.getListByParentKey("post_ref_type");
        typeList.clear();
        for (DataDictionary o : list) {
            typeList.add(new LibraryMomentOptionItemBean(o.getKey(), o.getValue()));
        }

        // Preselects the first dictionary entry. This needs "post_ref_type" to be non-empty,
        // otherwise get(0) throws.
        typeList.get(0).setSelect(true);
        type = typeList.get(0).getKey();

        LibraryMomentOptionItemAdapter itemAdapter = new LibraryMomentOptionItemAdapter(typeList);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentOptionItemBean bean = itemAdapter.getItem(position);
            // Tapping the already-selected type does nothing, so an existing quote survives.
            if (bean.isSelect()) return;
            for (LibraryMomentOptionItemBean o : itemAdapter.getData()) {
                o.setSelect(false);
            }

            bean.setSelect(true);
            type = bean.getKey();
            itemAdapter.notifyDataSetChanged();
            mBinding.tvName.setText("选择" + bean.getName());

            // Type "0" hides the reference area, and any other type shows it so a quote can be
            // added.
            if ("0".equals(type)) {
                mBinding.llRef.setVisibility(View.GONE);
            } else {
                mBinding.llRef.setVisibility(View.VISIBLE);
            }

            // Switching type drops the previous quote, because the quoted item belongs to the old
            // type's kind.
            relId = null;
            mBinding.cdAdd.setVisibility(View.VISIBLE);
            mBinding.llMoment.setVisibility(View.GONE);
            mBinding.llChallenge.setVisibility(View.GONE);
        });
        mBinding.rvType.setAdapter(itemAdapter);
        // Three-column grid whose own vertical scrolling is disabled.
        mBinding.rvType.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.llFinish.setOnClickListener(v -> {
            // Leaving asks for confirmation when there is text, or when picList.size() > 1, which
            // means at least one real picture besides the placeholder. Otherwise it finishes
            // directly.
            if (!TextUtils.isEmpty(mBinding.edtContent.getText())) {
                showDoubleWarnListen(getString(R.string.social_pub_cancel_hint), v12 -> finish());
            } else {
                if (picList.size() > 1) {
                    showDoubleWarnListen(getString(R.string.social_pub_cancel_hint), v12 -> finish());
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
                // Shows the current length against 200. Only the counter is updated here.
                mBinding.tvLimit.setText(s.length() + "/200");
            }
        });

        mBinding.tvPub.setOnClickListener(v -> {
            // Text mode skips the type and reference checks and never uploads pictures.
            if ("2".equals(openType)) {
                if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
                    ToastUtil.show(this, getString(R.string.social_pub_pub_hint));
                } else {
                    pub();
                }
            } else {
                if ("0".equals(type)) {
                    // Size <= 1 means only the placeholder is present, so type "0" needs either
                    // text or a picture.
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

                // Clears results from a previous attempt so a retry does not send duplicate
                // picture entries.
                picUpList.clear();
                // With no real pictures it publishes straight away with an empty pictureList.
                // Otherwise it uploads first, and upLoadPic calls pub() on success.
                if (picList.size() <= 1) {
                    pub();
                } else {
                    upLoadPic();
                }
            }
        });

        mBinding.ivAdd.setOnClickListener(v -> {
            // Opens the search screen for the current type key. The item the user picks there
            // comes back as a "social_pub_quote" event.
            SocialPubSearchActivity.open(this, type);
        });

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

    private SocialPubAdapter2 mAdapter;

    private void initAdapter() {
        mAdapter = new SocialPubAdapter2(picList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SocialPubBean pubBean = mAdapter.getItem(position);
            if (pubBean == null) return;
            if (pubBean.isPub()) {
                // Asks for up to 10 - picList.size() pictures, because the size includes the
                // placeholder. For example, 3 pictures give size 4, so 6 more are allowed,
                // reaching 9. The tag matches the "social_pub_pic_add" event handled below.
                SocialImageSelectActivity.launchImg(this, imgQuestCode, "social_pub_pic_add", 10 - picList.size());
            } else {
                List<String> gridList = new ArrayList<>();
                for (SocialPubBean o : picList) {
                    if (!o.isPub()) {
                        gridList.add(o.getPic());
                    }
                }

                SocialPreviewBean previewBean = new SocialPreviewBean();
                // The position matches gridList because the placeholder is always last and is
                // skipped.
                previewBean.setCurrentPosition(position);
                previewBean.setPicList(gridList);
                SocialPreviewActivity.open(this, previewBean, true);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A child-view click on a row removes that row. If the list was full with nine
            // pictures and no placeholder, the check below restores the add slot.
            picList.remove(position);

            if (picList.size() < 9) {
                boolean isAdd = false;
                for (SocialPubBean o : picList) {
                    if (o.isPub()) {
                        isAdd = true;
                    }
                }

                if (!isAdd) {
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

    public void upLoadPic() {
        List<String> list = new ArrayList<>();
        for (SocialPubBean o : picList) {
            if (!o.isPub()) {
                list.add(o.getPic());
            }
        }

        showLoadingDialog();
        // Sends only real pictures. onChange adds one SocialPicUpBean per uploaded item, using the
        // callback string for both fields, and onSuccess then publishes.
        new OSSHelper(this).upLoadListPic(list, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int i, String s) {
                picUpList.add(new SocialPicUpBean("1", s, s));
            }

            @Override
            public void onSuccess() {
                disMissLoading();
                pub();
            }

            @Override
            public void onError(String msg) {
                // On failure it shows the message and does not publish, so picUpList may hold a
                // partial set until the next attempt clears it.
                disMissLoading();
                ToastUtil.show(SocialPubActivity.this, msg);
            }
        });
    }

    public void pub() {
        // Builds the request body. relId is null for type "0" or in text mode, and picUpList is
        // empty when there were no pictures.
        HashMap<String, Object> map = new HashMap<>();
        map.put("refType", type);
        map.put("relId", relId);
        map.put("content", mBinding.edtContent.getText().toString());
        map.put("pictureList", picUpList);

        Call<BaseResponseModel<IsSuccessModes>> data = RetrofitUtils.createApi(SocialApiServer.class).doSocialCreate(StringUtils.getJsonToString(map));
        showLoadingDialog();
        data.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                ToastUtil.show(SocialPubActivity.this, getString(R.string.social_pub_succ));
                // Tells listeners of "social_pub_refresh" that a new post exists, then closes the
                // screen.
                EventBus.getDefault().post(new EventBean().setTag("social_pub_refresh"));
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Request code shared with onActivityResult to recognise a single-image pick result.
     */
    private int imgQuestCode = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == imgQuestCode) {
                String selectImage = data.getStringExtra("imgSelect");

                SocialPubBean pubBean = new SocialPubBean();
                pubBean.setPub(false);
                pubBean.setPic(selectImage);
                // Inserts before the last element, which is the placeholder. If the list then has
                // 10 elements, the placeholder at index 9 is removed, leaving exactly nine
                // pictures.
                picList.add(picList.size() - 1, pubBean);
                if (picList.size() > 9) {
                    picList.remove(picList.size() - 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void event(EventBean msg) {
        // Receives the pictures picked through SocialImageSelectActivity, which is launched with
        // this tag in initAdapter.
        if (msg.getTag().equals("social_pub_pic_add")) {
            List<String> imgList = (List<String>) msg.getValue();
            for (String image : imgList) {
                SocialPubBean pubBean = new SocialPubBean();
                pubBean.setPub(false);
                pubBean.setPic(image);
                picList.add(picList.size() - 1, pubBean);

                if (picList.size() > 9) {
                    // The expression simplifies to index 9. On the first overflow that index holds
                    // the placeholder, because each insertion goes before the last element.
                    picList.remove(picList.size() - (picList.size() - 9));
                }
            }

            mAdapter.notifyDataSetChanged();
        } else if (msg.getTag().equals("social_pub_remove")) {
            // Removes by an index supplied by the sender, which must refer to a current picList
            // position. It then re-adds the placeholder the same way the in-grid delete does.
            int position = msg.getValueInt();
            picList.remove(position);

            if (picList.size() < 9) {
                boolean isAdd = false;
                for (SocialPubBean o : picList) {
                    if (o.isPub()) {
                        isAdd = true;
                    }
                }

                if (!isAdd) {
                    SocialPubBean bean = new SocialPubBean();
                    bean.setPub(true);
                    picList.add(bean);
                }
            }

            mAdapter.notifyDataSetChanged();
        } else if (msg.getTag().equals("social_pub_quote")) {
            // The payload class depends on the selected type: "1" carries a LibraryMomentBean and
            // "3" a MarketPackageBean, both shown in the moment card, and any other non-zero type
            // carries a HomeChallengeBean shown in the challenge card.
            if ("1".equals(type)) {
                LibraryMomentBean bean = (LibraryMomentBean) msg.getValue();
                relId = bean.getId();

                mBinding.cdAdd.setVisibility(View.GONE);
                mBinding.llMoment.setVisibility(View.VISIBLE);
                mBinding.llChallenge.setVisibility(View.GONE);
                ImgUtils.loadImg(this, bean.getCoverFileUrl(), mBinding.iv);
            } else if ("3".equals(type)) {
                MarketPackageBean bean = (MarketPackageBean) msg.getValue();
                relId = bean.getId();

                mBinding.cdAdd.setVisibility(View.GONE);
                mBinding.llMoment.setVisibility(View.VISIBLE);
                mBinding.llChallenge.setVisibility(View.GONE);
                ImgUtils.loadImg(this, bean.getImageUrl(), mBinding.iv);
            } else {
                HomeChallengeBean bean = (HomeChallengeBean) msg.getValue();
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
