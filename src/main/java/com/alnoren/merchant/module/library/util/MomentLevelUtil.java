/*
 * Maps server string codes to view styling. An award level code picks the background of a level
 * label, and a file type code picks and shows a media-type icon.
 */
package com.alnoren.merchant.module.library.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alnoren.merchant.R;

public class MomentLevelUtil {
    /**
     * awardLevel must be non-null because equals is called on it. Codes "0" to "3" set a color and
     * "4" sets a drawable shape. Any other code leaves the current background unchanged.
     */
    public static void setLevelBg(Context mContext, TextView tvLevel, String awardLevel) {
        if (awardLevel.equals("0")) {
            tvLevel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_n));
        } else if (awardLevel.equals("1")) {
            tvLevel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_h));
        } else if (awardLevel.equals("2")) {
            tvLevel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_r));
        } else if (awardLevel.equals("3")) {
            tvLevel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_p));
        } else if (awardLevel.equals("4")) {
            tvLevel.setBackgroundResource(R.drawable.shape_moment_level_bg_l);
        }
    }

    /**
     * Comparing constant-first accepts null. Null, or any code other than "0", "1" or "2", falls
     * through to the 3D icon, and every branch makes the icon visible.
     */
    public static void setFileTypeIcon(ImageView iv, String fileType) {
        if ("0".equals(fileType)) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_image);
        } else if ("1".equals(fileType)) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_music);
        } else if ("2".equals(fileType)) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_video);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_3d);
        }
    }
}
