/*
 * Holds an Activity and an optional Retrofit call. clear() cancels that call if one is set, then
 * drops both references so neither outlives the screen.
 */
package com.alnoren.meta.module.social.helper;

import android.app.Activity;

import com.alnoren.meta.module.social.bean.SocialDetailBean;

import retrofit2.Call;

public class SocialPresenter {

    private Call call;
    private Activity mActivity;


    public SocialPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public void clear() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        mActivity = null;
    }

    private void like(SocialDetailBean bean, int upNumber) {
    }

    /**
     * Nested callback type with a start hook and a success hook.
     */
    public interface SocialInterface {

        void start();

        void succ();
    }

}
