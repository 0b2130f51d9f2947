/*
 * Shows the membership level screen for the level passed to open. afterCreate sets the title,
 * reads the level, builds a four-column grid adapter over mList and then requests the level
 * config. setView fills in the header images and the next-level requirement line, then refills
 * mList in place for the adapter. init must run before initAdapter so that mList exists when the
 * adapter is built over it.
 */
package com.alnoren.merchant.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActUserLevelBinding;
import com.alnoren.merchant.module.user.adapter.UserLevelAdapter;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.ConfigLevelBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UserLevelActivity extends AbsBaseLoadActivity {

    private ActUserLevelBinding mBinding;

    /**
     * Taken from the "dataSign" extra; it stays null if no extra was passed.
     */
    private String level;

    /**
     * The list the adapter was built over; setView clears and refills this same object instead of
     * replacing it.
     */
    private ArrayList<ConfigLevelBean.PrivilegeDetailListBean> mList;
    private UserLevelAdapter mAdapter;

    public static void open(final Context context, final String level) {
        // A null context makes open do nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserLevelActivity.class);
        intent.putExtra("dataSign", level);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_level, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("会员等级");
        init();
        initAdapter();
        initListener();
        getDetail();
    }

    private void init() {
        mList = new ArrayList<>();
        if (getIntent() != null) {
            level = getIntent().getStringExtra("dataSign");
        }
    }

    private void initAdapter() {
        mAdapter = new UserLevelAdapter(mList);
        mBinding.rvPrivilege.setAdapter(mAdapter);
        mBinding.rvPrivilege.setLayoutManager(new GridLayoutManager(this, 4));
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        // Concatenating with "" sends the text "null" when no level was passed.
        map.put("level", level + "");

        Call<BaseResponseModel<ConfigLevelBean>> call = RetrofitUtils.createApi(UserApiServer.class).configLevel(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ConfigLevelBean>(this) {
            @Override
            protected void onSuccess(ConfigLevelBean data, String SucMessage) {
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * When there is no next level, the requirement block is hidden. Otherwise each threshold above
     * zero is added; for example, fans 100 and diamonds 0 gives only the fans part. A current
     * level of "0" also puts the real-name requirement in front.
     */
    private void setView(ConfigLevelBean data) {
        ImgUtils.loadImg(this, data.getHeadPic(), mBinding.imgHead);
        ImgUtils.loadImg(this, data.getTitlePic(), mBinding.imgTitle);
        if (data.getLevelNext() == null) {
            mBinding.llNext.setVisibility(View.GONE);
        } else {
            mBinding.llNext.setVisibility(View.VISIBLE);
            mBinding.tvNameYaoqiu.setText(data.getLevelNext().getName() + "等级要求：");
            String biaoqianzhi = "";
            if (data.getLevelNext().getFansNumber().compareTo(BigDecimal.ZERO) > 0) {
                biaoqianzhi += "粉丝累计>" + data.getLevelNext().getFansNumber() + "  ";
            }
            if (data.getLevelNext().getDiamondNumber().compareTo(BigDecimal.ZERO) > 0) {
                biaoqianzhi += "钻石累计>" + data.getLevelNext().getDiamondNumber();
            }
            if (data.getLevel().equals("0")) {
                mBinding.tvHint.setText("实名认证  " + biaoqianzhi);
            } else {
                mBinding.tvHint.setText(biaoqianzhi);
            }
        }
        // Clearing before addAll keeps repeated responses from stacking duplicate privileges.
        mList.clear();
        mList.addAll(data.getPrivilegeDetailList());
        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
    }


}
