/*
 * Shows a payment-result layout that takes no intent data and does no setup after creation. open
 * only starts it, and only when the context is non-null.
 */
package com.alnoren.meta.module.user.applet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserPayResultBinding;

public class UserPayResultActivity extends AbsBaseLoadActivity {
    private ActUserPayResultBinding mBinding;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserPayResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_pay_result, null, false);
        return mBinding.getRoot();
    }

    /**
     * Left empty, because the bound layout needs no data or listeners.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {

    }


    /**
     * Returning false tells the base activity not to load its top title view.
     */
    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

}
