package com.alnoren.meta.module.user.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.chat.util.ChatDateUtils;

import java.util.Date;
import java.util.List;

/**
 * 消息-会话列表
 * One row per one-to-one conversation: the peer's avatar and name, the last message, its time and
 * the unread count.
 */
public class MessageMerchantAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {

    public MessageMerchantAdapter(List<V2TIMConversation> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMConversation item) {
        ImgUtils.loadLogo(mContext, item.getFaceUrl(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getShowName());

        V2TIMMessage lastMessage = item.getLastMessage();
        if (lastMessage != null) {
            helper.setText(R.id.tv_content, getMessageDigest(lastMessage));
            // IM timestamps are in seconds.
            helper.setText(R.id.tv_time, ChatDateUtils.getTimeStringAutoShort2(new Date(lastMessage.getTimestamp() * 1000L), false));
        } else {
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_time, "");
        }

        // The badge shows only with unread messages; more than 99 reads "99+".
        int unread = item.getUnreadCount();
        helper.setGone(R.id.tv_unread, unread > 0);
        helper.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
    }

    /**
     * Text messages show their text; custom messages are the images sent from the chat screen.
     */
    private String getMessageDigest(V2TIMMessage message) {
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
            return message.getTextElem().getText();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return "[图片]";
        }
        return "";
    }
}
