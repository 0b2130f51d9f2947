/*
 * Shows a one-to-one chat with the peer named in the ChatOpenBean extra, using the Tencent IM
 * V2TIM SDK for history, sending and receiving. On create it reads the extras, builds the adapter,
 * wires the input, photo and pull-to-refresh handlers, registers a receive listener, and then
 * loads the latest history page. Everything on screen lives in the field list, which is the
 * adapter's backing data in display order, oldest at the top. v2TIMMessageList keeps the raw SDK
 * messages in fetch order and is used only to anchor paging. A picked photo goes through an OSS
 * upload and is sent as a custom JSON message with msg "0"; tapping such a message opens
 * ChatImageActivity.
 */
package com.alnoren.meta.module.user.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lw.baselibrary.activitys.ImageSelectActivity;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActChatBinding;
import com.alnoren.meta.module.user.chat.adpter.ChatAdapter;
import com.alnoren.meta.module.user.chat.bean.ChatCustomMessage;
import com.alnoren.meta.module.user.chat.bean.ChatImageBean;
import com.alnoren.meta.module.user.chat.bean.ChatMessageBean;
import com.alnoren.meta.module.user.chat.bean.ChatOpenBean;
import com.alnoren.meta.util.oss.OSSHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends AbsBaseLoadActivity {
    ActChatBinding mBinding;
    ChatAdapter mAdapter;
    private boolean isMoreShow = false;
    private ChatOpenBean mBean;
    /**
     * Optional second extra; setView reads its data only when its msg text is non-empty.
     */
    private ChatCustomMessage mCustomMessage;
    private ChatCustomMessage.CustomMessageData messageData;
    /**
     * Raw SDK messages in the order batches arrived, appended batch by batch, so the last element
     * is the oldest message fetched so far.
     */
    List<V2TIMMessage> v2TIMMessageList;
    /**
     * Adapter backing list shared by all loading, sending and receiving paths; index 0 is the
     * oldest loaded message.
     */
    List<ChatMessageBean> list;
    /**
     * Kept so onDestroy can remove the same listener instance it registered.
     */
    private V2TIMSimpleMsgListener simpleMsgListener;
    public static String OPEN_TYPE_WEARS = "1";
    public static String OPEN_TYPE_ORDER = "2";
    public static String OPEN_TYPE_AFTER = "3";

    /**
     * A null context returns silently. The bean must be non-null, because init reads its name, id
     * and conversation type without a check.
     */
    public static void open(Context context, ChatOpenBean bean, ChatCustomMessage customMessage) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", customMessage);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_chat, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {

        // Order matters: init creates the lists and reads mBean, initAdapter needs list, and the
        // listener and history callbacks both notify mAdapter, so those two must run after it.
        init();
        initAdapter();
        initListener();
        initMessageListener();
        getChatMessage();
    }


    private void init() {
        v2TIMMessageList = new ArrayList<>();
        list = new ArrayList<>();
        mBean = (ChatOpenBean) getIntent().getSerializableExtra("dataSign");
        mCustomMessage = (ChatCustomMessage) getIntent().getSerializableExtra("dataSign2");
        // Throws if the activity was started without the "dataSign" extra.
        setActTitle(mBean.getName());

        setView();
    }

    private void setView() {
        if (mCustomMessage != null && !TextUtils.isEmpty(mCustomMessage.getMsg())) {
            messageData = mCustomMessage.getData();
        }
    }


    private void initAdapter() {

        mAdapter = new ChatAdapter(this, list);
        // Only custom messages whose msg is "0" react to a tap; they open the viewer on a
        // one-image list at index 0. Text items and other msg codes do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatMessageBean item = mAdapter.getItem(position);
            if (item == null) return;
            switch (item.getMessageType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                    switch (item.getCustomMessage().getMsg()) {
                        // image message
                        case "0": {
                            ChatImageBean bean = new ChatImageBean();
                            List<String> strings = new ArrayList<>();
                            strings.add(item.getCustomMessage().getData().getImg());
                            bean.setList(strings);
                            ChatImageActivity.open(this, bean, 0);
                            break;
                        }
                    }
                }
            }
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * 输入框完成操作
     */
    private void initListener() {
        mBinding.edt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME send action is handled. Empty input gets a toast, and returning false
            // leaves the event unconsumed in both branches.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (TextUtils.isEmpty(mBinding.edt.getText())) {
                    ToastUtil.show(ChatActivity.this, "请输入内容");
                    return false;
                }
                sendMessage(mBinding.edt.getText().toString());
                // The field is cleared as soon as the send is requested, without waiting for the
                // callback.
                mBinding.edt.setText("");
            }
            return false;
        });
        //添加照片
        mBinding.llPic.setOnClickListener(v -> {
            // Request code 100 is the one onActivityResult routes to uploadPic.
            ImageSelectActivity.launch(this, 100);
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {

            if (mBean.getConversationType() == V2TIMConversation.V2TIM_C2C) {
                if (v2TIMMessageList.size() > 0) {
                    // Batches are treated as newest-first, so the last stored message is the
                    // oldest one, and the next 10 messages older than it are requested. With
                    // nothing stored yet, the else branch just ends the refresh.
                    V2TIMMessage v2TIMMessage = v2TIMMessageList.get(v2TIMMessageList.size() - 1);
                    V2TIMManager.getMessageManager().getC2CHistoryMessageList(mBean.getId(), 10, v2TIMMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            // 拉取消息异常，打印错误信息
                            Log.e("TIM_CHAT", "loadChatMessages getC2CHistoryMessageList failed, code = " + code + ", desc = " + desc);
                            refreshLayout.finishRefresh(0);
                        }

                        @Override
                        public void onSuccess(List<V2TIMMessage> messages) {
                            refreshLayout.finishRefresh(0);
                            List<V2TIMMessage> m = new ArrayList<V2TIMMessage>(messages);
                            Log.e("ChatActivity", "messages==" + m.size());
                            // Example: a page of 10 is reversed to oldest-first and inserted at
                            // indices 0–9. Scrolling to index 9 lands on the newest of the new
                            // batch, which sits just above the previously top item.
                            Collections.reverse(m);
                            list.addAll(0, TIMMessageToMessage(m));
                            mAdapter.notifyItemRangeInserted(0, m.size());
                            ((LinearLayoutManager) mBinding.rv.getLayoutManager()).scrollToPosition(m.size() - 1);
                            // The unreversed batch is appended so the last element remains the
                            // oldest message for the next page.
                            v2TIMMessageList.addAll(messages);
                        }
                    });
                } else {
                    refreshLayout.finishRefresh(0);
                }

            }
        });

    }

    /**
     * 聊天消息监听
     */
    private void initMessageListener() {

        // The listener is registered on the SDK singleton. Every incoming C2C text or custom
        // message from this chat's peer is appended to the end of the list.
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
                // Messages from any other sender are dropped. Only text and custom C2C callbacks
                // are handled; other element types are not shown live.
                if (!TextUtils.equals(sender.getUserID(), mBean.getId())) return;
                ChatMessageBean chatMessageBean = new ChatMessageBean();
                chatMessageBean.setSender(sender.getUserID());
                chatMessageBean.setAvatar(sender.getFaceUrl());
                chatMessageBean.setNickName(sender.getNickName());
                chatMessageBean.setMessageType(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
                chatMessageBean.setText(text);
                list.add(chatMessageBean);
                mAdapter.notifyItemRangeInserted(list.size() - 1, 1);
                mAdapter.notifyDataSetChanged();
                mBinding.rv.scrollToPosition(mAdapter.getItemCount() - 1);
            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                if (!TextUtils.equals(sender.getUserID(), mBean.getId())) return;
                ChatMessageBean chatMessageBean = new ChatMessageBean();
                chatMessageBean.setSender(sender.getUserID());
                chatMessageBean.setAvatar(sender.getFaceUrl());
                chatMessageBean.setNickName(sender.getNickName());
                chatMessageBean.setMessageType(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
                try {
                    // Custom payloads are UTF-8 JSON parsed into ChatCustomMessage. On a parse or
                    // encoding failure the bean is still appended, with no custom message set.
                    chatMessageBean.setCustomMessage(JSONObject.parseObject(new String(customData, "UTF-8"), ChatCustomMessage.class));
                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }

                list.add(chatMessageBean);
                mAdapter.notifyItemRangeInserted(list.size() - 1, 1);
                mAdapter.notifyDataSetChanged();
                mBinding.rv.scrollToPosition(mAdapter.getItemCount() - 1);

            }
        });
    }

    /**
     * 发送消息
     *
     * @param content
     */
    private void sendMessage(String content) {
        // The message is added to the list only after the SDK confirms it, using the returned
        // message so sender, avatar and time are filled in. A failure shows only a toast.
        V2TIMManager.getInstance().sendC2CTextMessage(content, mBean.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                list.add(TIMMessageToMessage(v2TIMMessage));
                mAdapter.notifyDataSetChanged();
                mBinding.rv.scrollToPosition(mAdapter.getItemCount() - 1);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(ChatActivity.this, "消息发送失败");
            }
        });
    }

    /**
     * 发送自定义消息
     *
     * @param content
     */
    private void sendCustomMessage(String content, String link) {

        // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
        // UTF-8 decoding on receipt. Both callbacks close the loading dialog that uploadPic
        // opened.
        V2TIMManager.getInstance().sendC2CCustomMessage(content.getBytes(), mBean.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtil.e("自定义消息发送成功");
                list.add(TIMMessageToMessage(v2TIMMessage));
                mAdapter.notifyDataSetChanged();
                mBinding.rv.scrollToPosition(mAdapter.getItemCount() - 1);
                disMissLoading();
                if (TextUtils.isEmpty(link)) {
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(ChatActivity.this, "消息发送失败");
                disMissLoading();
            }
        });

    }

    /**
     * 加载聊天历史消息
     */
    private void getChatMessage() {
        if (mBean.getConversationType() == V2TIMConversation.V2TIM_C2C) {
            // A null anchor asks for the newest 10 messages, which becomes the first screen.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(mBean.getId(), 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    // 拉取消息异常，打印错误信息
                    Log.e("TIM_CHAT", "loadChatMessages getC2CHistoryMessageList failed, code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> messages) {

                    if (messages == null || messages.size() == 0) {
                    } else {
                        // Stored only when non-empty, so a refresh with no stored messages fetches
                        // nothing.
                        v2TIMMessageList.addAll(messages);
                    }
                    processHistoryMsg(messages);
                }
            });
        }
    }

    /**
     * 展示历史消息
     *
     * @param messages
     */
    private void processHistoryMsg(List<V2TIMMessage> messages) {

        // c2c消息在拉取后直接setReadMessage
        if (mBean.getConversationType() == V2TIMConversation.V2TIM_C2C) {
            // The whole C2C conversation is marked read after the initial load; the result is only
            // logged.
            V2TIMManager.getMessageManager().markC2CMessageAsRead(mBean.getId(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.e("TIM_CHAT", "processHistoryMsgs setReadMessage success");
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e("TIM_CHAT", "processHistoryMsgs setReadMessage failed, code = " + code + ", desc = " + desc);
                }
            });
        }
        List<V2TIMMessage> v2TIMMessages = new ArrayList<V2TIMMessage>(messages);
        // Example: a batch received as [c, b, a] is appended as [a, b, c], so the newest message
        // ends up last and the scroll shows it.
        Collections.reverse(v2TIMMessages);
        list.addAll(TIMMessageToMessage(v2TIMMessages));
        mAdapter.notifyDataSetChanged();
        mBinding.rv.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * TIMM消息转消息实体
     *
     * @param messages
     * @return
     */
    private List<ChatMessageBean> TIMMessageToMessage(List<V2TIMMessage> messages) {
        // This local list shadows the field, so the conversion never touches the adapter data.
        List<ChatMessageBean> list = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            list.add(TIMMessageToMessage(message));
        }
        return list;
    }

    /**
     * TIMM消息转消息实体
     *
     * @param message
     * @return
     */

    private ChatMessageBean TIMMessageToMessage(V2TIMMessage message) {
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setSender(message.getSender());
        chatMessageBean.setAvatar(message.getFaceUrl());
        chatMessageBean.setNickName(message.getNickName());
        // Sender, avatar, nickname, element type and timestamp are copied for every message. Only
        // text and custom elements get content; any other type yields a bean with just those
        // fields.
        chatMessageBean.setMessageType(message.getElemType());
        chatMessageBean.setTime(message.getTimestamp());
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            chatMessageBean.setText(message.getTextElem().getText());
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
                chatMessageBean.setCustomMessage(JSONObject.parseObject(new String(message.getCustomElem().getData(), "UTF-8"), ChatCustomMessage.class));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return chatMessageBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result that carries data; the "imgSelect" extra is the chosen
        // image path.
        if (resultCode == RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("imgSelect");
            switch (requestCode) {
                // 选择图片
                case 100:
                    uploadPic(stringExtra);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Uploads the single picked path through OSSHelper, which reports each uploaded URL through
     * onChange, collected in pic. onSuccess sends {"msg":"0","data":{"img":url}} using the first
     * URL. On error only the loading dialog is closed, and nothing is sent.
     */
    private void uploadPic(String stringExtra) {
        final List<String> list = new ArrayList<>();
        list.add(stringExtra);
        final List pic = new ArrayList<>();
        showLoadingDialog();
        final OSSHelper ossHelper = new OSSHelper(this);
        ossHelper.upLoadListPic(list, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int i, String url) {
                pic.add(url);
            }

            @Override
            public void onSuccess() {
                Map<String, Object> param = new HashMap<>();
                Map<String, Object> data = new HashMap<>();
                data.put("img", pic.get(0));
                // "0" marks an image message
                param.put("msg", "0");
                param.put("data", data);
                sendCustomMessage(StringUtils.getJsonToString(param), null);
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so later incoming messages no longer touch this activity's
        // list and views.
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        super.onDestroy();
    }

}
