/*
 * Shows one item's detail by id: a media banner, name, token id, prices, counts, level, author and
 * content. The detail is fetched again on every onResume, but the banner fragment is built only
 * from the first response that has files, guarded by isInit. Returning to the screen therefore
 * refreshes the text without rebuilding the banner. The latest response is kept in bean, which
 * geShareUrlRequest reads to build a share link from a config value, the user's invite code and
 * the item id.
 */
package com.alnoren.merchant.module.user_n;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActUserObjectBinding;
import com.alnoren.merchant.module.home_n.DetailOpenHelper;
import com.alnoren.merchant.module.home_n.HomeWearsBannerFragment;
import com.alnoren.merchant.module.library.LibraryMomentChainActivity;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserObjectBean;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;
import com.alnoren.merchant.util.UserLevelHelper;
import com.alnoren.merchant.view.WxShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserObjectActivity extends BaseActivity {

    /**
     * For channel "3" the start goes through DetailOpenHelper.openWithPermissionCheck with the id;
     * any other channel puts the id straight into a "dataSign" extra. A null context does nothing.
     */
    public static void open(Activity context, String id, String obtainChannel) {
        if (context == null) {
            return;
        }
        if ("3".equals(obtainChannel)) {
            DetailOpenHelper helper = new DetailOpenHelper(context);
            helper.openWithPermissionCheck(UserObjectActivity.class, id);
        } else {
            Intent intent = new Intent(context, UserObjectActivity.class);
            intent.putExtra("dataSign", id);
            context.startActivity(intent);
        }

    }

    private ActUserObjectBinding mBinding;
    private String id;
    private UserLevelHelper levelHelper;
    private UserObjectBean bean;
    /**
     * True until the banner fragment has been committed once. It stays true while responses carry
     * no files, so a later response with files can still build the banner.
     */
    private boolean isInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_user_object);
        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen so the counts and prices shown are current.
        getDetail();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(view -> finish());
        mBinding.flShare.setOnClickListener(view -> {
        });
        mBinding.llUser.setOnClickListener(view -> {
        });
        // Opens the chain view for this item's id.
        mBinding.llToken.setOnClickListener(view -> LibraryMomentChainActivity.open(this, id));
    }


    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The id is sent both as its own argument and inside the JSON params.
        Call<BaseResponseModel<UserObjectBean>> call = RetrofitUtils.createApi(UserApiServer.class).getObjectDetail(id, StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserObjectBean>(this) {
            @Override
            protected void onSuccess(UserObjectBean data, String SucMsg) {
                // A null body leaves the screen unchanged, and bean keeps its previous value.
                if (data == null) {
                    return;
                }
                bean = data;
                if (isInit) {
                    setBanner(data);
                }
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();

            }

        });
    }


    /**
     * Turns the file list into banner entries and places them in fl_banner with replace, so any
     * later call swaps the fragment instead of stacking another. A null or empty file list does
     * nothing and leaves isInit true.
     */
    private void setBanner(UserObjectBean data) {
        if (data != null && !CollectionUtil.isEmpty(data.getFileList())) {
            List<MomentBannerUrlBean> urlBeans = new ArrayList<>();
            for (UserObjectBean.FileListBean item : data.getFileList()) {
                // An empty type or "0" is shown as text; type "3" is left out of the banner
                if (!TextUtils.isEmpty(item.getType()) && !item.getType().equals("0")) {
                    if (item.getType().equals("3")) {
                        continue;
                    } else {
                        // Keeps the file's own type, address and first address.
                        MomentBannerUrlBean bean = new MomentBannerUrlBean(item.getType(), item.getAddress(), item.getFirstAddress());
                        urlBeans.add(bean);
                    }
                } else {
                    // Forced to type "0" with an empty first address.
                    MomentBannerUrlBean bean = new MomentBannerUrlBean("0", item.getAddress(), "");
                    urlBeans.add(bean);
                }
            }
            MomentBannerBean bean = new MomentBannerBean();
            bean.setFileType(data.getFileType());
            bean.setCollectionId(data.getCollectionId());
            bean.setList(urlBeans);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_banner, HomeWearsBannerFragment.getInstance(bean));
            transaction.commit();
            isInit = false;
        }
    }

    private void setView(UserObjectBean data) {
        mBinding.tvName.setText(data.getName());
        mBinding.tvTokenId.setText("Token ID：" + data.getTokenId());
        // Only the minimum price gets a "¥" prefix; the maximum price is shown as the server sent
        // it.
        mBinding.tvQuantity.setText(data.getTotalQuantity() + "份");
        mBinding.tvMaxPrice.setText(data.getMaxPrice());
        mBinding.tvMinPrice.setText("¥" + data.getMinPrice());
        mBinding.tvOfferCount.setText(data.getOfferCount() + "");
        mBinding.tvCollectCount.setText(data.getCollectCount() + "");
        // The level text is looked up in the data dictionary under "collection.leveltype", and
        // MomentLevelUtil sets the matching background for the same level.
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", data.getLevelType()));
        MomentLevelUtil.setLevelBg(this, mBinding.tvLevelType, data.getLevelType());
        mBinding.tvNickname.setText(data.getAuthor());
        ImgUtils.loadLogo(this, data.getAuthorPic(), mBinding.ivAvatar);
        // Content type "0" shows the text view and hides the image; any other type does the
        // reverse. Both views still receive the content value, so whichever one is visible has it.
        if ("0".equals(data.getContentType())) {
            mBinding.tvContent.setVisibility(View.VISIBLE);
            mBinding.ivContent.setVisibility(View.GONE);
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.ivContent.setVisibility(View.VISIBLE);
        }
        mBinding.tvContent.setText(data.getContent());
        ImgUtils.loadImg(this, data.getContent(), mBinding.ivContent);
    }

    /**
     * Posts a read mark for this id; the success body is ignored, and onFinish closes any loading
     * dialog.
     */
    private void doReadMoment() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentRead(StringUtils.getJsonToString(params));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {


            @Override
            protected void onSuccess(IsSuccessModes mode, String SucMsg) {
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取分享链接的请求
     */
    public void geShareUrlRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "buyout_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {


            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                // An empty config result opens no dialog.
                if (data == null || data.isEmpty()) {
                    return;
                }
                String shareUrl = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                new WxShareDialog(UserObjectActivity.this, R.style.TipsDialog, shareUrl, bean.getName(), bean.getContent()).show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
