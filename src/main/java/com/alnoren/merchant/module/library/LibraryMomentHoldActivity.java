/*
 * Shows one library moment identified by an id passed in the launching intent. It fetches the
 * moment's detail to fill a media banner and the text fields, reports a read, and fetches a system
 * setting that decides whether the chain entry is usable. The three requests start together in
 * afterCreate and complete independently. The detail response is stored in bean, which the gather
 * and user clicks need, and the setting response is stored in showFlag, which the chain click
 * checks. Until a response arrives, the gather and user clicks do nothing and the chain click
 * behaves as if enabled.
 */
package com.alnoren.merchant.module.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActLibraryMomentHoldBinding;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentModelBean;
import com.alnoren.merchant.module.market.MarketMomentBannerFragment;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.module.social.SocialKolActivity;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LibraryMomentHoldActivity extends AbsBaseLoadActivity {

    /**
     * Does nothing for a null activity; the id travels under the "dataSign" extra, which init
     * reads back.
     */
    public static void open(Activity mActivity ,String id){
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mActivity, LibraryMomentHoldActivity.class);
        intent.putExtra("dataSign", id);
        mActivity.startActivity(intent);
    }

    private ActLibraryMomentHoldBinding mBinding;

    private String id;

    @Override
    public View addMainView() {
        mBinding= DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_hold,null,false);
        return mBinding.getRoot();
    }

    /**
     * init must run first because every request below sends the id it reads; the requests
     * themselves have no order between them.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();

        getDetail();
        doRead();
        checkMenu();
    }

    /**
     * Null until the detail request succeeds with a non-null body; both row click handlers return
     * early while it is null.
     */
    private LibraryMomentModelBean bean;

    private void init(){
        id=getIntent().getStringExtra("dataSign");
    }
    private void initListener(){
        mBinding.llGather.setOnClickListener(view -> {
            if (bean == null) {
                return;
            }
            LibraryGatherDetailActivity.open(this,bean.getCollectionDetailRes().getCategoryId());
        });

        mBinding.llUser.setOnClickListener(view -> {
            if (bean == null) {
                return;
            }
            SocialKolActivity.open(this,bean.getUserId());
        });

        // Only an explicit "0" blocks the click, so with the default "1", or any other value the
        // setting returns, the chain screen opens.
        mBinding.llChain.setOnClickListener(view -> {
            if ("0".equals(showFlag)){
                return;
            }
            LibraryMomentChainActivity.open(this,id);
        });
    }
    private void getDetail(){
        Map<String,String> HttpParams=new HashMap<>();
        HttpParams.put("id",id);
        // This local call variable shadows the bean field, which is why the callback assigns
        // through LibraryMomentHoldActivity.this.
        Call<BaseResponseModel<LibraryMomentModelBean>> bean= RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentModelDetail(id, StringUtils.getJsonToString(HttpParams));
        showLoadingDialog();
        bean.enqueue(new BaseResponseModelCallBack<LibraryMomentModelBean>(this) {
            @Override
            protected void onSuccess(LibraryMomentModelBean data, String SucMessage) {
                if (data==null){
                    return;
                }
                LibraryMomentHoldActivity.this.bean=data;
                // The banner fragment is added only while isInit is true, so a later detail
                // response would refresh the text without stacking a second banner in fl_banner.
                if (isInit)
                    setBanner(data);
                setView(data);
            }
            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Cleared only after a banner fragment is committed; a detail without files leaves it true.
     */
    private boolean isInit=true;

    private void setBanner(LibraryMomentModelBean collectionDetailRes){
        if (collectionDetailRes==null|| CollectionUtil.isEmpty(collectionDetailRes.getCollectionDetailRes().getFileList()))
            return;
        List<MomentBannerUrlBean> momentBannerUrlBeanList=new ArrayList<>();
        for (MarketMomentBean.FileListBean fileListBean:collectionDetailRes.getCollectionDetailRes().getFileList()){
            // A missing or "0" type becomes "0" with an empty first address; every other type
            // keeps its own value and first address, so a file with type "1" yields ("1", address,
            // firstAddress).
            if (TextUtils.isEmpty(fileListBean.getType())||fileListBean.getType().equals("0")){
                momentBannerUrlBeanList.add(new MomentBannerUrlBean("0",fileListBean.getAddress(),""));
            }else {
                momentBannerUrlBeanList.add(new MomentBannerUrlBean(fileListBean.getType(),fileListBean.getAddress(),fileListBean.getFirstAddress()));
            }
        }
        MomentBannerBean momentBannerBean=new MomentBannerBean();
        momentBannerBean.setList(momentBannerUrlBeanList);
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_banner, MarketMomentBannerFragment.getInstance(momentBannerBean));
        fragmentTransaction.commit();
        isInit=false;
    }

    /**
     * Assumes the detail carries non-null collection and owner objects; counts become text by
     * string concatenation, and the read count gets the suffix " 次", so 12 shows as "12 次".
     */
    private void setView(LibraryMomentModelBean collectionDetailRes){
        setActTitle(collectionDetailRes.getCollectionDetailRes().getName());
        mBinding.tvCollectCount.setText(collectionDetailRes.getCollectionDetailRes().getCollectCount()+"");
        mBinding.tvReadCount.setText(collectionDetailRes.getCollectionDetailRes().getReadCount()+" 次");
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype",collectionDetailRes.getCollectionDetailRes().getLevelType()));
        // The gather row and its divider are hidden together when there is no category id, which
        // keeps the gather click from opening a detail with an empty id.
        if (TextUtils.isEmpty(collectionDetailRes.getCollectionDetailRes().getCategoryId())){
            mBinding.llGather.setVisibility(View.GONE);
            mBinding.vLine.setVisibility(View.GONE);
        } else {
            mBinding.llGather.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.VISIBLE);
            mBinding.tvSkj.setText(collectionDetailRes.getCollectionDetailRes().getCategoryName());
        }
        mBinding.tvNickname.setText(collectionDetailRes.getOwnerUser().getNickname());
        ImgUtils.loadLogo(this,collectionDetailRes.getOwnerUser().getPhoto(),mBinding.ivAvatar);
        mBinding.tvContent.setText(collectionDetailRes.getCollectionDetailRes().getContent());
    }
    /**
     * Fire-and-forget read report; both callback methods are empty, so neither success nor failure
     * changes the screen.
     */
    private void doRead(){
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("id",id);
        RetrofitUtils.createApi(LibraryApiServer.class).doMomentModelRead(StringUtils.getJsonToString(httpParams))
                .enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

                    @Override
                    protected void onSuccess(IsSuccessModes data, String SucMessage) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
    /**
     * Starts as "1", so the chain click works before or without a setting response; the comment in
     * checkMenu gives 1 as show and 0 as hide.
     */
    private String showFlag="1";
    private void checkMenu(){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("type", "put_on");
        // Requests the "put_on" parameter group; the call is passed to addCall before it is
        // queued.
        Call<BaseResponseModel<SystemConfigListModel>> systemParameter= RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(paramsMap));
        addCall(systemParameter);
        systemParameter.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if (data==null){
                    return;
                }
                //show_flag 1 显示 0 不显示
                showFlag = data.getPut_on_show_flag();//藏品挂链

            }
            @Override
            protected void onFinish() {
                // Runs on success or failure, so after a failed request the icon and text are
                // shown from the default "1"; any value other than "1" hides them, though only "0"
                // blocks the click.
                mBinding.ivChain.setVisibility("1".equals(showFlag)?View.VISIBLE:View.GONE);
                mBinding.tvChain.setVisibility("1".equals(showFlag)?View.VISIBLE:View.GONE);
            }
        });
    }
}
