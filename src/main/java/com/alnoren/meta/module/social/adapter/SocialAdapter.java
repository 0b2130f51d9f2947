/*
 * Binds each social feed post into one list row: the author header, a three-line collapsible text,
 * like and comment counts, and optional attachments (a collectible, a package, a challenge with a
 * live countdown, a picture grid, and a row of suggested users). Button taps in the row go either
 * to the adapter's child-click listener, registered by addOnClickListener, or out over EventBus as
 * EventBean messages tagged with a mType suffix. Challenge countdowns share state across rebinds.
 * Each holder keeps its running timer, deadlineMap fixes deadlines per bean object, and
 * countDownMap collects the timers so cancelAllTimers can stop them together.
 */
package com.alnoren.meta.module.social.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemSocialChallengeBinding;
import com.alnoren.meta.databinding.ItemSocialMomentBinding;
import com.alnoren.meta.databinding.ItemSocialPackageBinding;
import com.alnoren.meta.databinding.LayoutSocialRelationBinding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.social.SocialImageDetailActivity;
import com.alnoren.meta.module.social.SocialInterestingActivity;
import com.alnoren.meta.module.social.SocialPersonActivity;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.bean.SocialPicUpBean;
import com.alnoren.meta.module.social.bean.SubForumCommentListBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row inflates item_social, and each attachment is an included layout that is shown or
 * hidden per post. Nested lists get a new adapter on every bind.
 */
public class SocialAdapter extends BaseQuickAdapter<SocialDetailBean, SocialAdapter.SocialHolder> {
    /**
     * Appended to every EventBus tag this adapter posts, so that each screen hosting an instance
     * can tell its own comment events apart from the others.
     */
    private String mType;
    /**
     * Keyed by the hashCode of a challenge's llTime view. A holder that rebinds a challenge
     * overwrites its own entry rather than adding one, because its llTime view stays the same.
     */
    private SparseArray<CountDownTimer> countDownMap=new SparseArray<>();
    /**
     * Start and end deadlines of each challenge in elapsed realtime, so a rebind resumes its
     * countdown.
     */
    private final Map<HomeChallengeBean, long[]> deadlineMap = new IdentityHashMap<>();

    public SocialAdapter(List<SocialDetailBean> data,String mType) {
        super(R.layout.item_social, data);
        this.mType=mType;
    }

    /**
     * Carries the countdown that is currently writing into this row's challenge views, so the next
     * bind can cancel it before reusing those views.
     */
    public static class SocialHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;
        public SocialHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void convert(SocialHolder helper, SocialDetailBean item) {
        // The comment dialog adds an empty row, as tall as its input box, below the last post.
        helper.itemView.getLayoutParams().height = item.isBottomEmptyView() ? item.getBottomHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        // INVISIBLE rather than GONE, so the spacer row keeps the height set just above. The early
        // return skips every other binding for it.
        helper.itemView.setVisibility(item.isBottomEmptyView() ? View.INVISIBLE : View.VISIBLE);
        if (item.isBottomEmptyView()) {
            return;
        }
        ImgUtils.loadLogo(mContext,item.getUser().getPhoto(),(ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getUser().getNickname());
        // In BaseQuickAdapter, setGone(id, true) shows the view, so the delete button appears only
        // on posts whose userId matches the logged-in user.
        if(item.getUserId().equals(SPUtilHelper.getUserId()))
            helper.setGone(R.id.tv_delete,true);
        else
            helper.setGone(R.id.tv_delete,false);
        // A flag of "0" shows the not-followed label and icon, and any other non-empty value shows
        // the followed state. An empty flag leaves whatever the recycled row last showed.
        if(!TextUtils.isEmpty(item.getRelationFlag())){
            if("0".equals(item.getRelationFlag())){
                helper.setText(R.id.tv_follow,"关注");
                helper.setImageResource(R.id.iv_follow,R.mipmap.social_follow_un);
            }else{
                helper.setText(R.id.tv_follow,"已关注");
                helper.setImageResource(R.id.iv_follow,R.mipmap.social_follow);
            }
        }
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));

