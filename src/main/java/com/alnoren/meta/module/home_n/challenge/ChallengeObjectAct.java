/*
 * Shows the detail screen for one sale item. The activity reads an id from its launching intent,
 * requests the detail once from onCreate, stores the reply, then fills a name-and-tag row and
 * swaps fragments into four slots: banner, author, chain info and content tabs. setData calls
 * setComponent first, and getContent reads the stored mData rather than an argument, so mData must
 * be set before setData runs, as onSuccess does. The banner fragment is kept in a field so
 * permission results that reach the activity can be passed on to it.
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
import com.alnoren.meta.databinding.ActChallengeObjectDetailBinding;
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

/***
 * 售卖藏品详情
 */
public class ChallengeObjectAct extends BaseActivity {
    private ActChallengeObjectDetailBinding mBinding;
    /**
     * Stays true until a banner fragment has been built, so the banner slot is filled at most once
     * while the other slots are still replaced on every setComponent call.
     */
    private boolean isInit = true;
    private String id;
    /**
     * Last detail returned by the server; getContent builds the tab content from this field, not
     * from a parameter.
     */
    private HomePeriodBean mData;

    /**
     * Held so onRequestPermissionsResult can forward results; stays null when no banner was built.
     */
    private HomeObjectBannerFrg bannerFragment;

    /**
     * Puts the id under the extra key "dataSign", which init reads back; a null context starts
     * nothing.
     */
    public static void open(Activity context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChallengeObjectAct.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_challenge_object_detail);

        // Order matters: init sets id, which getData then sends.
        init();
        initListener();
        getData();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");
        // The tip row inside the included name-and-tag layout is hidden on this screen.
        mBinding.llNameTag.llTip.setVisibility(View.GONE);
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        // The id is sent twice: as a direct argument and inside a JSON body of the form {"id":
        // id}.
        Call<BaseResponseModel<HomePeriodBean>> call = RetrofitUtils.createApi(HomeChallengeApi.class).getObjectDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<HomePeriodBean>(this) {
            @Override
            protected void onFinish() {
                disMissLoading();

            }

            @Override
            protected void onSuccess(HomePeriodBean data, String SucMessage) {
                // Stored before setData because getContent, reached through setComponent, reads
                // mData.
                mData =  data;

                setData(data);
            }
        });
    }

    /**
     * Builds one transaction that replaces the author and content slots, the chain-info slot when
     * a token exists and the banner slot on first success, then commits it allowing state loss so
     * a reply arriving after the activity saved its state does not throw.
     */
    private void setComponent(HomePeriodBean data) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();

        // A labeled block lets each failed check jump past banner building straight to the other
        // slots without nesting.
        banner:
        if(isInit){
            // If the first call has no collection, or its first item has no files, the banner is
            // skipped and isInit stays true. The next call then tries the banner again.
            if(CollectionUtil.isEmpty(data.getSellCollectionList())){
                break banner;
            }

            HomeObjectBean homeObjectBean = data.getSellCollectionList().get(0);
            if((homeObjectBean == null) ||CollectionUtil.isEmpty(homeObjectBean.getFileList())){
                break banner;
            }

            List<MomentBannerUrlBean> list = new ArrayList<>();

            // Each file becomes one banner entry; type "0" entries get an empty third value, any
            // other type also carries its first address. Files of types "0" and "1" give two
            // entries, only the second with a first address.
            for(HomeObjectBean.FileListBean fileListBean: homeObjectBean.getFileList()){
                if("0".equals(fileListBean.getType())){
                    list.add(new MomentBannerUrlBean("0", fileListBean.getAddress(),""));
                }else {
                    list.add(new MomentBannerUrlBean(fileListBean.getType(), fileListBean.getAddress(),fileListBean.getFirstAddress()));
                }
            }

            MomentBannerBean momentBannerBean = new MomentBannerBean();
            // File type and collection id come from the period itself, not from the first
            // collection item.
            momentBannerBean.setFileType(data.getFileType());
            momentBannerBean.setCollectionId(data.getCollectionId());
            momentBannerBean.setList(list);

            bannerFragment = HomeObjectBannerFrg.getInstance(momentBannerBean);
            ft.replace(R.id.fl_banner, bannerFragment);

            isInit = false;
        }

        ft.replace(R.id.fl_author, HomeObjectAuthorFrg.getInstance(data.getAuthorId(), data.getAuthor(), data.getAuthorPic()));
        // Without a contract token the chain-info slot is not replaced and keeps whatever the
        // layout holds.
        if (data.getContractToken() != null) ft.replace(R.id.fl_chainInfo, HomeObjectChainFrg.getInstance(data.getContractToken()));
        ft.replace(R.id.fl_content, HomeObjectTabContentFrg.getInstance(getContent()));

        ft.commitAllowingStateLoss();
    }

    /**
     * Always adds an intro tab, and adds a rights tab only when the rights text is non-empty, so
     * the list has one or two entries.
     */
    private HomeObjectTabContentBean getContent(){
        HomeObjectTabContentBean contentBean = new HomeObjectTabContentBean();

        List<HomeObjectTabContentBean.ContentBean> list = new ArrayList<>();

        HomeObjectTabContentBean.ContentBean contentBean1 = new HomeObjectTabContentBean.ContentBean();
        contentBean1.setType("content");
        contentBean1.setName("作品简介");
        contentBean1.setContent(mData.getContent());
        contentBean1.setContentType(mData.getContentType());
        list.add(contentBean1);

        if(!TextUtils.isEmpty(mData.getRightContent())){
            HomeObjectTabContentBean.ContentBean contentBean2 = new HomeObjectTabContentBean.ContentBean();
            contentBean2.setType("rights");
            contentBean2.setName("权益说明");
            contentBean2.setContent(mData.getRightContent());
            contentBean2.setContentType(mData.getRightType());
            // Lock time, day and hour travel as one comma-joined string; values 10, 3 and 5 give
            // "10,3,5".
            contentBean2.setParams(mData.getLockTime() + "," + mData.getLockDay() + "," + mData.getLockHour());
            list.add(contentBean2);
        }

        contentBean.setList(list);
        return contentBean;
    }


    private void setData(HomePeriodBean data) {

        setComponent(data);
        mBinding.llNameTag.tvCollectionName.setText(data.getName());

        List<HomeWaresTagBean> mTagData = new ArrayList<>();

        // With no tags, only the quantity tag is shown. With tags, the first is styled "font", the
        // rest "back", and the quantity tag is inserted at index 1, so tags A, B become A,
        // quantity, B.
        if(CollectionUtil.isEmpty(data.getTagList())){
            mTagData.add(new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "限量"));
        }else {
            int index = 0;
            for(String tag : data.getTagList()){
                mTagData.add(new HomeWaresTagBean(0 == index ? "font" : "back", tag));
                index ++;
            }

            mTagData.add(1, new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "限量"));
        }

        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(mTagData);
        mBinding.llNameTag.rvTag.setAdapter(tagAdapter);
        // The flex tag list never scrolls vertically by itself.
        mBinding.llNameTag.rvTag.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    /**
     * Permission results reach the activity, so they are handed to the banner fragment when one
     * exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(bannerFragment != null){
            bannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
