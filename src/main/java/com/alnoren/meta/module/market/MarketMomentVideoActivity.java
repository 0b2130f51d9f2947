/*
 * Plays a single moment video in a Jzvd player under a screen title. The open overloads pass the
 * title, poster thumbnail, video URL and an optional local flag as extras. afterCreate reads them,
 * sets the title and prepares the player with the URL. The local flag decides whether the poster
 * is loaded as a local image or a remote one. Playback is handed to Jzvd.goOnPlayOnPause when the
 * screen pauses, and all players are released when it is destroyed.
 */
package com.alnoren.meta.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import cn.jzvd.Jzvd;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketMomentVideoBinding;

public class MarketMomentVideoActivity extends AbsBaseLoadActivity {

    private ActMarketMomentVideoBinding mBinding;
    private String title;
    private String thumb;
    private String url;
    private boolean isLocal;

    /**
     * Leaves out "dataSign4", so the thumbnail is treated as a remote image; a null context is
     * ignored.
     */
    public static void open(Context context, String title, String thumb, String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentVideoActivity.class);
        intent.putExtra("dataSign", title);
        intent.putExtra("dataSign2", thumb);
        intent.putExtra("dataSign3", url);
        context.startActivity(intent);
    }

    public static void open(Context context, String title, String thumb, String url, boolean isLocal) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentVideoActivity.class);
        intent.putExtra("dataSign", title);
        intent.putExtra("dataSign2", thumb);
        intent.putExtra("dataSign3", url);
        intent.putExtra("dataSign4", isLocal);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        // Inflated without a parent so the base activity can place the returned root view itself.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_moment_video, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        setVideo();
    }

    private void init() {
        // Any missing extra comes back as null, and the local flag defaults to false.
        title = getIntent().getStringExtra("dataSign");
        thumb = getIntent().getStringExtra("dataSign2");
        url = getIntent().getStringExtra("dataSign3");
        isLocal = getIntent().getBooleanExtra("dataSign4", false);
        setActTitle(title);
    }

    private void setVideo() {
        // The player is set up with an empty second argument, and the poster scale type is set
        // before the thumbnail loads into posterImageView.
        mBinding.vd.setUp(url, "");
        mBinding.vd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (isLocal) {
            ImgUtils.loadLocalImage(this, thumb, mBinding.vd.posterImageView);
        } else {
            ImgUtils.loadImg(this, thumb, mBinding.vd.posterImageView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called after super.onPause so the player pauses together with the activity.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, not just this screen's, once the activity is destroyed.
        Jzvd.releaseAllVideos();
    }
}
