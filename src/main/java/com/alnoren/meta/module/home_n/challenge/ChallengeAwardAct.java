/*
 * Shows the award detail for one challenge, using an id passed in the "dataSign" extra. onCreate
 * binds the layout, reads the id, wires the back button and starts a single detail request to
 * HomeChallengeApi. When that request succeeds, setData places fragments in one transaction: a
 * banner built from the first sell collection's files, the author, chain info for award type "0"
 * and the content tabs. setData then fills the name and tag list. The banner fragment is kept in a
 * field so permission results can be forwarded to it.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActChallengeAwardDetailBinding;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeObjectBean;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;
import com.alnoren.meta.module.home_n.component.HomeObjectAuthorFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectBannerFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectChainFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectTabContentFrg;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChallengeAwardAct extends BaseActivity {
    private ActChallengeAwardDetailBinding mBinding;
    private String id;
    /**
     * Starts true and is cleared at the end of the first setComponent call even when the banner
     * was skipped, so a later call would never build the banner.
     */
    private boolean isInit = true;
    /**
     * Stays null when setComponent skips the banner, which is why the permission callback checks
     * it.
     */
    private HomeObjectBannerFrg bannerFragment;

    /**
     * A null activity launches nothing; the id travels under the "dataSign" key that init reads
     * back.
     */
    public static void open(Activity activity, String id) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChallengeAwardAct.class);
        intent.putExtra("dataSign", id);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_challenge_award_detail);
        init();
        initListener();
        getData();
    }

    private void init() {
        // Is null if the activity was started without the extra, and that null is then sent in the
        // request.
        id = getIntent().getStringExtra("dataSign");
        mBinding.llNameTag.tvTip.setText("挑战成功即可兑换奖励");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The id is passed twice: as its own argument and inside the JSON body built from params.
        Call<BaseResponseModel<HomePeriodBean>> data = RetrofitUtils.createApi(HomeChallengeApi.class).getChallengeAwardDetail(id, StringUtils.getJsonToString(params));
        // The dialog is shown before the call is queued; onFinish below is where it gets
        // dismissed.
        showLoadingDialog();
        data.enqueue(new BaseResponseModelCallBack<HomePeriodBean>(this) {

            @Override
            protected void onSuccess(HomePeriodBean data, String SucMessage) {
                setData(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Uses replace rather than add, so each container holds only the newest fragment; everything
     * is committed together at the end.
     */
    private void setComponent(HomePeriodBean data) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HomeObjectBean item;
        // A labeled block, so each break banner jumps past the banner code to the author fragment
        // while keeping the rest of the transaction.
        banner:
        if (isInit) {
            // If there is no first collection or it has no files, only the banner is skipped;
            // author, chain and content fragments are still added.
            if (CollectionUtil.isEmpty(data.getSellCollectionList())) break banner;
            item = data.getSellCollectionList().get(0);
            if (item == null || CollectionUtil.isEmpty(item.getFileList())) break banner;

            List<MomentBannerUrlBean> imgs = new ArrayList<>();
            for (HomeObjectBean.FileListBean bean : item.getFileList()) {
                // Type "0" entries get an empty third value, while any other type also carries
                // getFirstAddress. For example, files of types "0" and "1" give ("0", addr, "")
                // and ("1", addr, firstAddr).
                if ("0".equals(bean.getType())) {
                    imgs.add(new MomentBannerUrlBean("0", bean.getAddress(), ""));
                } else {
                    imgs.add(new MomentBannerUrlBean(bean.getType(), bean.getAddress(), bean.getFirstAddress()));
                }
            }
            MomentBannerBean bannerBean = new MomentBannerBean();
            bannerBean.setFileType(data.getFileType());
            bannerBean.setCollectionId(data.getCollectionId());
            bannerBean.setList(imgs);
            bannerFragment = HomeObjectBannerFrg.getInstance(bannerBean);
            ft.replace(R.id.fl_banner, bannerFragment);
            isInit = false;
        }

        ft.replace(R.id.fl_author, HomeObjectAuthorFrg.getInstance(data.getAuthorId(), data.getAuthor(), data.getAuthorPic()));
        // For award type "0" the chain container is shown, but it is filled only when a contract
        // token exists. With a null token it stays visible and keeps whatever it held.
        if ("0".equals(data.getAwardType())) {
            mBinding.flChainInfo.setVisibility(View.VISIBLE);
            if (data.getContractToken() != null) ft.replace(R.id.fl_chainInfo, HomeObjectChainFrg.getInstance(data.getContractToken()));
        } else {
            mBinding.flChainInfo.setVisibility(View.GONE);
        }
        ft.replace(R.id.fl_content, HomeObjectTabContentFrg.getInstance(getContent(data)));
        // The response arrives asynchronously and may land after the activity state is saved;
        // commit() would throw IllegalStateException there, while this call accepts the possible
        // loss.
        ft.commitAllowingStateLoss();
        isInit = false;
    }

    /**
     * Always builds the "奖品介绍" tab first. The "权益说明" tab is added only when rightContent is
     * non-empty, and its params join lockTime, lockDay and lockHour with commas, e.g. 1, 3 and 12
     * give "1,3,12". A null part becomes the text "null".
     */
    private HomeObjectTabContentBean getContent(HomePeriodBean data) {
        HomeObjectTabContentBean bean = new HomeObjectTabContentBean();
        List<HomeObjectTabContentBean.ContentBean> list = new ArrayList<>();
        HomeObjectTabContentBean.ContentBean itemC = new HomeObjectTabContentBean.ContentBean();
        itemC.setType("content");
        itemC.setName("奖品介绍");
        itemC.setContent(data.getContent());
        itemC.setContentType(data.getContentType());
        list.add(itemC);
        if (!TextUtils.isEmpty(data.getRightContent())) {
            HomeObjectTabContentBean.ContentBean itemR = new HomeObjectTabContentBean.ContentBean();
            itemR.setType("rights");
            itemR.setName("权益说明");
            itemR.setContent(data.getRightContent());
            itemR.setContentType(data.getRightType());
            itemR.setParams(data.getLockTime() + "," + data.getLockDay() + "," + data.getLockHour());
            list.add(itemR);
        }
        bean.setList(list);
        return bean;
    }

    /**
     * Components are placed before the name and tags, so a skipped banner in setComponent still
     * leaves these filled.
     */
    private void setData(HomePeriodBean data) {
        setComponent(data);
        mBinding.llNameTag.tvCollectionName.setText(data.getName());

        //设置标签
        List<HomeWaresTagBean> tags = new ArrayList<>();
        // With no server tags only the quantity tag is shown. Its text joins the quantity with its
        // unit, e.g. 100 and "份" give "100份".
        if (CollectionUtil.isEmpty(data.getTagList())) {
            tags.add(new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "限量"));
        } else {
            int index = 0;
            for (String str : data.getTagList()) {
                // The first server tag gets the "font" style and every later one gets "back".
                tags.add(new HomeWaresTagBean(index == 0 ? "font" : "back", str));
                index++;
            }
            //限量放第二个
            tags.add(1, new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "限量"));
        }
        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(tags);
        mBinding.llNameTag.rvTag.setAdapter(tagAdapter);

        FlexboxLayoutManager manager2 = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止recycleview本身滑动
                return false;
            }
        };
        mBinding.llNameTag.rvTag.setLayoutManager(manager2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded by hand to the banner fragment kept in the field.
        if (bannerFragment != null) {
            bannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
