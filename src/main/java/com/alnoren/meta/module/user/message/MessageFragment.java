/*
 * Lists the user's one-to-one chat conversations from the IM SDK, with shortcuts above the list to
 * the follower, like and comment screens. The list is reloaded through a refresh helper on each
 * resume, on a "message_read_ll" event and whenever the message manager reports an incoming
 * one-to-one message. Each load merges the fetched conversations into the current adapter data by
 * conversation ID and sorts them so the newest last message comes first. Tapping a conversation
 * first runs a user-level check and opens the chat screen only if that check passes.
 */
package com.alnoren.meta.module.user.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgUserMessageBinding;
import com.alnoren.meta.module.user.CommentAct;
import com.alnoren.meta.module.user.FollowAct;
import com.alnoren.meta.module.user.LikeAct;
import com.alnoren.meta.module.user.chat.ChatActivity;
import com.alnoren.meta.module.user.chat.bean.ChatOpenBean;
import com.alnoren.meta.module.user.message.adapter.MessageMerchantAdapter;
import com.alnoren.meta.util.UserLevelHelper;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseLazyFragment implements MessageManager.MessageHandler {

    private FrgUserMessageBinding mBinding;
    private RefreshHelper mRefreshHelper;
    private MessageMerchantAdapter mAdapter;
    /**
     * Runs the level check that gates opening a chat from this list.
     */
    private UserLevelHelper levelHelper; // 等级开通

    public static MessageFragment getInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * The helper is created in onCreateView, so the null check skips the reload when no view has
     * been built yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent and without attaching, so the returned root is attached by
        // the fragment framework.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_user_message, null, false);
        init();
        initListener();
        // The refresh helper is created with 1000 as its start page; the request below does not
        // use the page values at all.
        initRefreshHelper(1000);
        // Registration here and removal in onDestroyView tie incoming-message refreshes to the
        // view's lifetime.
        MessageManager.getInstance().addHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageManager.getInstance().removeHandler(this);
    }

    private void init() {
        levelHelper = new UserLevelHelper(mActivity);
    }

    private void initListener() {
        mBinding.llFollow.setOnClickListener(v -> { // 粉丝
            FollowAct.open(mActivity);
        });
        mBinding.llLike.setOnClickListener(v -> { // 点赞
            LikeAct.open(mActivity);
        });
        mBinding.llComment.setOnClickListener(V -> { // 评论
            CommentAct.open(mActivity);
        });
    }

    private void initRefreshHelper(int startPage) {
        mRefreshHelper = new RefreshHelper(mActivity, new BaseRefreshCallBack(mActivity) {
            @Override
            public View getRefreshLayout() {
                // Load-more is turned off, so the list only ever loads through full refreshes.
                mBinding.refreshLayout.setLoadmoreFinished(false);
                mBinding.refreshLayout.setEnableAutoLoadmore(false);
                mBinding.refreshLayout.setEnableLoadmore(false);
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List mListData) {
                return getListAdapter(mListData);
            }

            @Override
            public void getListDataRequest(int mPage, int mPageSize, boolean isShowDialog) {
                getListRequest(mPage, mPageSize, isShowDialog);
            }
        });
        mRefreshHelper.init(startPage);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    public RecyclerView.Adapter getListAdapter(List mListData) {
        // Each call replaces mAdapter, and updateConversation reads mAdapter's data, so the
        // adapter must be created before the first conversation result arrives.
        mAdapter = new MessageMerchantAdapter(mListData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            doLevelCheck(mAdapter.getItem(position));
        });
        return mAdapter;
    }

    private void doLevelCheck(V2TIMConversation item) {
        // Opening a chat requires the LEVEL_RIGHT_8 level; the loading dialog spans the check and
        // closes in onFinish.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_8, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                ChatOpenBean bean = new ChatOpenBean();
                // The chat is opened with the conversation's user ID and display name as its
                // target.
                bean.setId(item.getUserID());
                bean.setName(item.getShowName());
                bean.setConversationType(1); // 单聊
                ChatActivity.open(mActivity, bean, null);
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(mActivity, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    public void getListRequest(int mPage, int mPageSize, boolean isShowDialog) {
        // Fetches up to 500 conversations in one call starting from sequence 0; mPage, mPageSize
        // and isShowDialog are not used.
        V2TIMManager.getConversationManager().getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                // On an SDK error the list is cleared and the empty-state text and image are
                // shown.
                mRefreshHelper.setData(new ArrayList<>(), "暂无消息～", R.mipmap.none_message);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversations = v2TIMConversationResult.getConversationList();
                updateConversation(conversations, true);
            }
        });
    }

    /**
     * Builds the new list from a copy of the current adapter data, so conversations already shown
     * but missing from this result stay in the list.
     */
    private void updateConversation(List<V2TIMConversation> conversations, boolean sort) {
        List<V2TIMConversation> oldConversationList = new ArrayList<>(mAdapter.getData());
        for (int i = 0; i < conversations.size(); i++) {
            V2TIMConversation conversation = conversations.get(i);
            // Only one-to-one (C2C) conversations are kept; group conversations in the result are
            // skipped.
            if (V2TIMConversation.V2TIM_C2C == conversation.getType()) {
                boolean update = false;
                for (int j = 0; j < oldConversationList.size(); j++) {
                    V2TIMConversation oldConversation = oldConversationList.get(j);
                    // Matching is by conversation ID: a match is replaced in place with the fresh
                    // object, otherwise the conversation is added at the end.
                    if (oldConversation.getConversationID().equals(conversation.getConversationID())) {
                        update = true;
                        oldConversationList.set(j, conversation);
                        break;
                    }
                }
                if (!update) {
                    oldConversationList.add(conversation);
                }
            }
        }
        // Callers in the shown code always pass true, so the merged list is always sorted before
        // display.
        if (sort) {
            // Newest last message first. Conversations without a last message sort last.
            Collections.sort(oldConversationList, (o1, o2) -> {
                if (lastTimestamp(o1) > lastTimestamp(o2)) {
                    return -1;
                } else {
                    if (lastTimestamp(o1) == lastTimestamp(o2)) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        // The same empty-state text and image are used when the merged list has no entries.
        mRefreshHelper.setData(oldConversationList, "暂无消息～", R.mipmap.none_message);
    }

    private static long lastTimestamp(V2TIMConversation conversation) {
        // Returns 0 when there is no last message, which is why such conversations end up after
        // all timestamped ones in the descending sort.
        return conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getTimestamp();
    }

    @Subscribe
    public void event(EventBean bean) {
        // Reacts only to the tag posted after "read all" succeeds; other events are ignored.
        if ("message_read_ll".equals(bean.getTag())) { // 刷新状态，已读
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void handleInvoke(String id) {
        mRefreshHelper.onDefaultMRefresh(true);
    }
}
