/*
 * A title bar view. The constructor inflates its layout through view binding and hides the right
 * container, right image, right text and middle image until setters show them. llRight, the right
 * container, is visible only while its text or its image is visible. Each right-side setter ends
 * by recomputing that in updateRightVisible. Click listeners go to the back area on the left and
 * to both right-side containers.
 */
package com.lw.baselibrary.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lw.baselibrary.databinding.CommonTitleInfoBinding;

/**
 * 界面标题栏（common_title_info）：左边返回，中间标题，右边文字或图片
 */
public class TopTitleView extends FrameLayout {

    private CommonTitleInfoBinding mBinding;

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated layout root is added as a child of this
        // FrameLayout.
        mBinding = CommonTitleInfoBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.llRight.setVisibility(GONE);
        mBinding.imgRight.setVisibility(GONE);
        mBinding.tvTopRight.setVisibility(GONE);
        mBinding.ivMid.setVisibility(GONE);
    }

    public void setMidTitle(String title) {
        mBinding.tvTopTitleAbs.setText(title);
        // Setting a title also makes it visible, even if the layout started with it hidden.
        mBinding.tvTopTitleAbs.setVisibility(VISIBLE);
    }

    public void setMidTitle(int titleRes) {
        setMidTitle(getContext().getString(titleRes));
    }

    /**
     * 右边文字（空时隐藏）
     */
    public void setRightTitle(String title) {
        mBinding.tvTopRight.setText(title);
        mBinding.tvTopRight.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        updateRightVisible();
    }

    /**
     * 右边图片（0 时隐藏）
     */
    public void setRightImg(int imgRes) {
        // A resource ID of 0 hides the image but leaves the previous drawable in place.
        if (imgRes == 0) {
            mBinding.imgRight.setVisibility(GONE);
        } else {
            mBinding.imgRight.setImageResource(imgRes);
            mBinding.imgRight.setVisibility(VISIBLE);
        }
        updateRightVisible();
    }

    private void updateRightVisible() {
        // Example: if the text is set empty and an image resource is set, the image is visible and
        // the container shows. If both are cleared, the container becomes GONE.
        boolean show = mBinding.tvTopRight.getVisibility() == VISIBLE || mBinding.imgRight.getVisibility() == VISIBLE;
        mBinding.llRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftClick(View.OnClickListener listener) {
        mBinding.framImgBack.setOnClickListener(listener);
    }

    public void setRightClick(View.OnClickListener listener) {
        mBinding.fllayoutRight.setOnClickListener(listener);
        // The same listener is set on fllayoutRight and llRight, so it fires from whichever of the
        // two receives the tap.
        mBinding.llRight.setOnClickListener(listener);
    }
}
