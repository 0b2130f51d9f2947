/*
 * Shows one collection set: its cover, counts, average price, owner's profile and a two-column
 * grid of its moments. A single getGatherDetail request supplies everything; RefreshHelper drives
 * it, ignoring paging and calling getData, and onResume triggers that refresh so changes made in
 * the edit screen show on return. setView fills the header, offers the edit action only to the
 * owner, switches between linear and grid layout managers for empty and non-empty lists, and hands
 * the moments to RefreshHelper, which builds the adapter through getListAdapter. Taps open the
 * owner's profile or a moment's detail.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryGatherDetailBinding;
import com.alnoren.meta.module.library.adapter.LibraryGatherMomentDetailAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryGatherBean;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class LibraryGatherDetailActivity extends AbsBaseLoadActivity {

    private ActLibraryGatherDetailBinding mBinding;
    private RefreshHelper mRefreshHelper;


    /**
     * Latest loaded detail; null until the first successful request, and read by the user click
     * and the right-title click.
     */
    private LibraryGatherBean mBean;
    private String mCode;
    /**
     * Tracks whether the list currently uses the linear manager set for an empty list, so the grid
     * is rebuilt only when switching back.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * The code travels as the "dataSign" extra read in init.
     */
    public static void open(Context context, String code) {
        if (context == null) return;
        Intent intent = new Intent(context, LibraryGatherDetailActivity.class);
        intent.putExtra("dataSign", code);
        context.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        if (mBean.getUserId().equals(SPUtilHelper.getUserId())) {
            LibraryGatherCreateActivity.open(this, mCode);
        }
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_gather_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("我的藏品集详情");
        init();
        initListener();
        // Runs after init so mCode is set before the first request is made.
        initRefreshHelper(100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after creation performs the initial load; later ones reload after
        // returning from the edit screen. The null check skips the refresh if the helper has not
        // been created.
        if (mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        mCode = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.llUser.setOnClickListener(v -> {
            if (mBean == null) return;
            SocialKolActivity.open(this, mBean.getUserId());
        });
    }

    private void initRefreshHelper(int pageSize) {
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack(this) {

            @Override
            public View getRefreshLayout() {
                // Load-more is off because the whole list arrives in one detail response.
                mBinding.refreshLayout.setEnableLoadmore(false);
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List list) {
                return getListAdapter(list);
            }

            @Override
            public void getListDataRequest(int curPage, int pageSize, boolean showLoading) {
                getData();
            }
        });
        mRefreshHelper.init(pageSize);

        // Two-column grid with vertical scrolling turned off in the RecyclerView itself.
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Called by RefreshHelper with its data list; tapping an item opens that moment's detail by
     * its id.
     */
    private RecyclerView.Adapter getListAdapter(List source) {
        LibraryGatherMomentDetailAdapter mAdapter = new LibraryGatherMomentDetailAdapter(source);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentDetailActivity.open(this, mAdapter.getItem(position).getId());
        });
        return mAdapter;
    }

    private void getData() {
        HashMap map = new HashMap();
        map.put("id", mCode);

        Call<BaseResponseModel<LibraryGatherBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getGatherDetail(mCode, StringUtils.getJsonToString(map));
        // The dialog is closed in onFinish whether the request succeeds or fails.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<LibraryGatherBean>(this) {
            @Override
            protected void onSuccess(LibraryGatherBean data, String msg) {
                // A null result keeps whatever was shown before.
                if (data == null) return;
                mBean = data;
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(LibraryGatherBean bean) {
        ImgUtils.loadImg(this, bean.getImageUrl(), mBinding.iv);
        mBinding.tvName.setText(bean.getName());
        mBinding.tvContent.setText("简介：" + bean.getContent());
        // Concatenating with "" turns the numbers into text, since setText with an int would be
        // taken as a string resource id.
        mBinding.tvQuantity.setText("" + bean.getQuantity());
        mBinding.tvCollectCount.setText("" + bean.getCollectCount());
        mBinding.tvAvgPrice.setText(bean.getAvgPrice());
        mBinding.tvOfferCount.setText("" + bean.getOfferCount());

        // Owner check compares the set's user id with the stored id of the logged-in user.
        if (bean.getUserId().equals(SPUtilHelper.getUserId())) {
            setActRightTitle("编辑");
        }


        ImgUtils.loadLogo(this, bean.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvUserName.setText(bean.getUser().getNickname());
        mBinding.tvLevel.setText(bean.getUser().getMemberName());
        mBinding.tvIntro.setText("简介：" + bean.getUser().getIntroduce());

        // An empty list switches to a linear manager and sets the flag; a later non-empty list
        // rebuilds the grid only when the flag is set, so refreshes don't recreate the grid each
        // time.
        if (CollectionUtil.isEmpty(bean.getCollectionPageRes())) {
            isLinearLayoutManager = true;
            mBinding.rv.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else if (isLinearLayoutManager) {
            isLinearLayoutManager = false;
            mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // Passes the moments to the helper together with the text and image it uses for the empty
        // state.
        mRefreshHelper.setData(bean.getCollectionPageRes(), getString(R.string.std_none), R.mipmap.none_data);
    }
}