        // The text view is shown only for non-empty content, and only then is it measured and
        // possibly folded to three lines.
        helper.setGone(R.id.tv_content,!TextUtils.isEmpty(item.getContent()));
        if (!TextUtils.isEmpty(item.getContent())) {
            getLastIndexForLimit(helper.getView(R.id.tv_content), 3, item.getContent());
        }
        helper.setText(R.id.tv_readNum,item.getReadCount()+"次阅读");
        helper.setText(R.id.tv_like,item.getPointCount()+"");
        // The like icon follows the same rule as the follow flag: "0" means not liked, any other
        // value means liked, and an empty flag leaves the icon unchanged.
        if(!TextUtils.isEmpty(item.getPointFlag())){
            if("0".equals(item.getPointFlag())){
                helper.setBackgroundRes(R.id.iv_like,R.mipmap.social_item_like);
            }else{
                helper.setBackgroundRes(R.id.iv_like,R.mipmap.social_item_like_l);
            }
        }
        helper.setText(R.id.tv_comment,item.getCommentCount()+"");
        setPair(helper,item);
        setMarket(helper,item);
        setFund(helper,item);
        setMoment(helper,item.getCollectionDetailRes());
        setPackage(helper,item.getCollectionPackDetailRes());
        setChallenge(helper,item.getChallengePageRes());
        setPic(helper,item);
        setRelation(helper,item);
        // These ids reach the host through the adapter's OnItemChildClickListener, so the host
        // decides what each button does.
        helper.addOnClickListener(R.id.layout_market);
        helper.addOnClickListener(R.id.layout_found);
        helper.addOnClickListener(R.id.layout_vote);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.ll_share);
        helper.addOnClickListener(R.id.ll_follow);
        // Tapping the overlay only hides it. Nothing is posted.
        helper.getView(R.id.rl_more).setOnClickListener(v -> helper.setVisible(R.id.rl_more,false));
        // The comment button asks the screen holding this list (flag mType) for its comment dialog.
        helper.getView(R.id.ll_comment).setOnClickListener(v -> EventBus.getDefault().post(new EventBean()
                .setTag("social_comment_list" + mType).setValue1(item.getId()).setView(helper.itemView).setValueInt(getData().indexOf(item))));
        setComment(helper,item);
    }

    /*
     * 评论列表：点自己的评论删除，点别人的评论回复
     */
    private void setComment(SocialHolder helper, SocialDetailBean item) {
        helper.setGone(R.id.ll_commentList, CollectionUtil.isNotEmpty(item.getCommentList()));
        if (CollectionUtil.isNotEmpty(item.getCommentList())) {
            // A new nested adapter is built on every bind, so the comment list always reflects
            // this post's current getCommentList.
            SocialCommentItemAdapter adapter = new SocialCommentItemAdapter(item.getCommentList(), item.getId());
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                SubForumCommentListBean bean = adapter.getItem(position);
                // Tapping your own comment sends the delete tag, and tapping anyone else's sends
                // the reply tag. Both messages carry the post id, the comment id, the commenter's
                // name and the post's index in getData (-1 if it is no longer present).
                String tag = bean.getUserId().equals(SPUtilHelper.getUserId()) ? "social_comment_delete_list" : "social_comment_list";
                EventBus.getDefault().post(new EventBean().setTag(tag + mType).setValue1(item.getId()).setValue2(bean.getId())
                        .setValue3(bean.getUserName()).setView(helper.itemView).setValueInt(getData().indexOf(item)));
            });
            RecyclerView view = helper.getView(R.id.rv_comment);
            view.setAdapter(adapter);
            view.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    private void setPair(SocialHolder helper, SocialDetailBean item) {
    }

    private void setMarket(SocialHolder helper, SocialDetailBean item) {
    }

    private void setFund(SocialHolder helper, SocialDetailBean item) {
    }

    private void setMoment(SocialHolder helper, LibraryMomentBean info) {
        helper.setGone(R.id.layout_moment,info!=null);
        if(info!=null){
            // bind attaches a binding to the included layout that is already inflated in the row,
            // so no new views are created.
            ItemSocialMomentBinding binding=DataBindingUtil.bind(helper.getView(R.id.layout_moment));
            ImgUtils.loadImg(mContext,info.getCoverFileUrl(),binding.iv);
            binding.tv.setText(info.getName());
            // The level key is turned into display text through the "collection.leveltype"
            // dictionary, and MomentLevelUtil picks the badge background for the same key.
            binding.tvLevel.setText(DataDictionaryHelper.getValueByKey("collection.leveltype",info.getLevelType()));
            MomentLevelUtil.setLevelBg(mContext, binding.tvLevel, info.getLevelType());
        }
    }

    private void setPackage(SocialHolder helper, LibraryPackageBean info) {
        helper.setGone(R.id.layout_package,info!=null);
        if(info!=null){
            ItemSocialPackageBinding binding=DataBindingUtil.bind(helper.getView(R.id.layout_package));
            ImgUtils.loadImg(mContext,info.getImageUrl(),binding.iv);
            binding.tv.setText(info.getName());
            binding.tvPrice.setText(info.getPrice());
        }
    }

    private void setChallenge(SocialHolder helper, HomeChallengeBean info) {
        helper.setGone(R.id.layout_challenge,info!=null);
        // Cancelled even when this post has no challenge, so that a timer started for the previous
        // post in this recycled row stops writing into these views.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if(info!=null){
            ItemSocialChallengeBinding binding=DataBindingUtil.bind(helper.getView(R.id.layout_challenge));
            binding.tvStatusName.setText(info.getStatusName());
            ImgUtils.loadImg(mContext,info.getCoverPicUrl(),binding.ivCoverPicUrl);
            binding.tvName.setText(info.getName());
            binding.tvStatusName.setVisibility(View.GONE);

            // Both tags are cleared first, so a challenge with one tag, or none, does not show
            // tags left over from an earlier bind.
            binding.tvTag1.setText("");
            binding.tvTag2.setText("");
            if(!CollectionUtil.isEmpty(info.getTagList())){
                if(info.getTagList().size()==1){
                    setTag(binding.tvTag1,info.getTagList().get(0));

                }else if(info.getTagList().size()>=2){
                    setTag(binding.tvTag1,info.getTagList().get(0));
                    setTag(binding.tvTag2,info.getTagList().get(1));
                }
            }

            // Every status-dependent section starts hidden, and each branch below reveals only its
            // own. A status not listed leaves them all hidden.
            binding.llTime.setVisibility(View.GONE);
            binding.pb.setVisibility(View.GONE);
            binding.tvInfo.setVisibility(View.GONE);
            binding.llGet.setVisibility(View.GONE);
            binding.tvInfo1.setVisibility(View.GONE);
            binding.tvInfo2.setVisibility(View.GONE);
            binding.llRecord.setVisibility(View.GONE);
            binding.llJoin.setVisibility(View.GONE);

            // Statuses "-1", "0" and "9" show a countdown and the collection target. "0" also
            // shows the join button, and "2" adds progress, record number and count.
            if ("-1".equals(info.getJoinStatus())) {
                setTime(helper, binding, info);
                binding.tvInfo1.setVisibility(View.VISIBLE);
                binding.tvInfo1.setText("收集" + info.getTotalCollectNum()  + "个藏品可获得奖励");
            } else if ("0".equals(info.getJoinStatus())) {
                setTime(helper, binding, info);
                binding.tvInfo1.setVisibility(View.VISIBLE);
                binding.tvInfo1.setText("收集" + info.getTotalCollectNum()  + "个藏品可获得奖励");
                binding.llJoin.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getJoinStatus())) {
                binding.tvInfo.setVisibility(View.VISIBLE);
                binding.tvInfo.setText("时间到未参与");
                binding.tvInfo1.setVisibility(View.VISIBLE);
                binding.tvInfo1.setText("收集" + info.getTotalCollectNum() + "个藏品可获得奖励");
            } else if ("2".equals(info.getJoinStatus())) {
                setTime(helper, binding, info);
                binding.pb.setVisibility(View.VISIBLE);
                // The collect rate is a fraction turned into a whole percentage by truncation, for
                // example "0.37" gives 37 and "0.999" gives 99.
                int pro = (int) (Float.parseFloat(info.getMyCollectRate()) * 100);
                binding.pb.setProgress(pro);

                binding.llRecord.setVisibility(View.VISIBLE);
                binding.tvRecord.setText("参与编号：" + info.getJoinRecordId());

                binding.tvInfo2.setVisibility(View.VISIBLE);
                binding.tvInfo2.setText(info.getMyCollectNum() + "/" + info.getTotalCollectNum());
            } else if ("3".equals(info.getJoinStatus())) {
                binding.tvInfo.setVisibility(View.VISIBLE);
                binding.tvInfo.setText("时间到未完成挑战");
                int pro = (int) (Float.parseFloat(info.getMyCollectRate()) * 100);
                binding.pb.setProgress(pro);

                binding.llRecord.setVisibility(View.VISIBLE);
                binding.tvRecord.setText("参与编号：" + info.getJoinRecordId());

                binding.tvInfo2.setVisibility(View.VISIBLE);
                binding.tvInfo2.setText(info.getMyCollectNum() + "/" + info.getTotalCollectNum());
            } else if ("4".equals(info.getJoinStatus()) || "5".equals(info.getJoinStatus()) || "6".equals(info.getJoinStatus())) {
                binding.llGet.setVisibility(View.VISIBLE);
                int pro = (int) (Float.parseFloat(info.getMyCollectRate()) * 100);
                binding.pb.setProgress(pro);

                binding.llRecord.setVisibility(View.VISIBLE);
                binding.tvRecord.setText("参与编号：" + info.getJoinRecordId());

                binding.tvInfo2.setVisibility(View.VISIBLE);
                binding.tvInfo2.setText(info.getMyCollectNum() + "/" + info.getTotalCollectNum());
            } else if ("7".equals(info.getJoinStatus())) {
                binding.tvInfo.setVisibility(View.VISIBLE);
                binding.tvInfo.setText("已兑换挑战");
                int pro = (int) (Float.parseFloat(info.getMyCollectRate()) * 100);
                binding.pb.setProgress(pro);

                binding.llRecord.setVisibility(View.VISIBLE);
                binding.tvRecord.setText("参与编号：" + info.getJoinRecordId());

                binding.tvInfo2.setVisibility(View.VISIBLE);
                binding.tvInfo2.setText(info.getMyCollectNum() + "/" + info.getTotalCollectNum());
            } else if ("8".equals(info.getJoinStatus())) {
                binding.tvInfo.setVisibility(View.VISIBLE);
                binding.tvInfo.setText("已违约");
                int pro = (int) (Float.parseFloat(info.getMyCollectRate()) * 100);
                binding.pb.setProgress(pro);

                binding.llRecord.setVisibility(View.VISIBLE);
                binding.tvRecord.setText("参与编号：" + info.getJoinRecordId());

                binding.tvInfo2.setVisibility(View.VISIBLE);
                binding.tvInfo2.setText(info.getMyCollectNum() + "/" + info.getTotalCollectNum());
            } else if ("9".equals(info.getJoinStatus())) {
                setTime(helper, binding, info);
                binding.tvInfo1.setVisibility(View.VISIBLE);
                binding.tvInfo1.setText("收集" + info.getTotalCollectNum()  + "个藏品可获得奖励");
            } else if ("10".equals(info.getJoinStatus())) {
                binding.tvInfo1.setVisibility(View.VISIBLE);
                binding.tvInfo1.setText("收集" + info.getTotalCollectNum() + "个藏品可获得奖励");
            }

            // Tapping the record row copies the join record id to the clipboard as plain text. The
            // cast requires the adapter's context to be an Activity.
            binding.llRecord.setOnClickListener(v->{
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, info.getJoinRecordId());
                cm.setPrimaryClip(mClipData);
                UITipDialog.showInfoNoIcon((Activity) mContext,"复制成功");
            });

        }
    }

    /*
     * 设置标签
     * */
    private void setTag(TextView tvTag, HomeChallengeBean.TagListBean item) {
        // Types "0" to "3" choose a background. Any other type keeps the background the view
        // already had, while the name is always set.
        if ("0".equals(item.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag0);
        } else if ("1".equals(item.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag1);
        } else if ("2".equals(item.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag2);
        } else if ("3".equals(item.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag3);

        }
        tvTag.setText(item.getName());
    }

    /*
     * 倒计时，计时器按 llTime 记录以便统一取消
     * */
    private void setTime(SocialHolder helper,ItemSocialChallengeBinding mBinding, HomeChallengeBean item) {
        mBinding.llTime.setVisibility(View.VISIBLE);

        // Cancelled again here, so only one timer per holder ever runs, even when setChallenge has
        // already cancelled it.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }

        // The title follows the same split as the deadline chosen below: time until start for
        // "-1", time until end for every other status.
        mBinding.tvTimeTitle.setText(item.getJoinStatus().equals("-1") ? "距开始" : "距结束");

        // Status "-1" counts down to the start. Every other status counts down to the end. Both
        // deadlines are fixed at the first bind, so a rebind resumes the same countdown.
        long[] deadlines = deadlineMap.get(item);
        // Deadlines use elapsedRealtime, so they ignore wall-clock changes. The map keys on bean
        // identity, so a refreshed list with new bean objects starts fresh deadlines.
        if (deadlines == null) {
            long now = SystemClock.elapsedRealtime();
            deadlines = new long[]{now + item.getStartSeconds() * 1000L, now + item.getEndSeconds() * 1000L};
            deadlineMap.put(item, deadlines);
        }
        // Example: first bound at 10,000 ms with startSeconds 90 gives a start deadline of
        // 100,000. Rebinding at 40,000 leaves 60,000 ms, so the countdown resumes rather than
        // restarting.
        long time = (item.getJoinStatus().equals("-1") ? deadlines[0] : deadlines[1]) - SystemClock.elapsedRealtime();
       if (time > 0) {
       // Ticks about once a second. Each tick rewrites the three digit fields from the
       // milliseconds left.
       helper.countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatted value is split on ":" and its first three fields fill hours,
                    // minutes and seconds.
                    String str = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000) );

                    mBinding.tvHour.setText(str.split(":")[0]);
                    mBinding.tvMinute.setText(str.split(":")[1]);
                    mBinding.tvSecond.setText(str.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // When the start countdown ends, the status moves to "0" and the row is
                    // rebound. The rebind then shows the join state and counts down to the end
                    // deadline stored at the first bind.
                    if ("-1".equals(item.getJoinStatus())) {
                        item.setJoinStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());

                    } else if ("0".equals(item.getStatus())) {
                        mBinding.llTime.setVisibility(View.GONE);
                    }
                    // Whichever branch ran, the time row is hidden once the countdown completes.
                    mBinding.llTime.setVisibility(View.GONE);
                }
            }.start();
            // Recorded so that cancelAllTimers can stop timers belonging to rows the host no
            // longer tracks.
            countDownMap.put(mBinding.llTime.hashCode(),helper.countDownTimer);

        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }
    /*
     * 超出行数时折叠文本，点击在“...全文”和“收起”之间切换
     */
    private void getLastIndexForLimit(TextView textView, int maxLine, String string) {
        TextPaint paint = textView.getPaint();

        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();// 获取屏幕分辨率
        // The text width is taken as the screen width minus 40dp. For example, a 1080px screen at
        // density 3 gives 960px for the line breaks that StaticLayout measures.
        int mTvWidth = dm.widthPixels - DisplayHelper.dp2px(mContext,40);

        StaticLayout staticLayout = new StaticLayout(string, paint, mTvWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int endIndex;
        // Folding happens only when the text needs more than maxLine lines. Shorter text is shown
        // whole and its click listener is cleared, since a recycled view may still hold one.
        if (staticLayout.getLineCount() > maxLine) {
            String suffixStr = string + "    收起";
            SpannableString suffixHint = new SpannableString(suffixStr);
            suffixHint.setSpan(new ForegroundColorSpan(Color.parseColor("#E15151")), suffixStr.length() - 2, suffixStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String str = "...全文";
            // The cut ends three characters before the first character of line maxLine+1. For
            // example, if the fourth line starts at offset 60, chars 0–56 are kept and the "...全文"
            // marker is appended after them.
            endIndex = staticLayout.getLineStart(maxLine) - 1 - 2;
            String showText = string.substring(0, endIndex) + str;
            SpannableString more = new SpannableString(showText);
            // The highlight covers the last four characters of the folded text. In the expanded
            // text it covers only the two-character label after the four spaces.
            more.setSpan(new ForegroundColorSpan(Color.parseColor("#E15151")), showText.length() - 4, showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(more);
            // The selected state means the folded text is showing: a tap while selected expands
            // the text, and a tap while not selected folds it again.
            textView.setOnClickListener(v -> {
                if (v.isSelected()) {
                    textView.setText(suffixHint);
                    v.setSelected(false);
                } else {
                    textView.setText(more);
                    v.setSelected(true);
                }
            });
            // The row starts folded, which matches the selected state the click toggle expects.
            textView.setSelected(true);
        } else {
            textView.setText(string);
            textView.setOnClickListener(null);
        }
    }

    /**
     * Status codes map to a label and colour. "2" and "4" share the failed label in a dark grey,
     * and any unlisted code leaves the view unchanged.
     */
    private void getStatus(TextView tvView, String statusType) {
        switch (statusType) {
            case "0":
                tvView.setText("申请中");
                tvView.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
                break;
            case "1":
                tvView.setText("待投票");
                tvView.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
                break;
            case "3":
                tvView.setText("投票中");
                tvView.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
                break;
            case "5":
                tvView.setText("已成功");
                tvView.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
                break;
            case "2":
            case "4":
                tvView.setText("已失败");
                tvView.setTextColor(ContextCompat.getColor(mContext,R.color.text_333333));
                break;
        }

    }

    private void setPic(SocialHolder helper,SocialDetailBean bean) {
        if(CollectionUtil.isNotEmpty(bean.getPictureList())){
            helper.setGone(R.id.fl_pic,true);
            List<String> picList=new ArrayList<>();
            for(SocialPicUpBean info:bean.getPictureList()){
                // Pictures with an empty address are dropped, so the grid shows only entries that
                // have a URL.
                if(!TextUtils.isEmpty(info.getAddress()))
                    picList.add(info.getAddress());
            }
            SocialPicAdapter adapter=new SocialPicAdapter(picList);
            // The detail screen receives the whole bean plus the tapped position in the filtered
            // list.
            adapter.setOnItemClickListener((adapter1, view, position) ->
                    SocialImageDetailActivity.open(mContext,bean,position));
            RecyclerView view=helper.getView(R.id.rv);
            view.setAdapter(adapter);
            // Several pictures go into a three-column grid, while a single picture takes the full
            // width.
            if (picList.size() > 1) {
                view.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            } else {
                view.setLayoutManager(new GridLayoutManager(mContext, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }
        }else{
            helper.setGone(R.id.fl_pic,false);
        }
    }

    private void setRelation(SocialHolder helper,SocialDetailBean bean) {
        // The suggested-users strip is shown only when the post has relation entries.
        helper.setGone(R.id.layout_relation, CollectionUtil.isNotEmpty(bean.getRelationList()));
        if(CollectionUtil.isNotEmpty(bean.getRelationList())){
            LayoutSocialRelationBinding binding=DataBindingUtil.bind(helper.getView(R.id.layout_relation));
            binding.tvMore.setOnClickListener(v-> SocialInterestingActivity.open(mContext));
            SocialRelationAdapter adapter=new SocialRelationAdapter(bean.getRelationList());
            // Child clicks in the horizontal strip open that user's profile. A position with no
            // item is ignored.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                SocialDetailBean.RelationBean info=adapter.getItem(position);
                if(info==null)return;
               SocialPersonActivity.open(mContext,info.getUserId());
            });
            binding.rv.setAdapter(adapter);
            binding.rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        }

    }

    /**
     * Intended for the host's teardown. It cancels every timer recorded in countDownMap but leaves
     * the entries in place.
     */
    public void cancelAllTimers() {
        {
            if (countDownMap == null) {
                return;
            }
            Log.e("TAG", "size :  "+countDownMap.size());
            int size = countDownMap.size();
            // The loop reads keys by index, because a SparseArray cannot be iterated directly with
            // a for-each loop.
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }
}
