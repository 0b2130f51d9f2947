/*
 * Plays one audio URL on a page built on the Jzvd video player, showing a fixed audio background
 * image where video would appear. open passes the title and URL as intent extras. afterCreate
 * reads them, sets the page title and prepares the player. The lifecycle methods pause playback
 * when the activity pauses and release every player when it is destroyed.
 */
package com.alnoren.merchant.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.jzvd.Jzvd;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActMarketMomentAudioBinding;

public class MarketMomentAudioActivity extends AbsBaseLoadActivity  {

    private ActMarketMomentAudioBinding mBinding;
    private String url;
    private String name;

    /**
     * A null context makes this a no-op. "dataSign" carries the page title and "dataSign2" the
     * media URL.
     */
    public static void open(Context mActivity, String title,String url) {
        if(mActivity == null) {
            return;
        }
        Intent intent = new Intent(mActivity, MarketMomentAudioActivity.class);
        intent.putExtra("dataSign",title);
        intent.putExtra("dataSign2",url);
        mActivity.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_market_moment_audio, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        setView();
    }

    private void init() {
        name = getIntent().getStringExtra("dataSign");
        url = getIntent().getStringExtra("dataSign2");
        setActTitle(name);
    }

    private void setView(){
        mBinding.vd.posterImageView.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_121314));
        mBinding.vd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mBinding.vd.posterImageView.setImageResource(R.mipmap.moment_audio_bg);
        // An extra image view with the same background colour and artwork is added to the player's
        // texture container. The drawing surface therefore shows the audio artwork rather than the
        // bare video surface.
        ImageView view = new ImageView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setForegroundGravity(Gravity.CENTER);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_121314));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(R.mipmap.moment_audio_bg);
        mBinding.vd.textureViewContainer.addView(view);
        // INVISIBLE, not GONE, hides the fullscreen button while keeping its space in the layout.
        mBinding.vd.fullscreenButton.setVisibility(View.INVISIBLE);
        // The player's own title is left empty; the name appears in the activity title set by
        // setActTitle.
        mBinding.vd.setUp(url
                , "");
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all Jzvd players, not just this one, after the base class has run its destroy
        // steps.
        Jzvd.releaseAllVideos();
    }
}
