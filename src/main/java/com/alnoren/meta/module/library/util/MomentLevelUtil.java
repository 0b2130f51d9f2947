/*
 * Static helpers that style list item views from string codes: one sets a label's background from
 * a level code, the other picks an icon from a file type code.
 */
package com.alnoren.meta.module.library.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alnoren.meta.R;

public class MomentLevelUtil {

    /**
     * Codes "0" to "3" each set a plain colour and "4" sets a drawable background; any other
     * value, null included, leaves the background unchanged, since equals on a literal never
     * throws.
     */
    public static void setLevelBg(Context mContext, TextView tv, String level){
        if ("0".equals(level)){
            tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_n));
        }else if ("1".equals(level)){
            tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_h));
        }else if ("2".equals(level)){
            tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_r));
        }else if ("3".equals(level)){
            tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_level_bg_p));
        }else if ("4".equals(level)){
            tv.setBackgroundResource(R.drawable.shape_moment_level_bg_l);
        }
    }


    /**
     * Every branch makes the icon visible; codes "0", "1" and "2" pick their own image, and any
     * other value, null included, falls to the last image.
     */
    public static void setFileTypeIcon(ImageView iv, String type){
        if ("0".equals(type)){
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_image);
        }else if ("1".equals(type)){
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_music);
        }else if ("2".equals(type)){
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_video);
        }else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.home_3d);
        }

    }
}
