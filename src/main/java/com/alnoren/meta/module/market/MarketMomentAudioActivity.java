/*
 * Plays an audio URL in a Jzvd player, with the screen titled by the name passed in the intent.
 * Both the player's poster and its texture container show the same static audio artwork on a dark
 * background, and the fullscreen button is hidden. Playback is paused when the activity pauses,
 * and all players are released on destroy.
 */
package com.alnoren.meta.module.market;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketMomentAudioBinding;

public class MarketMomentAudioActivity extends AbsBaseLoadActivity {

    private ActMarketMomentAudioBinding mBinding;

    private String name;
    private String url;


    /**
     * A null context opens nothing; name and URL travel as "dataSign" and "dataSign2", the keys
     * init reads.
     */
    public static void open(Context mContext,  String name, String url) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketMomentAudioActivity.class);
        intent.putExtra("dataSign", name);
        intent.putExtra("dataSign2", url);
        mContext.startActivity(intent);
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


        // The passed name becomes the screen title.
        setActTitle(name);

    }

    private void setView() {

        // Poster shows the audio artwork centered, without scaling up, on the page background
        // color.
        mBinding.vd.posterImageView.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_121314));
        mBinding.vd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mBinding.vd.posterImageView.setImageResource(R.mipmap.moment_audio_bg);



        // An image view that fills the texture container, with the same background and artwork as
        // the poster.
        ImageView img=new ImageView(this);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        img.setForegroundGravity(Gravity.CENTER);
        img.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_121314));
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        img.setImageResource(R.mipmap.moment_audio_bg);

        mBinding.vd.textureViewContainer.addView(img);


        // INVISIBLE rather than GONE keeps the button's space in the control bar.
        mBinding.vd.fullscreenButton.setVisibility(View.INVISIBLE);

        // The player gets an empty title because the name is already the screen title.
        mBinding.vd.setUp(url,"");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever Jzvd player is current when the screen goes to the background.
        Jzvd.goOnPlayOnPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player so audio stops once the screen is gone.
        Jzvd.releaseAllVideos();

    }
}
