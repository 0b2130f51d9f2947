/*
 * Shows one challenge award, with its name as the title, its text, and its images in a list. open
 * passes the award as a serializable extra under "dataSign". afterCreate reads it back in init
 * before setView fills the views, since setView uses the bean.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeChallengeAwardDetailBinding;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeAwardPicAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;

public class HomeChallengeAwardDetailAct extends AbsBaseLoadActivity{

    private ActHomeChallengeAwardDetailBinding mBinding;


    private HomeChallengeBean.AwardListBean bean;

    /**
     * A null context is ignored. The bean is read back with getSerializableExtra, so it travels as
     * a Serializable.
     */
    public static void open(Context context, HomeChallengeBean.AwardListBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeAwardDetailAct.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);

    }
    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_home_challenge_award_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        setView();
    }
    private void init(){
        bean = (HomeChallengeBean.AwardListBean)getIntent().getSerializableExtra("dataSign");
        // The award name becomes the screen title, so the extra from open has to be present.
        setActTitle(bean.getName());
    }
    private void setView(){
        mBinding.tvContent.setText(bean.getContent());
        HomeChallengeAwardPicAdapter adapter = new HomeChallengeAwardPicAdapter(bean.getImageUrlList());
        mBinding.rv.setAdapter(adapter);
        // Vertical scrolling is turned off for this list, so it never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.rv.setLayoutManager(layoutManager);
    }

}
