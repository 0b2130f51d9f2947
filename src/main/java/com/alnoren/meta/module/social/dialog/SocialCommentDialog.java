/*
 * Bottom comment-input dialog for a post, optionally replying to a parent comment. After showing,
 * it scrolls the list or scroll view beneath it so the tapped item's bottom edge lines up with the
 * top of the input bar. If that item is the last one, it first appends a blank SocialDetailBean as
 * spacer space. Sending posts the comment, then re-reads the post and passes the fresh detail to
 * the callback. Every exit path runs through dissmiss, which removes the spacer again before
 * closing.
 */
package com.alnoren.meta.module.social.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.adapter.SocialAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Use one of the show overloads rather than the base Dialog.show(). Only they record the adapter
 * that dissmiss needs to remove the spacer row.
 */
public class SocialCommentDialog extends Dialog {
    public Activity mActivity;
    private String postId, parentId, hint;
    private EditText edtComment;
    /**
     * Screen y of the tapped item's bottom edge, captured before the dialog appears.
     */
    private int itemBottomY;
    private LinearLayout llComment;
    private SocialCommentInterface mInterface;
    /**
     * Null until a show overload runs. While it is null, or not a SocialAdapter, dissmiss skips
     * the spacer cleanup.
     */
    private BaseQuickAdapter mAdapter;

    public SocialCommentDialog(Activity activity, String postId, String parentId, String hint, SocialCommentInterface mInterface) {
        // A translucent, untitled theme lets the screen behind stay visible around the input bar.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.mActivity = activity;
        this.postId = postId;
        this.parentId = parentId;
        this.hint = hint;
        this.mInterface = mInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mActivity).inflate(R.layout.dialog_social_comment2, null));
        // Releasing a touch anywhere on the scroll view closes the dialog through dissmiss.
        // Returning true consumes every touch event, so that view never scrolls.
        findViewById(R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        dissmiss();
                        break;
                }
                return true;
            }
        });
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        edtComment = (EditText) findViewById(R.id.edt_comment);
        edtComment.setHint(hint);
        findViewById(R.id.tv_send).setOnClickListener(view -> {
            // An empty input shows a toast and sends nothing. A missing postId returns silently.
            if (TextUtils.isEmpty(edtComment.getText())) {
                ToastUtil.show(mActivity, mActivity.getString(R.string.social_detail_comment_input_hint));
                return;
            }
            if (TextUtils.isEmpty(postId)) {
                return;
            }
            comment();
        });
    }

    /**
     * @param mAdapter adapter
     * @param rv       recyclerview
     * @param view     item view
     */
    public void show(BaseQuickAdapter mAdapter, RecyclerView rv, View view, int position) {
        this.mAdapter = mAdapter;
        // Measured before show(), so the position is taken from the underlying screen, not from
        // the dialog's layout.
        itemBottomY = getCoordinateY(view) + view.getHeight();
        show();
        // The 300 ms delay lets the dialog's input bar be laid out, so its screen y and height are
        // real values when read.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                int inputY = getCoordinateY(llComment);
                Log.i("display", "itemBottomY = " + itemBottomY + "  input text y = " + inputY);
                // The last item has nothing below it to scroll into view. For a SocialAdapter, a
                // bottom-empty bean with the input bar's height is appended first; dissmiss later
                // removes it. Other adapters are only refreshed.
                if (position == mAdapter.getData().size() - 1) {
                    if (mAdapter instanceof SocialAdapter) {
                        ((SocialAdapter) mAdapter).getData().add(new SocialDetailBean().setBottomEmptyView(true).setBottomHeight(llComment.getHeight()));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // For example, if the item bottom is at 1200 and the input bar top at 900, the
                // list scrolls down by 300 so the item ends right above the bar. A negative
                // difference scrolls up.
                rv.smoothScrollBy(0, itemBottomY - inputY);
            }
        }, 300);
    }

    /**
     * @param mAdapter adapter
     * @param sv       scrollview
     * @param view     item view
     */
    public void show(BaseQuickAdapter mAdapter, NestedScrollView sv, View view, int position) {
        this.mAdapter = mAdapter;
        itemBottomY = getCoordinateY(view) + view.getHeight();
        show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                int inputY = getCoordinateY(llComment);
                Log.i("display", "itemBottomY = " + itemBottomY + "  input text y = " + inputY);
                if (position == mAdapter.getData().size() - 1) {
                    if (mAdapter instanceof SocialAdapter) {
                        ((SocialAdapter) mAdapter).getData().add(new SocialDetailBean().setBottomEmptyView(true).setBottomHeight(llComment.getHeight()));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Same alignment as the RecyclerView overload, applied to a NestedScrollView. The
                // spacer row appended above lengthens the adapter content inside it.
                sv.smoothScrollBy(0, itemBottomY - inputY);
            }
        }, 300);
    }

    /**
     * Reads the last item of a SocialAdapter's list, so that list must be non-empty. The spacer is
     * removed only when the last item is flagged as a bottom empty view, which makes a second call
     * harmless.
     */
    public void dissmiss() {
        if (mAdapter instanceof SocialAdapter) {
            SocialAdapter adapter = (SocialAdapter) mAdapter;
            SocialDetailBean bean = adapter.getData().get(adapter.getData().size() - 1);
            if (bean.isBottomEmptyView()) {
                adapter.getData().remove(adapter.getData().size() - 1);
                adapter.notifyDataSetChanged();
            }
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dissmiss();
    }

    /**
     * return the y coordinate of a view on screen
     */
    private int getCoordinateY(View view) {
        // Index 1 of getLocationOnScreen is the y in absolute screen pixels. Both compared
        // positions use this same frame, so their difference is a valid scroll distance.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * social - comment
     */
    private void comment() {
        // The body is {postId, content, parentId}. The parentId passed to the constructor is sent
        // even when it is null.
        Map map = new HashMap();
        map.put("postId", postId);
        map.put("content", edtComment.getText().toString());
        map.put("parentId", parentId);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialComment(StringUtils.getJsonToString(map));
        // onStart is signalled just before queueing, mirroring the delete dialog.
        if (mInterface != null) mInterface.onStart();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                getSocial();
            }

            // On failure, the caller is finished and the dialog closed here, because this
            // callback's onFinish is left empty.
            @Override
            protected void onReqFailure(String errCode, String errorMsg) {
                super.onReqFailure(errCode, errorMsg);
                if (mInterface != null) mInterface.onFinish();
                dissmiss();
            }

            // Left empty so that after a successful post, onFinish and the dismissal come from the
            // refetch in getSocial, not from here.
            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * 社区详情-检索
     */
    private void getSocial() {
        Map map = new HashMap();
        map.put("id", postId);
        // Re-reads the commented post so the caller can replace its copy with the server's updated
        // detail. This onFinish closes the dialog through dissmiss, which also removes the spacer.
        RetrofitUtils.createApi(SocialApiServer.class).getSocialDetail(postId, StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<SocialDetailBean>(mActivity) {
            @Override
            protected void onSuccess(SocialDetailBean data, String SucMsg) {
                if (mInterface != null) mInterface.onSuccess(data);
            }

            @Override
            protected void onFinish() {
                if (mInterface != null) mInterface.onFinish();
                dissmiss();
            }
        });
    }

    /**
     * onSuccess only comes after the post and the refetch both succeed. onFinish is the caller's
     * signal that the dialog is closing.
     */
    public interface SocialCommentInterface {

        void onStart();

        void onSuccess(SocialDetailBean bean);

        void onFinish();
    }
}
