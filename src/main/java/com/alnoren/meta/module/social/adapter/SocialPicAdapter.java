/*
 * Shows post image URLs in a grid: a lone image gets one full-width cell sized from a width and
 * height read out of its URL, while two or more get square tiles three to a row. The constructor's
 * delegate picks the type and convert reads it back to choose the sizing.
 */
package com.alnoren.meta.module.social.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;

import java.util.List;

public class SocialPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static final int TYPE_SINGLE = 0x1;
    public static final int TYPE_MULTIPLE = 0x2;

    public SocialPicAdapter(List<String> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<String>() {
            @Override
            protected int getItemType(String bean) {
                // The type comes from the size of the constructor's list, not from the item, so
                // every cell shares one layout.
                if (data.size() == 1) {
                    return TYPE_SINGLE;
                } else {
                    return TYPE_MULTIPLE;
                }
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_SINGLE, R.layout.item_social_pic_single)
                .registerItemType(TYPE_MULTIPLE, R.layout.item_social_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (helper.getItemViewType() == TYPE_MULTIPLE) {
            // The tile side uses integer division: at 1080px wide and density 3 it is (1080 - 60)
            // / 3 = 340px.
            int size = (DisplayHelper.getScreenWidth(mContext) - DisplayHelper.dp2px(mContext, 20)) / 3;
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_root).getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            helper.getView(R.id.ll_root).setLayoutParams(layoutParams);
            ImgUtils.loadImg(mContext, item, helper.getView(R.id.iv_pic));
        } else {
            // Reset to 240dp on each bind so a recycled cell drops an older height; it stays when
            // parsing fails or the image is not landscape.
            helper.getView(R.id.ll_root).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.dp2px(mContext, 240)));
            try {
                // Takes the text before the first dot and splits it on underscores, reading the
                // last two pieces as width and height, so x_1200_800.jpg gives 1200 and 800.
                String[] stringArray = item.split("\\.")[0].split("_");
                if (stringArray.length > 2) {
                    double width = Double.parseDouble(stringArray[stringArray.length - 2]);
                    double height = Double.parseDouble(stringArray[stringArray.length - 1]);
                    if (height < width) {
                        // The height is the screen width less 15dp over the aspect ratio: 1035px /
                        // (1200 / 800) = 690px.
                        Double finHeight = (DisplayHelper.getScreenWidth(mContext) - DisplayHelper.dp2px(mContext, 15)) / (width / height);
                        helper.getView(R.id.ll_root).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finHeight.intValue()));
                    }
                }
            } catch (Exception ignored) {
            }

            ImgUtils.loadImg(mContext, item, helper.getView(R.id.iv_pic));
        }
    }
}
