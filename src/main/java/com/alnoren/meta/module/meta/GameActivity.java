/*
 * Hosts the Unity player and keeps the URL from the launching intent as a JSON object {"url":
 * ...}. StartUnity marks Unity as started in the shared flag and sends that JSON to Unity.
 * ExitUnity opens MainActivity. onStop catches any exception from the player's stop.
 */
package com.alnoren.meta.module.meta;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alnoren.meta.MainActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends UnityPlayerActivity {
    private String PLAYER_TAG = "ROID_PLAYER";

    /**
     * Built in onCreate, so StartUnity must run after onCreate or it reads null.
     */
    private JSONObject object;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null. In that case the JSON is sent without a usable "url".
        String imgUrl = getIntent().getStringExtra("url");
        object = new JSONObject();
        try {
            object.put("url", imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(PLAYER_TAG, "img url is:" + object.toString());
    }

    /**
     * 退出unity
     */
    public void ExitUnity() {
        Log.d(PLAYER_TAG, "GameActivity -> ExitUnity()");
        try {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把url数据发送给Unity
     */
    public void StartUnity() {
        Log.d(PLAYER_TAG, "StartUnity url is:" + object.toString());
        // The flag is set before sending so that later button taps in the meta fragment also push
        // their URLs to the running Unity instance.
        UnityUtils.isStartUnity = true;
        UnityUtils.SendMessage(object.toString());
    }

    @Override
    public void onStop() {
        // An exception from the Unity player's stop is printed and swallowed rather than passed
        // on.
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
