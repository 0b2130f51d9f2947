/*
 * Shows a challenge's award list with one of four row layouts, picked from each award's type
 * string. The multi-type delegate maps types "0" to "3" to view types, each registered with its
 * own layout. convert then fills the views of whichever layout was picked, and it also gives the
 * first four positions their own background image on the shared iv view.
 */
package com.alnoren.meta.module.home.challenge.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;

import java.util.List;

public class HomeChallengeAwardAdapter extends BaseQuickAdapter<HomeChallengeBean.AwardListBean, BaseViewHolder> {
    public static final int TYPE_MOMENT = 0;
    public static final int TYPE_DIAMOND = 1;
    public static final int TYPE_SHIWU = 2;
    public static final int TYPE_ACTIVE = 3;

    public HomeChallengeAwardAdapter(List<HomeChallengeBean.AwardListBean> data) {
        super(R.layout.item_home_challenge_award, data);
        setMultiTypeDelegate(new MultiTypeDelegate<HomeChallengeBean.AwardListBean>() {
            @Override
            protected int getItemType(HomeChallengeBean.AwardListBean entity) {
                // A null or unknown type falls back to the moment layout, so type "5" is drawn
                // like a collection award.
                if ("0".equals(entity.getType())) return TYPE_MOMENT;
                else if ("1".equals(entity.getType())) return TYPE_DIAMOND;
                else if ("2".equals(entity.getType())) return TYPE_SHIWU;
                else if ("3".equals(entity.getType())) return TYPE_ACTIVE;
                return TYPE_MOMENT;
            }
        });
        // Each view type id must be registered with its layout here, or the delegate has no layout
        // for items of that type.
        getMultiTypeDelegate()
                .registerItemType(TYPE_MOMENT, R.layout.item_home_challenge_award_moment)
                .registerItemType(TYPE_DIAMOND, R.layout.item_home_challenge_award_diamond)
                .registerItemType(TYPE_SHIWU, R.layout.item_home_challenge_award_shiwu)
                .registerItemType(TYPE_ACTIVE, R.layout.item_home_challenge_award_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChallengeBean.AwardListBean item) {
        // Only positions 0–3 get their own background image. Later positions have it cleared.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundRes(R.id.iv, R.mipmap.home_challenge_award1);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setBackgroundRes(R.id.iv, R.mipmap.home_challenge_award2);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setBackgroundRes(R.id.iv, R.mipmap.home_challenge_award3);
        } else if (helper.getLayoutPosition() == 3) {
            helper.setBackgroundRes(R.id.iv, R.mipmap.home_challenge_award4);
        } else {
            // Clearing with 0 removes any image left by a recycled row that earlier sat at
            // positions 0 to 3.
            helper.setBackgroundRes(R.id.iv, 0);
        }

        if (helper.getItemViewType() == HomeChallengeAwardAdapter.TYPE_MOMENT) {
            // A moment row reads its cover and name from the nested collection, which must not be
            // null.
            ImgUtils.loadImg(mContext, item.getCollection().getCoverFileUrl(), (ImageView) helper.getView(R.id.iv_coverPicUrl));
            helper.setText(R.id.tv_name, item.getCollection().getName());
        } else if (HomeChallengeAwardAdapter.TYPE_DIAMOND == helper.getItemViewType()) {
            // A diamond row shows only the quantity followed by a fixed suffix and loads no image.
            helper.setText(R.id.tv, item.getQuantity() + " 钻石");
        } else if (HomeChallengeAwardAdapter.TYPE_SHIWU == helper.getItemViewType()) {
            // Only the first image URL is used; an empty image list throws
            // IndexOutOfBoundsException.
            ImgUtils.loadImg(mContext, item.getImageUrlList().get(0), (ImageView) helper.getView(R.id.iv_coverPicUrl));
            helper.setText(R.id.tv_name, item.getName());
        } else if (HomeChallengeAwardAdapter.TYPE_ACTIVE == helper.getItemViewType()) {
            ImgUtils.loadImg(mContext, item.getImageUrlList().get(0), (ImageView) helper.getView(R.id.iv_coverPicUrl));
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
