/*
 * Shows the meta screen, where each of two buttons opens the Unity-based GameActivity with a fixed
 * URL string. The same string is wrapped in JSON as {"url": ...}. It is sent to Unity straight
 * away only if a Unity session has already started, which is marked by the shared UnityUtils flag.
 * The lazy-load and visibility hooks are empty.
 */
package com.alnoren.meta.module.meta;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgMainMetaBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class AMainMetaFragment extends BaseLazyFragment {
    private FrgMainMetaBinding mBinding;

    public static AMainMetaFragment getInstance() {
        AMainMetaFragment metaFragment = new AMainMetaFragment();
        return metaFragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated through the host activity's inflater with no parent, so it is not
        // attached here; the framework attaches the returned root.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(),
                R.layout.frg_main_meta, null, false);
        init();
        initListener();
        return mBinding.getRoot();
    }

    private void init() {
    }

    private void initListener() {
        // Each button passes one string holding two image URLs joined by a comma. It is sent
        // unsplit, and the receiver must split it.
        mBinding.player1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGameActivity("http://assets.example/1643299856976.jpg,http://assets.example/1643287898259.gif");
            }
        });
        mBinding.player2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGameActivity("http://assets.example/1643287604389.jpg,http://assets.example/1643287604389.jpg");
            }
        });
    }

    /**
     * The URL reaches Unity by two routes: as the "url" intent extra, which GameActivity reads in
     * onCreate, and as JSON pushed directly when Unity is already running.
     */
    private void toGameActivity(String url) {
        try {
            Intent intent = new Intent(mActivity, GameActivity.class);
            intent.putExtra("url", url);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // isStartUnity stays false until GameActivity.StartUnity runs. Before that, only the
            // intent carries the URL.
            if (UnityUtils.isStartUnity) {
                UnityUtils.SendMessage(jsonObject.toString());
            }
            // Any failure while building or starting the intent is printed, not thrown, so a tap
            // that fails leaves the fragment in place.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
