/*
 * Reveals the items obtained from a collection pack. The business code comes from the "dataSign"
 * extra and is used to fetch the pack's results. The first item's cover and name fill the header,
 * and the full list goes into a two-column grid. The open button swaps the closed view for the
 * revealed one, and the confirm button closes the screen.
 */
package com.alnoren.meta.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketPackageOpenBinding;
import com.alnoren.meta.module.market.adapter.MarketPackageOpenAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketPackageMomentBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

public class MarketPackageOpenActivity extends BaseActivity {

    public static void open(Context context, String dataSign) {
        if (context == null) return;
        Intent intent = new Intent(context, MarketPackageOpenRActivity.class);
        intent.putExtra("dataSign", dataSign);
        context.startActivity(intent);
    }

    private ActMarketPackageOpenBinding mBinding;
    /**
     * Business code read from the intent and sent as "bizCode" to fetch the pack's contents.
     */
    private String bizCode;

    // Back navigation is disabled; the screen is left through the confirm button
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_package_open);
        init();
        initListener();
        // Fetches right away, so the contents are usually loaded before the user taps open.
        getData();
    }

    private void init() {
        bizCode = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        // Opening is purely visual. It hides the closed view and shows the item view that getData
        // has already filled.
        mBinding.btnOpen.setOnClickListener(view -> {
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llGet.setVisibility(View.VISIBLE);
        });
        mBinding.btnConfirm.setOnClickListener(view -> {
            finish();
        });
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("bizCode", bizCode);
        RetrofitUtils.createApi(MarketApiServer.class).
                getPackageMoment(StringUtils.getJsonToString(params)).
                enqueue(new BaseResponseModelCallBack<MarketPackageMomentBean>(this) {

                    @Override
                    protected void onSuccess(MarketPackageMomentBean data, String desc) {
                        // A null body leaves the screen unfilled.
                        if (data == null) return;
                        setView(data);
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    private void setView(MarketPackageMomentBean bean) {
        if (bean == null) return;
        // An empty or missing list leaves the views unfilled, because the header reads element 0.
        if (CollectionUtil.isEmpty(bean.getCollectionPackDetailList())) return;

        // The header image and name come from the first obtained item only.
        ImgUtils.loadImg(this, bean.getCollectionPackDetailList().get(0).getCollectionDetailRes().getCoverFileUrl(), mBinding.iv);
        mBinding.tv.setText(bean.getCollectionPackDetailList().get(0).getCollectionDetailRes().getName());
        MarketPackageOpenAdapter adapter = new MarketPackageOpenAdapter(bean.getCollectionPackDetailList());
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page.
        mBinding.rv.setNestedScrollingEnabled(false);
    }
}
