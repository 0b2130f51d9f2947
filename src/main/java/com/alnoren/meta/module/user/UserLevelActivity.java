/*
 * Shows the membership level screen. The level passed in is sent to the server, and the returned
 * config fills the header images, the next-level requirement and a four-column grid of privileges.
 * afterCreate runs its steps in a fixed order: it reads the level, attaches the adapter to mList,
 * and only then requests the details. This way the adapter already exists when setView refills the
 * shared list.
 */
package com.alnoren.meta.module.user;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserLevelBinding;
import com.alnoren.meta.module.user.adapter.UserLevelAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.ConfigLevelBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * description: 会员等级
 */
public class UserLevelActivity extends AbsBaseLoadActivity {
    private ActUserLevelBinding mBinding;
    private UserLevelAdapter mAdapter;
    /**
     * Shared with the adapter. setView clears and refills this same list object instead of
     * replacing it, so the adapter sees the new items.
     */
    private ArrayList<ConfigLevelBean.PrivilegeDetailListBean> mList;
    /**
     * Level text from the "dataSign" extra; it stays null if getIntent() returned null.
     */
    private String level;

    /**
     * 打开页面
     */
    public static void open(Context context, String level) {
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

    private void initListener() {
    }

    private void getDetail() {
        Map<String, Object> model = new HashMap<>();
        // Appending "" turns a null level into the text "null", so the server gets a string rather
        // than a JSON null.
        model.put("level", level + "");

        String json = StringUtils.getJsonToString(model);
        Call<BaseResponseModel<ConfigLevelBean>> call = RetrofitUtils.createApi(UserApiServer.class).configLevel(json);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ConfigLevelBean>(this) {
            @Override
            protected void onSuccess(ConfigLevelBean data, String SucMsg) {
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(ConfigLevelBean info) {
        /**  头像 */
        ImgUtils.loadImg(this, info.getHeadPic(), mBinding.imgHead);
        /**  等级标题 */
        ImgUtils.loadImg(this, info.getTitlePic(), mBinding.imgTitle);

        /**  升级条件 */
        if (info.getLevelNext() == null) {
            // With no next level, the whole requirement row is hidden.
            mBinding.llNext.setVisibility(View.GONE);
        } else {
            mBinding.llNext.setVisibility(View.VISIBLE);
            mBinding.tvNameYaoqiu.setText(info.getLevelNext().getName() + "等级要求：");
            // Only thresholds above zero are listed. For example, 100 fans and 0 diamonds gives
            // just the fan part followed by two spaces; if both are zero, the text is empty.
            String yaoqiu = (info.getLevelNext().getFansNumber().compareTo(BigDecimal.ZERO) > 0 ? "粉丝累计>" + info.getLevelNext().getFansNumber() + "  " : "")
                    + (info.getLevelNext().getDiamondNumber().compareTo(BigDecimal.ZERO) > 0 ? "钻石累计>" + info.getLevelNext().getDiamondNumber() : "");
            // Level "0" also puts the real-name verification requirement in front of the
            // thresholds.
            if ("0".equals(info.getLevel())) {//未实名
                mBinding.tvHint.setText("实名认证  " + yaoqiu);
            } else {
                mBinding.tvHint.setText(yaoqiu);
            }
        }

        /**  权益 */
        mList.clear();
        // The privilege list replaces whatever was shown before, and the grid is redrawn.
        mList.addAll(info.getPrivilegeDetailList());
        mAdapter.notifyDataSetChanged();
    }
}
