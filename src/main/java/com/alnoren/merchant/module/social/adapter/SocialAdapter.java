/*
 * Binds each social feed post into one row. A row shows the author's avatar and name, the follow
 * and like state, a text body that folds past three lines, and the counts. It also shows an
 * optional attached moment, package, challenge, picture grid and related-users strip, and each of
 * these appears only when its data is present. convert drives the row and calls the section
 * binders in turn, then registers the child clicks that the adapter's owner handles. Challenge
 * sections run a countdown timer per holder, and the deadline for each challenge bean is fixed
 * once in deadlineMap on elapsed realtime, so a rebind resumes the countdown instead of restarting
 * it. Every started timer is also recorded in countDownMap so that cancelAllTimers can stop them
 * all together.
 */
package com.alnoren.merchant.module.social.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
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
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ItemSocialChallengeBinding;
import com.alnoren.merchant.databinding.ItemSocialMomentBinding;
import com.alnoren.merchant.databinding.ItemSocialPackageBinding;
import com.alnoren.merchant.databinding.LayoutSocialRelationBinding;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.bean.LibraryPackageBean;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.module.social.SocialImageDetailActivity;
import com.alnoren.merchant.module.social.SocialInterestingActivity;
import com.alnoren.merchant.module.social.SocialPersonActivity;
import com.alnoren.merchant.module.social.bean.SocialDetailBean;
import com.alnoren.merchant.module.social.bean.SocialPicUpBean;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class SocialAdapter extends BaseQuickAdapter<SocialDetailBean, SocialAdapter.SocialHolder> {
    private String mType;
    /**
     * Keyed by the hashCode of the challenge time row's view, so a later timer started for the
     * same view replaces the earlier entry; cancelAllTimers walks this map.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Start and end deadlines of each challenge in elapsed realtime, so a rebind resumes its
     * countdown.
     */
    private final Map<HomeChallengeBean, long[]> deadlineMap = new IdentityHashMap<>();

    /**
     * The list is the backing data, and every row inflates the item_social layout.
     */
    public SocialAdapter(List<SocialDetailBean> list, String mType) {
        super(R.layout.item_social, list);
        this.mType = mType;
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each step sets the visibility
     * and text it owns; when relationFlag or pointFlag is empty, the follow and like views keep
     * what a previous binding set.
     */
    @Override
    protected void convert(SocialHolder helper, SocialDetailBean item) {

        ImgUtils.loadLogo(mContext, item.getUser().getPhoto(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUser().getNickname());
        //显示删除了还是举报了
        if (item.getUserId().equals(SPUtilHelper.getUserId())) {
            // setGone(id, true) shows the view and false hides it, so the delete button appears
            // only on the current user's own posts.
            helper.setGone(R.id.tv_delete, true);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }
        if (!TextUtils.isEmpty(item.getRelationFlag())) {
            // Flag "0" means not followed; any other non-empty value shows the followed text and
            // icon.
            if (item.getRelationFlag().equals("0")) {
                helper.setText(R.id.tv_follow, "关注");
                helper.setImageResource(R.id.iv_follow, R.mipmap.social_follow_un);
            } else {
                helper.setText(R.id.tv_follow, "已关注");
                helper.setImageResource(R.id.iv_follow, R.mipmap.social_follow);
            }
        }
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));
        // The text body is shown only when the post has content, and only then is it measured for
        // folding.
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getContent()));
        //文本
        if (!TextUtils.isEmpty(item.getContent())) {
            TextView textView = helper.getView(R.id.tv_content);
            // Folds the text at three lines; see getLastIndexForLimit.
            getLastIndexForLimit(textView, 3, item.getContent());
        }

        helper.setText(R.id.tv_readNum, item.getReadCount() + "次阅读");
        helper.setText(R.id.tv_like, item.getPointCount() + "");

        if (!TextUtils.isEmpty(item.getPointFlag())) {
            // Flag "0" shows the unliked background; any other non-empty value shows the liked
            // one.
            if (item.getPointFlag().equals("0")) {
                helper.setBackgroundRes(R.id.iv_like, R.mipmap.social_item_like);
            } else {
                helper.setBackgroundRes(R.id.iv_like, R.mipmap.social_item_like_l);
            }
        }

        helper.setText(R.id.tv_comment, item.getCommentCount() + "");

        setPair(helper, item);
        setMarket(helper, item);
        setFund(helper, item);

        // Each attachment binder hides its own section when its argument is null or empty, so a
        // post shows only what it carries.
        setMoment(helper, item.getCollectionDetailRes());
        setPackage(helper, item.getCollectionPackDetailRes());
        setChallenge(helper, item.getChallengePageRes());
        setPic(helper, item);
        setRelation(helper, item);
        // These child clicks go to the OnItemChildClickListener set on this adapter, which
        // receives the row position.
        helper.addOnClickListener(R.id.layout_market);
        helper.addOnClickListener(R.id.layout_found);
        helper.addOnClickListener(R.id.layout_vote);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.ll_share);
        helper.addOnClickListener(R.id.ll_follow);
        // Nothing in convert makes rl_more visible again, so once it is tapped it stays hidden for
        // whatever post is later bound to this holder.
        helper.getView(R.id.rl_more).setOnClickListener(v -> {
            helper.setVisible(R.id.rl_more, false);
        });
    }


    /*** 文本超过指定行数时折叠显示，点击在“全文”和“收起”之间切换
     */
    private void getLastIndexForLimit(TextView textView, int indexLimit, final String strDisplay) {
        // Measures the text with a StaticLayout at the expected view width. If the text wraps to
        // more than indexLimit lines, the method builds a folded and an expanded version and
        // toggles between them on tap. Otherwise it shows the plain text.
        TextPaint textPaint = textView.getPaint();

        int mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int mSpanMarginRight = 0;
        // Uses the screen width minus 40dp of horizontal margin; for example, a 1080px screen at
        // density 3 gives 1080 - 120 = 960px.
        int mRight = mScreenWidth - DisplayHelper.dp2px(mContext, 40) - mSpanMarginRight;

        // The line spacing values (1.0 multiplier, 0 extra, no padding) decide where lines break,
        // so the measured breaks match the TextView only if its width and spacing match.
        StaticLayout layout = new StaticLayout(strDisplay, textPaint, mRight, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        if (layout.getLineCount() > indexLimit) {
            String close = "    收起";
            final SpannableString ssClose = new SpannableString(strDisplay + close);
            // Colours the last two characters, the label after the four spaces.
            ssClose.setSpan(new ForegroundColorSpan(Color.parseColor("#E15151")), ssClose.length() - 2, ssClose.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String open = "...全文";
            // Keeps the text up to three characters before the first character of line indexLimit,
            // then appends the label. For example, if the fourth line starts at offset 60,
            // characters 0 to 56 are kept. This step requires that line to start at offset 3 or
            // later.
            final SpannableString ssOpen = new SpannableString(strDisplay.substring(0, layout.getLineStart(indexLimit) - 1 - 2) + open);
            // Colours the last four characters of the folded text.
            ssOpen.setSpan(new ForegroundColorSpan(Color.parseColor("#E15151")), ssOpen.length() - 4, ssOpen.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(ssOpen);

            // The selected state means folded: a tap on a folded view expands it and clears the
            // state, and a tap on an expanded view folds it again.
            textView.setOnClickListener(v -> {
                if (v.isSelected()) {
                    textView.setText(ssClose);
                    textView.setSelected(false);
                } else {
                    textView.setText(ssOpen);
                    textView.setSelected(true);
                }
            });

            //默认折叠状态
            textView.setSelected(true);
        } else {
            textView.setText(strDisplay);
            // Clears the toggle so a recycled view that last held a long post does not switch this
            // short post to another post's text.
            textView.setOnClickListener(null);
        }
    }

    /**
     * Maps the state code to a display order: "0"→0, "1"→1, "2"→4, "3"→2, "4"→5, "5"→3. For
     * example, "5" becomes 3 and shows "已成功". Orders 4 and 5 both show "已失败". Any other code stays
     * at -1, and the view is left unchanged.
     */
    private void getStatus(TextView statusName, String state) {
        int intState = -1;
        switch (state) {
            case "0":
                intState = 0;
                break;
            case "1":
                intState = 1;
                break;
            case "2":
                intState = 4;
                break;
            case "3":
                intState = 2;
                break;
            case "4":
                intState = 5;
                break;
            case "5":
                intState = 3;
                break;
        }
        switch (intState) {
            case 0:
                statusName.setText("申请中");
                statusName.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                break;
            case 1:
                statusName.setText("待投票");
                statusName.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                break;
            case 2:
                statusName.setText("投票中");
                statusName.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                break;
            case 3:
                statusName.setText("已成功");
                statusName.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                break;
            case 4:
            case 5:
                statusName.setText("已失败");
                statusName.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
                break;
        }
    }

    private void setPair(SocialHolder helper, SocialDetailBean item) {

    }

    private void setMarket(SocialHolder helper, SocialDetailBean item) {

    }

    private void setFund(SocialHolder helper, SocialDetailBean item) {
    }

    private void setMoment(SocialHolder helper, LibraryMomentBean item) {
        // Shown only when the post carries a moment.
        helper.setGone(R.id.layout_moment, item != null);
        if (item != null) {
            ItemSocialMomentBinding mBinding = DataBindingUtil.bind(helper.getView(R.id.layout_moment));
            ImgUtils.loadImg(mContext, item.getCoverFileUrl(), mBinding.iv);
            mBinding.tv.setText(item.getName());
            // The level label is looked up in the "collection.leveltype" dictionary, and
            // MomentLevelUtil picks the matching background.
            mBinding.tvLevel.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
            MomentLevelUtil.setLevelBg(mContext, mBinding.tvLevel, item.getLevelType());
        }
    }

    private void setPackage(SocialHolder helper, LibraryPackageBean item) {
        // Shown only when the post carries a package.
        helper.setGone(R.id.layout_package, item != null);
        if (item != null) {
            ItemSocialPackageBinding mBinding = DataBindingUtil.bind(helper.getView(R.id.layout_package));
            ImgUtils.loadImg(mContext, item.getImageUrl(), mBinding.iv);
            mBinding.tv.setText(item.getName());
            mBinding.tvPrice.setText(item.getPrice());
        }
    }

    private void setChallenge(SocialHolder helper, HomeChallengeBean item) {
        // Runs before the null check, so the holder's previous countdown stops even when the new
        // post has no challenge; a recycled holder therefore never keeps ticking into another
        // post's views.
        helper.setGone(R.id.layout_challenge, item != null);
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if (item != null) {
            // The challenge views are reset first: status and time rows hidden, tags emptied. The
            // join-status branch then shows only what that status needs.
            ItemSocialChallengeBinding mBinding = DataBindingUtil.bind(helper.getView(R.id.layout_challenge));
            mBinding.tvStatusName.setText(item.getStatusName());
            ImgUtils.loadImg(mContext, item.getCoverPicUrl(), mBinding.ivCoverPicUrl);
            mBinding.tvName.setText(item.getName());
            mBinding.tvStatusName.setVisibility(View.GONE);
            mBinding.tvTag1.setText("");
            mBinding.tvTag2.setText("");
            //标签
            if (!CollectionUtil.isEmpty(item.getTagList())) {

                // At most the first two tags are shown; any further tags are ignored.
                if (item.getTagList().size() == 1) {
                    setTag(mBinding.tvTag1, item.getTagList().get(0));
                } else if (item.getTagList().size() >= 2) {
                    setTag(mBinding.tvTag1, item.getTagList().get(0));
                    setTag(mBinding.tvTag2, item.getTagList().get(1));
                }
            }

            mBinding.llTime.setVisibility(View.GONE);
            mBinding.pb.setVisibility(View.GONE);
            mBinding.tvInfo.setVisibility(View.GONE);
            mBinding.llGet.setVisibility(View.GONE);
            mBinding.tvInfo1.setVisibility(View.GONE);
            mBinding.tvInfo2.setVisibility(View.GONE);
            mBinding.llRecord.setVisibility(View.GONE);
            mBinding.llJoin.setVisibility(View.GONE);

            // Statuses "-1", "0", "2" and "9" start a countdown through setTime, and the others
            // show fixed text. A status not listed here leaves only the cover, name and tags
            // visible.
            String status = item.getJoinStatus();
            if ("-1".equals(status)) {
                //未开始
                setTime(helper, mBinding, item);
                mBinding.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
            } else if ("0".equals(status)) {
                //未参与
                setTime(helper, mBinding, item);
                mBinding.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
                mBinding.llJoin.setVisibility(View.VISIBLE);
            } else if ("1".equals(status)) {
                //时间到未参与
                mBinding.tvInfo.setVisibility(View.VISIBLE);
                mBinding.tvInfo.setText("时间到未参与");
                mBinding.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
            } else if ("2".equals(status)) {
                //挑战中
                setTime(helper, mBinding, item);

                mBinding.pb.setVisibility(View.VISIBLE);
                // Progress is the collect rate times 100, truncated; for example, "0.456" gives
                // 45. A rate that is not numeric throws NumberFormatException, and a null rate
                // throws NullPointerException.
                int progress = (int) (Float.parseFloat(item.getMyCollectRate()) * 100f);
                mBinding.pb.setProgress(progress);

                mBinding.llRecord.setVisibility(View.VISIBLE);
                mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
                mBinding.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());
            } else if ("3".equals(status)) {
                //时间到未完成挑战
                mBinding.tvInfo.setVisibility(View.VISIBLE);
                mBinding.tvInfo.setText("时间到未完成挑战");

                int progress = (int) (Float.parseFloat(item.getMyCollectRate()) * 100f);
                mBinding.pb.setProgress(progress);

                mBinding.llRecord.setVisibility(View.VISIBLE);
                mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
                mBinding.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());

            } else if ("4".equals(status) || "5".equals(status) || "6".equals(status)) {
                // Statuses "4", "5" and "6" share this layout, which shows the llGet row with the
                // progress and record.
                mBinding.llGet.setVisibility(View.VISIBLE);
                int progress = (int) (Float.parseFloat(item.getMyCollectRate()) * 100f);
                mBinding.pb.setProgress(progress);

                mBinding.llRecord.setVisibility(View.VISIBLE);
                mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
                mBinding.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());

            } else if ("7".equals(status)) {
                //已兑换
                mBinding.tvInfo.setVisibility(View.VISIBLE);
                mBinding.tvInfo.setText("已兑换挑战");

                int progress = (int) (Float.parseFloat(item.getMyCollectRate()) * 100f);
                mBinding.pb.setProgress(progress);

                mBinding.llRecord.setVisibility(View.VISIBLE);
                mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
                mBinding.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());

            } else if ("8".equals(status)) {
                //8已违约
                mBinding.tvInfo.setVisibility(View.VISIBLE);
                mBinding.tvInfo.setText("已违约");

                int progress = (int) (Float.parseFloat(item.getMyCollectRate()) * 100f);
                mBinding.pb.setProgress(progress);

                mBinding.llRecord.setVisibility(View.VISIBLE);
                mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
                mBinding.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());
            } else if ("9".equals(status)) {
                setTime(helper, mBinding, item);
                mBinding.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
            } else if ("10".equals(status)) {
                mBinding.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
            }


            // Copies the join record id to the clipboard. The cast requires that the adapter was
            // created with an Activity as its context.
            mBinding.llRecord.setOnClickListener(v -> {
                //复制
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, item.getJoinRecordId()));

                UITipDialog.showInfoNoIcon(((Activity) mContext), "复制成功");
            });
        }
    }

    private void setTag(TextView tvTag, HomeChallengeBean.TagListBean tagListBean) {
        // Types "0" to "3" each pick a background; any other type keeps the view's current
        // background and only its text is set.
        if (tagListBean.getType().equals("0")) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag0);

        } else if (tagListBean.getType().equals("1")) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag1);

        } else if (tagListBean.getType().equals("2")) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag2);

        } else if (tagListBean.getType().equals("3")) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag3);

        }
        tvTag.setText(tagListBean.getName());
    }

    private void setTime(SocialHolder helper, ItemSocialChallengeBinding mBinding, HomeChallengeBean item) {
        // Starts the countdown to the start time when the status is "-1", and to the end time
        // otherwise. The holder's timer is cancelled again here because this method can also be
        // reached on its own.
        mBinding.llTime.setVisibility(View.VISIBLE);

        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        mBinding.tvTimeTitle.setText(item.getJoinStatus().equals("-1") ? "距开始" : "距结束");

        // Deadlines are computed once per bean object. For example, with a start of 90 s first
        // bound at 10,000 ms elapsed, the deadline is 100,000; a rebind at 40,000 then counts
        // 60,000 ms. Elapsed realtime is used because it does not jump when the wall clock
        // changes.
        long[] deadlines = deadlineMap.get(item);
        if (deadlines == null) {
            long now = SystemClock.elapsedRealtime();
            // Multiplying by 1000L makes the product a long before it is added to the clock value.
            deadlines = new long[]{now + item.getStartSeconds() * 1000L, now + item.getEndSeconds() * 1000L};
            deadlineMap.put(item, deadlines);
        }
        long millis = (item.getJoinStatus().equals("-1") ? deadlines[0] : deadlines[1]) - SystemClock.elapsedRealtime();
        // A deadline that has already passed shows zeros and starts no timer.
        if (millis > 0) {
            // Counts down the remaining milliseconds with one tick per second.
            helper.countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The three colon-separated fields of the formatted seconds fill the hour,
                    // minute and second views in that order.
                    String time = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000));
                    mBinding.tvHour.setText(time.split(":")[0]);
                    mBinding.tvMinute.setText(time.split(":")[1]);
                    mBinding.tvSecond.setText(time.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");

                    // When the join status is "-1", it flips to "0" and rebinds the row at its
                    // current position.
                    if ("-1".equals(item.getJoinStatus())) {
                        item.setJoinStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());
                    } else if ("0".equals(item.getJoinStatus())) {
                        mBinding.llTime.setVisibility(View.GONE);
                    }
                    // On finish the time row is hidden in every case; for "-1" the rebind
                    // triggered above then redraws the row for status "0".
                    mBinding.llTime.setVisibility(View.GONE);
                }
            };
            helper.countDownTimer.start();
            // Recorded as well as held by the holder, so cancelAllTimers can reach timers from
            // holders that have since been rebound.
            countDownMap.put(mBinding.llTime.hashCode(), helper.countDownTimer);
        } else {

            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }

    private void setPic(SocialHolder helper, SocialDetailBean item) {
        // Blank picture addresses are skipped, and a new picture adapter is built on each bind.
        if (CollectionUtil.isNotEmpty(item.getPictureList())) {
            helper.setGone(R.id.fl_pic, true);

            List<String> list = new ArrayList<>();
            for (SocialPicUpBean picUpBean : item.getPictureList()) {
                if (!TextUtils.isEmpty(picUpBean.getAddress())) {
                    list.add(picUpBean.getAddress());
                }
            }
            SocialPicAdapter mAdapter = new SocialPicAdapter(list);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The click passes the whole post and the tapped position in the filtered list to
                // the detail page.
                SocialImageDetailActivity.open(mContext, item, position);
            });

            RecyclerView rv = helper.getView(R.id.rv);

            rv.setAdapter(mAdapter);
            // Several pictures use three columns, so four pictures form rows of 3 and 1, while a
            // single picture spans the full width. Vertical scrolling is disabled so the grid
            // sizes itself inside the row.
            if (list.size() > 1) {
                rv.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            } else {
                rv.setLayoutManager(new GridLayoutManager(mContext, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }
        } else {
            helper.setGone(R.id.fl_pic, false);
        }
    }

    private void setRelation(SocialHolder helper, SocialDetailBean item) {
        // The strip is shown only when the post has related users, and it is bound only in that
        // case.
        helper.setGone(R.id.layout_relation, CollectionUtil.isNotEmpty(item.getRelationList()));
        if (CollectionUtil.isNotEmpty(item.getRelationList())) {
            LayoutSocialRelationBinding mBinding = DataBindingUtil.bind(helper.getView(R.id.layout_relation));
            mBinding.tvMore.setOnClickListener(v -> {
                SocialInterestingActivity.open(mContext);
            });

            SocialRelationAdapter mAdapter = new SocialRelationAdapter(item.getRelationList());
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // A position with no item is ignored, so no page opens for it.
                SocialDetailBean.RelationBean data = mAdapter.getItem(position);
                if (data == null) {
                    return;
                }
                SocialPersonActivity.open(mContext, data.getUserId());
            });
            mBinding.rv.setAdapter(mAdapter);
            // The related users scroll horizontally in a single line.
            mBinding.rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public void cancelAllTimers() { //关闭定时器
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        // Each recorded timer is cancelled, but the entries stay in the map.
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Carries the countdown currently running for this holder's challenge, so the next bind can
     * cancel it before reusing the views.
     */
    public static class SocialHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public SocialHolder(View view) {
            super(view);
        }
    }
}
