/*
 * Binds each item into a card whose size, corner radius and name opacity all follow the item's
 * height value. A larger height gives a smaller, rounder card with a fainter name.
 */
package com.alnoren.meta.module.home.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.bean.HomeKolBean;

import java.util.List;

public class HomeKolAdapter extends BaseQuickAdapter<HomeKolBean, BaseViewHolder> {
    public HomeKolAdapter(List<HomeKolBean> data) {
        super(R.layout.item_home_kol, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeKolBean item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.cd).getLayoutParams();
        layoutParams.height = DisplayHelper.dp2px(mContext,130)-item.getHeight();
        // The width shrinks by height*40/75 in integer math, so the 95:130 card narrows in step
        // with its height. For example, a height of 75 px takes 75 px off the height and 40 px off
        // the width.
        layoutParams.width = DisplayHelper.dp2px(mContext,95)- item.getHeight()*40/75;

        helper.getView(R.id.cd).setLayoutParams(layoutParams);

        ImgUtils.loadImg(mContext,item.getPhoto(),(ImageView) helper.getView(R.id.iv));
        // The rate is the height divided by 75dp in pixels, computed as a float. At height 0 the
        // name is opaque with an 8dp radius. At a height equal to 75dp the name is transparent
        // with a 28dp radius.
        float rate = item.getHeight()/Float.parseFloat(DisplayHelper.dp2px(mContext,75)+"");

        Log.e("rate",rate+"");
        TextView tv = helper.getView(R.id.tv_nickname);
        tv.setText(item.getNickname());
        tv.setAlpha(1.0f-rate);

        ((CardView)helper.getView(R.id.cd)).setRadius(DisplayHelper.dp2px(mContext,(int)(8+20*rate)));


    }
}
