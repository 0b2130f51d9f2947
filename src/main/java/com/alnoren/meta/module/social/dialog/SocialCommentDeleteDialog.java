/*
 * Confirmation dialog that deletes a comment and then refreshes its post. Call show(postId, id,
 * callback) to supply both ids. Confirming posts the removal. On success the dialog re-reads the
 * post detail and hands the fresh bean to the callback. The callback's onFinish and the dismissal
 * come from whichever request ends the chain, so the caller gets one complete refreshed post
 * instead of having to patch its list.
 */
package com.alnoren.meta.module.social.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The state is set by show(String, String, interface) and read later by the click handler and the
 * network callbacks. The base Dialog.show() leaves it unset, in which case confirm does nothing.
 */
public class SocialCommentDeleteDialog extends Dialog {
    private Activity mActivity;
    private String id, postId;
    private SocialCommentDeleteInterface mInterface;

    public SocialCommentDeleteDialog(Activity activity) {
        // TipsDialog is an app style from resources. Together with the full-size window set in
        // onCreate, it controls how the dialog covers the screen.
        super(activity, R.style.TipsDialog);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the layout's own root params are ignored. setLayout
        // below gives the window its size instead.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_social_comment_delete, null);
        setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Both ids are required. If either is missing, confirm silently does nothing and the
            // dialog stays open, with no request sent and no callback fired.
            if (TextUtils.isEmpty(postId)) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                return;
            }
            commentDelete();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Must run after setContentView, so the window fills the screen rather than wrapping the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * The ids and callback are stored before show(), because onCreate runs during the first show
     * and the click handler reads these fields at tap time.
     */
    public void show(String postId, String id, SocialCommentDeleteInterface mInterface) {
        this.postId = postId;
        this.id = id;
        this.mInterface = mInterface;
        show();
    }

    private void commentDelete() {
        // The comment id goes both into the path and into the JSON body {"id": id}, matching the
        // endpoint's documented body.
        Map map = new HashMap();
        map.put("id", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialCommentRemove(id, StringUtils.getJsonToString(map));
        // onStart fires before the request is queued, so the caller can show progress before any
        // callback arrives.
        if (mInterface != null) mInterface.onStart();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            // Set only on success. It hands the onFinish and dismiss duties to the refetch in
            // getSocial.
            private boolean removed;

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
               removed = true;
               getSocial();
            }

            // After a successful removal the caller's onFinish and the dismiss come from the
            // detail refetch; otherwise they run here.
            @Override
            protected void onFinish() {
                if (removed) return;
                if (mInterface != null) mInterface.onFinish();
                SocialCommentDeleteDialog.this.dismiss();
            }
        });
    }

    /**
     * 社区详情-检索
     */
    private void getSocial() {
        Map map = new HashMap();
        map.put("id", postId);
        // Refreshes the post that owned the deleted comment. A successful read passes the new
        // detail to the caller. This callback's onFinish ends the chain started by commentDelete.
        RetrofitUtils.createApi(SocialApiServer.class).getSocialDetail(postId, StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<SocialDetailBean>(mActivity) {
            @Override
            protected void onSuccess(SocialDetailBean data, String SucMsg) {
                if (mInterface != null) mInterface.onSuccess(data);
            }

            @Override
            protected void onFinish() {
                if (mInterface != null) mInterface.onFinish();
                SocialCommentDeleteDialog.this.dismiss();
            }
        });
    }

    /**
     * onStart comes once per confirmed delete. onSuccess comes only when both the removal and the
     * refetch succeed. onFinish comes from the removal callback if removal did not succeed,
     * otherwise from the refetch callback.
     */
    public interface SocialCommentDeleteInterface {

        void onStart();

        void onSuccess(SocialDetailBean bean);

        void onFinish();
    }
}
