/*
 * Shows one system notice on its own screen: the caller passes a NoticeBean as an intent extra
 * under "dataSign", and afterCreate reads it back and fills in the title, formatted creation time
 * and HTML content shown in a WebView.
 */
package com.alnoren.meta.module.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.WebViewUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActNoticeDetailBinding;
import com.alnoren.meta.module.user.bean.NoticeBean;

/**
 * 消息详情
 */
public class NoticeDetailActivity extends AbsBaseLoadActivity {

    private ActNoticeDetailBinding mBinding;
    private NoticeBean bean;


    /**
     * Does nothing when the context is null; the bean is stored as a serializable extra under
     * "dataSign".
     */
    public static void open(Context act, NoticeBean bean) {
        if (act == null) return;
        Intent intent = new Intent(act, NoticeDetailActivity.class);
        intent.putExtra("dataSign", bean);
        act.startActivity(intent);
    }

    @Override
    public View addMainView() {
        // Inflates without a parent; the base activity places the returned root as its main
        // content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_notice_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("系统消息");
        // The extra must be present, because setView reads fields from the bean without checking
        // for null.
        bean = (NoticeBean) getIntent().getSerializableExtra("dataSign");
        setView(bean);
    }

    private void setView(NoticeBean bean) {
        mBinding.tvTitle.setText(bean.getTitle());
        mBinding.tvTime.setText(DateUtil.formatLongData(bean.getCreateDatetime()));
        // The notice body is loaded as web content rather than plain text, so markup in it is
        // rendered.
        WebViewUtils.loadWebCotent(mBinding.wvContent, bean.getContent());
    }
}
