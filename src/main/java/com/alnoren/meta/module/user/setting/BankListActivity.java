/*
 * Shows a list of bank entries handed in by the caller and lets the user pick one. open stores the
 * list in the intent under "dataSign", init reads it back, and the adapter is built over its
 * getList(). Tapping a row posts the chosen UserBankBean on the default EventBus with tag
 * "user_bank_list_select" and closes the screen, so only a listener for that tag receives the
 * choice.
 */
package com.alnoren.meta.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserBankListBinding;
import com.alnoren.meta.module.user.setting.adapter.UserBankListAdapter;
import com.alnoren.meta.module.user.setting.bean.UserBankBean;
import com.alnoren.meta.module.user.setting.bean.UserBankListBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 收款账户-选择列表
 */
public class BankListActivity extends AbsBaseLoadActivity {
    private ActUserBankListBinding mBinding;
    private UserBankListBean mData;

    /**
     * A null context is ignored, so callers need no check of their own; mData is read back with
     * getSerializableExtra and cast, so it must be Serializable.
     */
    public static void open(Context context, UserBankListBean mData) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BankListActivity.class);
        intent.putExtra("dataSign", mData);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_bank_list, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("收款账户");
        init();
    }

    private void init() {
        mData = (UserBankListBean) getIntent().getSerializableExtra("dataSign");
        // Without a list, neither the adapter nor the layout manager is set, and the RecyclerView
        // stays empty instead of failing on mData.getList().
        if (mData == null) {
            return;
        }
        initRv();
    }

    private void initRv() {
        UserBankListAdapter adapter = new UserBankListAdapter(mData.getList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            UserBankBean bean = adapter.getItem(position);
            if (bean == null) {
                return;
            }
            // The event carries the bean itself as its value, and the screen finishes right after,
            // so each opening yields at most one pick.
            EventBus.getDefault().post(new EventBean().setTag("user_bank_list_select").setValue(bean));
            finish();
        });

        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }
}
