/*
 * Holds the views of the titled shell layout, found once by id at inflation; AbsBaseLoadActivity
 * reads titleView and flContent from it.
 */
package com.lw.baselibrary.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lw.baselibrary.R;
import com.lw.baselibrary.views.TopTitleView;

/**
 * Views of layout activity_abs_base: the title bar above the screen's own content.
 */
public class BaseLoadViews {

    private final View root;
    public final TopTitleView titleView;
    public final FrameLayout flContent;

    private BaseLoadViews(View root) {
        this.root = root;
        this.titleView = root.findViewById(R.id.base_title_view);
        this.flContent = root.findViewById(R.id.base_content);
    }

    public static BaseLoadViews inflate(LayoutInflater inflater) {
        // Inflated with no parent, since the activity sets the root as its content view.
        return new BaseLoadViews(inflater.inflate(R.layout.activity_abs_base, null, false));
    }

    public View getRoot() {
        return root;
    }
}
