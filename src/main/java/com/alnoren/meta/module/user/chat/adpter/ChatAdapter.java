/*
 * Renders a chat message list with two row layouts, one for messages the logged-in user sent and
 * one for everyone else's. The row type is chosen by comparing each message's sender with the
 * stored user ID. Each row shows the avatar, nickname and a text or image bubble. A timestamp
 * appears only on the first row, or when at least five minutes have passed since the previous
 * message in the list.
 */
package com.alnoren.meta.module.user.chat.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.chat.bean.ChatCustomMessage;
import com.alnoren.meta.module.user.chat.bean.ChatMessageBean;
import com.alnoren.meta.module.user.chat.util.ChatDateUtils;

import java.util.Date;
import java.util.List;

/**
 * 聊天Adapter
 */
public class ChatAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {

    /**
     * Row types returned by the delegate; each is registered against its own layout in the
     * constructor.
     */
    public static final int TYPE_SELF = 1;
    public static final int TYPE_OTHER = 2;

    public ChatAdapter(Activity act, List<ChatMessageBean> list) {
        super(list);
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMessageBean>() {
            @Override
            protected int getItemType(ChatMessageBean item) {
                // Requires a non-null sender, since equals is called on it; any sender that
                // differs from the stored user ID falls through to the other-user layout.
                if (item.getSender().equals(SPUtilHelper.getUserId())) {
                    return TYPE_SELF;
                }
                return TYPE_OTHER;
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_SELF, R.layout.item_chat_self)
                .registerItemType(TYPE_OTHER, R.layout.item_chat_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {
        ImgUtils.loadLogo(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickName());
        // Taps on the bubble container are forwarded through the adapter's child-click listener,
        // so the host screen decides what a tap does.
        crateMessage(helper, item);
        helper.addOnClickListener(R.id.fl_bubble);
        // Message times are in seconds, so they are scaled to milliseconds for Date.
        String timeString = ChatDateUtils.getTimeStringAutoShort2(new Date(item.getTime() * 1000L), true);
        helper.setText(R.id.tv_time, timeString);
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tv_time, true); // 第一条显示
        } else {
            long msgTime = item.getTime();
            // Reads the row directly above in the adapter data, so the gap is measured against
            // list order, not against the sender.
            long lastMsgTime = getData().get(helper.getAdapterPosition() - 1).getTime();
            // For example, with a previous time of 1000 and a current time of 1200, the gap is 200
            // and the time is hidden; at 1400 the gap is 400 and the time is shown.
            if (msgTime - lastMsgTime < 300) { // 5分钟内 300秒
                helper.setGone(R.id.tv_time, false);
            } else {
                helper.setGone(R.id.tv_time, true);
            }
        }
    }

    /**
     * Fills the bubble for the message type: 1 shows text, and 2 reads the custom payload, where
     * key "0" means an image. Other types or keys leave the bubble with no content.
     */
    private void crateMessage(BaseViewHolder helper, ChatMessageBean item) {
        View bubble = helper.getView(R.id.cd_bubble);
        ViewGroup.LayoutParams params = bubble.getLayoutParams();
        // Forces the bubble width back to wrap-content on every bind, so a recycled view does not
        // keep an earlier width.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Both content views are hidden first because holders are reused; only the view matching
        // this message is shown again below.
        helper.setGone(R.id.tv_text, false);
        helper.setGone(R.id.iv_pic, false);
        if (item.getMessageType() == 1) { // 文本信息
            helper.setGone(R.id.tv_text, true);
            helper.setText(R.id.tv_text, item.getText());
        } else if (item.getMessageType() == 2) { // 自定义消息
            ChatCustomMessage.CustomMessageData data = item.getCustomMessage().getData();
            String key = item.getCustomMessage().getMsg();
            // With an empty key the method returns before the layout params are set again on the
            // bubble.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            switch (key) {
                case "0": // 图片
                    helper.setGone(R.id.iv_pic, true);
                    ImgUtils.loadImg(mContext, data.getImg(), (ImageView) helper.getView(R.id.iv_pic));
                    break;
            }
        }
        bubble.setLayoutParams(params);
    }
}
