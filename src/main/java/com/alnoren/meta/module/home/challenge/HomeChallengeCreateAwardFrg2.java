/*
 * Diamond reward page: Confirm checks that a diamond quantity has been typed and shows a toast if
 * the field is empty. Otherwise it posts a type "1" award carrying that text as the quantity,
 * tagged "challenge_award_select" so the award screen closes.
 */
package com.alnoren.meta.module.home.challenge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeChallengeCreateDiamondBinding;
import com.alnoren.meta.module.home.challenge.bean.ChallengeCreateAwardBean;

import org.greenrobot.eventbus.EventBus;

public class HomeChallengeCreateAwardFrg2 extends BaseLazyFragment {

    public static HomeChallengeCreateAwardFrg2 getInstance() {
        HomeChallengeCreateAwardFrg2 frg = new HomeChallengeCreateAwardFrg2();
        Bundle bundle = new Bundle();
        return frg;
    }

    private ItemHomeChallengeCreateDiamondBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_challenge_create_diamond, null, false);
        initListener();
        return mBinding.getRoot();
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(view -> {
            // Only emptiness is checked here; the text is passed on as typed, without parsing it
            // as a number.
            if (TextUtils.isEmpty(mBinding.edtQuantity.getText())){
                ToastUtil.show(mActivity,"请填写钻石数量");
            }else {
                ChallengeCreateAwardBean awardBean=new ChallengeCreateAwardBean();
                awardBean.setType("1");
                awardBean.setQuantity(mBinding.edtQuantity.getText().toString());
                // This uses the same event tag as the collection page, so
                // HomeChallengeCreateAwardAct closes whichever award type is confirmed.
                EventBus.getDefault().post(new EventBean().setTag("challenge_award_select").setValue(awardBean));
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
