/*
 * Shows one social post and lets the user like it, follow its author, comment, reply, report or
 * delete. The post id arrives as the "dataSign" extra, and getSocial fetches the detail into
 * mBean, which setView then spreads over the header, the picture grid, three optional attachment
 * cards and the comment and like lists. Every change request (comment, like, follow, delete
 * comment) ends by calling getSocial again, so the screen is always redrawn from a fresh server
 * copy rather than patched locally. Reply targets are held in rootId and parentId between the tap
 * that picks a target and the later send in comment(). One CountDownTimer drives the challenge
 * card's clock and is cancelled before a new one starts and in onDestroy.
 */
package com.alnoren.meta.module.social;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSocialDetailBinding;
import com.alnoren.meta.databinding.DialogSocialOtherBinding;
import com.alnoren.meta.module.home.challenge.HomeChallengeDetailActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeFinishActivity;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageBean;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.social.adapter.SocialCommentAdapter;
import com.alnoren.meta.module.social.adapter.SocialLikeUserAdapter;
import com.alnoren.meta.module.social.adapter.SocialPicAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.bean.SocialPicUpBean;
import com.alnoren.meta.module.social.bean.SubForumCommentListBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SocialDetailActivity extends AbsBaseLoadActivity {
    private ActSocialDetailBinding mBinding;
    /**
     * Post id taken from the "dataSign" extra; used as the path argument and body id of the
     * detail, read and delete calls, and as the default parent and object of a comment.
     */
    private String mCode;
    /**
     * Last detail returned by getSocial; null until the first successful fetch, which is why the
     * header and follow listeners check it first.
     */
    private SocialDetailBean mBean;
    private List<SocialDetailBean.SocialUserInfoBean> likeList;
    private List<SubForumCommentListBean> commentList;
    private SocialCommentAdapter commentAdapter;
    private SocialLikeUserAdapter likeAdapter;
    /**
     * Only one timer is kept: setTime cancels the previous instance before creating the next, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;//倒计时

    /**
     * Reply target fields read by comment(): an empty rootId means a top-level comment on the post
     * (type "0"); any value makes it a reply (type "1"). Both are cleared only after a comment
     * succeeds.
     */
    private String rootId;
    private String parentId;
    /**
     * Set to true only by the dialog's reply button, so the dismiss listener can tell a reply
     * choice apart from report, delete or cancel, which also dismiss the dialog.
     */
    private boolean isReply;

    public static void open(Context context, String postCode) {
        // A null context starts nothing and returns silently.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SocialDetailActivity.class);
        intent.putExtra("dataSign", postCode);
        context.startActivity(intent);
    }

    /**
     * Stays false until the first getSocial request reaches onFinish; the first load is started by
     * read(), so onResume reloads only after that.
     */
    private boolean isFirstReq = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the post whenever the screen comes back after the first load, so changes made on
        // screens opened from here show up.
        if (isFirstReq) {
            getSocial();
        }
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_social_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle(getString(R.string.social_detail_title));
        // Order matters: init creates the lists the adapters in initAdapter wrap, and read()
        // starts the network chain that ends in getSocial.
        init();
        initView();
        initAdapter();
        initListener();
        read();
    }

    private void init() {
        mCode = getIntent().getStringExtra("dataSign");
        likeList = new ArrayList<>();
        commentList = new ArrayList<>();
    }

    private void initView() {
        // Only pull-to-refresh is used; the comment and like lists come whole inside the detail,
        // so there is no paging.
        mBinding.refreshLayout.setEnableLoadmore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSocial();
                // Besides reloading this post, a refresh is broadcast under the
                // "social_detail_refresh" tag for any other subscriber.
                EventBus.getDefault().post(new EventBean().setTag("social_detail_refresh"));
            }
        });
    }

    private void initAdapter() {
        commentAdapter = new SocialCommentAdapter(commentList);
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubForumCommentListBean bean = commentAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // The tapped comment's id is sent twice, as value1 and value3, so event() passes it to
            // showOptionDialog as both the comment id and the root id of a reply.
            EventBus.getDefault().post(new EventBean()
                    .setTag("social_comment_post_id")
                    .setValue1(bean.getId())
                    .setValue2(bean.getUserName())
                    .setValue3(bean.getId())
                    .setValue4(bean.getUserId()));
        });
        // A child-view tap on one's own comment (labelled "删除") deletes it; on another's it starts
        // a reply at once. Both rootId and parentId become the tapped comment's id, which makes
        // comment() send type "1".
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SubForumCommentListBean bean = commentAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // The author check runs before the reply setup, so an own comment is never offered as
            // a reply target from this tap.
            if (bean.getUserId().equals(SPUtilHelper.getUserId())) {
                commentDelete(bean.getId());
                return;
            }
            rootId = bean.getId();
            parentId = bean.getId();
            mBinding.edtComment.setText("");
            mBinding.edtComment.setHint(getString(R.string.social_comment_re) + bean.getUserName() + ":");
            mBinding.edtComment.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(mBinding.edtComment, 0);
            }
        });

        likeAdapter = new SocialLikeUserAdapter(likeList);
        likeAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        // The comment adapter is attached first, matching the comment tab; the two tab listeners
        // below swap the same RecyclerView between the comment and like adapters.
        mBinding.rv2.setAdapter(commentAdapter);
        // Nested scrolling is off so the list scrolls together with the surrounding page instead
        // of on its own.
        mBinding.rv2.setNestedScrollingEnabled(false);
        mBinding.rv2.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {

        mBinding.llNote.setOnClickListener(view -> {
            if (mBean == null) {
                return;
            }
            // The post's options open only for someone else's post; isPost is true and name and
            // rootId are null, so choosing reply in that dialog clears any reply target and a
            // following send is a top-level comment.
            if (!mBean.getUserId().equals(SPUtilHelper.getUserId())) {
                showOptionDialog(mBean.getId(), null, null, mBean.getUserId(), true);
            }
        });

        mBinding.llTa.setOnClickListener(view -> {
            if (mBean == null) {
                return;
            }
            SocialKolActivity.open(SocialDetailActivity.this, mBean.getUserId());
        });

        mBinding.rlMore.setOnClickListener(view -> {
            mBinding.rlMore.setVisibility(View.GONE);
        });

        mBinding.llFollow.setOnClickListener(view -> {
            // SPUtilHelper.isLogin(false) gates follow, delete, like and sending a comment; when
            // it returns false the tap does nothing further here.
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            if (mBean == null) {
                return;
            }
            follow(mBean.getUserId());
        });

        mBinding.tvDelete.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            showDeleteDialog();
        });

        mBinding.llLike.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            like();
        });

        mBinding.rlComment.setOnClickListener(view -> {
            mBinding.tvComment.setTextColor(ContextCompat.getColor(SocialDetailActivity.this, R.color.text_ffffff));
            mBinding.vCLine.setVisibility(View.VISIBLE);

            mBinding.tvLike.setTextColor(ContextCompat.getColor(SocialDetailActivity.this, R.color.text_ffffff_t20));
            mBinding.vLLine.setVisibility(View.INVISIBLE);

            mBinding.rv2.setAdapter(commentAdapter);
        });

        mBinding.rlLike.setOnClickListener(view -> {
            mBinding.tvLike.setTextColor(ContextCompat.getColor(SocialDetailActivity.this, R.color.text_ffffff));
            mBinding.vLLine.setVisibility(View.VISIBLE);

            mBinding.tvComment.setTextColor(ContextCompat.getColor(SocialDetailActivity.this, R.color.text_ffffff_t20));
            mBinding.vCLine.setVisibility(View.INVISIBLE);

            mBinding.rv2.setAdapter(likeAdapter);
        });

        //评论
        mBinding.edtComment.setOnEditorActionListener((v, actionId, event) -> {
            if (!SPUtilHelper.isLogin(false)) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (TextUtils.isEmpty(mBinding.edtComment.getText())) {
                    ToastUtil.show(SocialDetailActivity.this, getString(R.string.social_detail_comment_input_hint));
                } else {
                    comment();
                }
            }
            return false;
        });

        // These three cards are made visible only by setMoment, setPackage and setChallenge when
        // the matching part of mBean is non-null, so a tap implies that part was present at the
        // last setView.
        mBinding.layoutMoment.rlRoot.setOnClickListener(view -> {
            MarketMomentActivity.open(this, mBean.getCollectionDetailRes().getId(), mBean.getCollectionDetailRes().getName());
        });

        mBinding.layoutPackage.rlRoot.setOnClickListener(view -> {
            MarketPackageDetailActivity.open(this, mBean.getCollectionPackDetailRes().getId());
        });

        mBinding.layoutChallenge.llRoot.setOnClickListener(view -> {
            // Join status "4" or "5" opens the finished-challenge screen; every other status, "6"
            // included, opens the normal detail screen.
            if ("4".equals(mBean.getChallengePageRes().getJoinStatus()) || "5".equals(mBean.getChallengePageRes().getJoinStatus())) {
                HomeChallengeFinishActivity.open(this, mBean.getChallengePageRes().getId());
            } else {
                HomeChallengeDetailActivity.open(this, mBean.getChallengePageRes().getId());
            }
        });
    }

    private void getSocial() {
        HashMap<String, Object> params = new HashMap<>();
        // The post id is sent both as the path argument and inside the JSON body.
        params.put("id", mCode);
        String paramsStr = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<SocialDetailBean>> social = RetrofitUtils.createApi(SocialApiServer.class).getSocialDetail(mCode, paramsStr);
        showLoadingDialog();
        social.enqueue(new BaseResponseModelCallBack<SocialDetailBean>(this) {
            @Override
            protected void onSuccess(SocialDetailBean data, String SucMsg) {
                // A null payload leaves mBean and the screen as they were.
                if (data == null) {
                    return;
                }
                mBean = data;
                // The fresh detail is broadcast under "social_detail_comment_refresh" before this
                // screen redraws.
                EventBus.getDefault().post(new EventBean().setTag("social_detail_comment_refresh").setValue(data));
                setView();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
                // Stops the pull-to-refresh spinner only when this load came from a pull; loads
                // started by actions did not start it.
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.finishRefresh();
                }
                isFirstReq = true;
            }
        });
    }


    private void setView() {
        // For one's own post the follow button is hidden and the delete button shown; for anyone
        // else it is the other way round.
        if (mBean.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llFollow.setVisibility(View.GONE);
        } else {
            mBinding.llFollow.setVisibility(View.VISIBLE);
        }
        ImgUtils.loadLogo(this, mBean.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvName.setText(mBean.getUser().getNickname());
        if (mBean.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvDelete.setVisibility(View.GONE);
        }
        // Relation flag "0" picks the un-followed icon; any other value, null included, shows the
        // followed icon.
        if ("0".equals(mBean.getRelationFlag())) {
            mBinding.ivFollow.setImageResource(R.mipmap.social_follow_un);
        } else {
            mBinding.ivFollow.setImageResource(R.mipmap.social_follow);
        }
        mBinding.tvTime.setText(DateUtil.formatLongData(mBean.getCreateDatetime()));
        mBinding.tvContent.setText(mBean.getContent());
        if (CollectionUtil.isNotEmpty(mBean.getPictureList())) {
            mBinding.flPic.setVisibility(View.VISIBLE);

            List<String> urls = new ArrayList<>();
            // Only each picture's address is passed to the adapter, while a tap hands the whole
            // mBean and the tapped position to the image viewer.
            for (SocialPicUpBean bean : mBean.getPictureList()) {
                urls.add(bean.getAddress());
            }
            SocialPicAdapter adapter = new SocialPicAdapter(urls);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                SocialImageDetailActivity.open(this, mBean, position);
            });
            mBinding.rv.setAdapter(adapter);
            // Two or more pictures are laid out in a three-column grid, a single picture in a
            // one-column list. Both managers refuse vertical scrolling so the page, not the list,
            // scrolls.
            if (urls.size() > 1) {
                mBinding.rv.setLayoutManager(new GridLayoutManager(this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            } else {
                mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }

        } else {
            mBinding.flPic.setVisibility(View.GONE);
        }

        //藏品
        setMoment(mBean.getCollectionDetailRes());
        setPackage(mBean.getCollectionPackDetailRes());
        setChallenge(mBean.getChallengePageRes());

        // Counts are shown as plain concatenations of the server values with fixed labels, with no
        // formatting of large numbers.
        mBinding.tvReadNum.setText(mBean.getReadCount() + " 人阅读");
        mBinding.tvLike.setText("赞 " + mBean.getPointCount());
        mBinding.tvComment.setText("评论 " + mBean.getCommentCount());

        // Point flag "0" shows the not-liked icon; any other value shows the liked one.
        if ("0".equals(mBean.getPointFlag())) {
            mBinding.ivLike.setBackgroundResource(R.mipmap.social_item_like);
        } else {
            mBinding.ivLike.setBackgroundResource(R.mipmap.social_item_like_l);
        }

        // Both lists are cleared and refilled in place, because the adapters were built on these
        // same list objects. Both adapters are notified after the refill.
        commentList.clear();
        commentList.addAll(mBean.getCommentList());
        commentAdapter.notifyDataSetChanged();

        likeList.clear();
        likeList.addAll(mBean.getPointList());
        likeAdapter.notifyDataSetChanged();

        StringBuilder sb = new StringBuilder();
        for (SocialDetailBean.SocialUserInfoBean bean : mBean.getPointList()) {
            sb.append(bean.getUserName()).append("，");
        }

    }

    private void setMoment(LibraryMomentBean bean) {
        // The card is hidden when the post carries no collection; otherwise it is filled from the
        // bean.
        mBinding.layoutMoment.rlRoot.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        if (bean != null) {
            ImgUtils.loadImg(this, bean.getCoverFileUrl(), mBinding.layoutMoment.iv);
            mBinding.layoutMoment.tv.setText(bean.getName());
            // The level label comes from the data dictionary under "collection.leveltype"; level
            // "0" gets one background colour and every other level the other.
            mBinding.layoutMoment.tvLevel.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", bean.getLevelType()));
            if ("0".equals(bean.getLevelType())) {
                mBinding.layoutMoment.tvLevel.setBackgroundColor(ContextCompat.getColor(this, R.color.moment_level_bg_n));
            } else {
                mBinding.layoutMoment.tvLevel.setBackgroundColor(ContextCompat.getColor(this, R.color.moment_level_bg_r));
            }
        }
    }

    private void setPackage(LibraryPackageBean bean) {
        // Same show-or-hide rule as setMoment, for the package card.
        mBinding.layoutPackage.rlRoot.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        if (bean != null) {
            ImgUtils.loadImg(this, bean.getImageUrl(), mBinding.layoutPackage.iv);
            mBinding.layoutPackage.tv.setText(bean.getName());
            mBinding.layoutPackage.tvPrice.setText(bean.getPrice());
        }
    }

    private void setChallenge(HomeChallengeBean bean) {
        // The challenge card follows the same rule, and when shown it is reset before the join
        // status decides which parts appear again.
        mBinding.layoutChallenge.llRoot.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        if (bean != null) {
            mBinding.layoutChallenge.tvStatusName.setText(bean.getStatusName());
            ImgUtils.loadImg(this, bean.getCoverPicUrl(), mBinding.layoutChallenge.ivCoverPicUrl);
            mBinding.layoutChallenge.tvName.setText(bean.getName());
            //默认全部隐藏
            mBinding.layoutChallenge.tvStatusName.setVisibility(View.GONE);
            mBinding.layoutChallenge.tvTag1.setText("");
            mBinding.layoutChallenge.tvTag2.setText("");

            // A single tag fills the first label; two or more fill both labels from the first two
            // entries and any further tags are not shown.
            if (!CollectionUtil.isEmpty(bean.getTagList())) {
                if (bean.getTagList().size() == 1) {
                    setTag(mBinding.layoutChallenge.tvTag1, bean.getTagList().get(0));
                } else if (bean.getTagList().size() >= 2) {
                    setTag(mBinding.layoutChallenge.tvTag1, bean.getTagList().get(0));
                    setTag(mBinding.layoutChallenge.tvTag2, bean.getTagList().get(1));
                }
            }

            // All optional parts are hidden first so a redraw after a status change leaves nothing
            // from the previous status visible. A join status matching no branch below keeps the
            // card with only its cover, name and tags.
            mBinding.layoutChallenge.llTime.setVisibility(View.GONE);
            mBinding.layoutChallenge.pb.setVisibility(View.GONE);
            mBinding.layoutChallenge.tvInfo.setVisibility(View.GONE);
            mBinding.layoutChallenge.llGet.setVisibility(View.GONE);
            mBinding.layoutChallenge.tvInfo1.setVisibility(View.GONE);
            mBinding.layoutChallenge.tvInfo2.setVisibility(View.GONE);
            mBinding.layoutChallenge.llRecord.setVisibility(View.GONE);
            mBinding.layoutChallenge.llJoin.setVisibility(View.GONE);

            // Statuses "-1", "0" and "9" run a countdown and show the goal line; "0" also shows
            // the join button. Only "-1" counts down to the start, the others to the end.
            if ("-1".equals(bean.getJoinStatus())) {
                setTime(bean);
                mBinding.layoutChallenge.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo1.setText("收集" + bean.getTotalCollectNum() + "个藏品可获得奖励");
            } else if ("0".equals(bean.getJoinStatus())) {
                setTime(bean);
                mBinding.layoutChallenge.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo1.setText("收集" + bean.getTotalCollectNum() + "个藏品可获得奖励");
                mBinding.layoutChallenge.llJoin.setVisibility(View.VISIBLE);
            } else if ("1".equals(bean.getJoinStatus())) {
                mBinding.layoutChallenge.tvInfo.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo.setText("时间到未参与");
                mBinding.layoutChallenge.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo1.setText("收集" + bean.getTotalCollectNum() + "个藏品可获得奖励");
            } else if ("2".equals(bean.getJoinStatus())) {
                setTime(bean);
                mBinding.layoutChallenge.pb.setVisibility(View.VISIBLE);
                // The rate is parsed as a fraction and scaled to a whole percent by truncation:
                // "0.456" gives 45.6 and then 45. A value that is not a number throws
                // NumberFormatException here.
                int progress = (int) (Float.parseFloat(bean.getMyCollectRate()) *100);// 进度
                mBinding.layoutChallenge.pb.setProgress(progress);
                mBinding.layoutChallenge.llRecord.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvRecord.setText("参与编号：" + bean.getJoinRecordId());
                mBinding.layoutChallenge.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo2.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());
            } else if ("3".equals(bean.getJoinStatus())) {
                mBinding.layoutChallenge.tvInfo.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo.setText("时间到未完成挑战");
                mBinding.layoutChallenge.pb.setVisibility(View.VISIBLE);
                int progress = (int) (Float.parseFloat(bean.getMyCollectRate()) *100);// 进度
                mBinding.layoutChallenge.pb.setProgress(progress);
                mBinding.layoutChallenge.llRecord.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvRecord.setText("参与编号：" + bean.getJoinRecordId());
                mBinding.layoutChallenge.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo2.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());
            } else if ("4".equals(bean.getJoinStatus()) || "5".equals(bean.getJoinStatus()) || "6".equals(bean.getJoinStatus())) {
                mBinding.layoutChallenge.llGet.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.pb.setVisibility(View.VISIBLE);
                int progress = (int) (Float.parseFloat(bean.getMyCollectRate()) *100);// 进度
                mBinding.layoutChallenge.pb.setProgress(progress);
                mBinding.layoutChallenge.llRecord.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvRecord.setText("参与编号：" + bean.getJoinRecordId());
                mBinding.layoutChallenge.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo2.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());
            } else if ("7".equals(bean.getJoinStatus())) {
                mBinding.layoutChallenge.tvInfo.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo.setText("已兑换挑战");
                mBinding.layoutChallenge.pb.setVisibility(View.VISIBLE);
                int progress = (int) (Float.parseFloat(bean.getMyCollectRate()) *100);// 进度
                mBinding.layoutChallenge.pb.setProgress(progress);
                mBinding.layoutChallenge.llRecord.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvRecord.setText("参与编号：" + bean.getJoinRecordId());
                mBinding.layoutChallenge.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo2.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());
            } else if ("8".equals(bean.getJoinStatus())) {
                mBinding.layoutChallenge.tvInfo.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo.setText("已违约");
                mBinding.layoutChallenge.pb.setVisibility(View.VISIBLE);
                int progress = (int) (Float.parseFloat(bean.getMyCollectRate()) *100);// 进度
                mBinding.layoutChallenge.pb.setProgress(progress);
                mBinding.layoutChallenge.llRecord.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvRecord.setText("参与编号：" + bean.getJoinRecordId());
                mBinding.layoutChallenge.tvInfo2.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo2.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());
            } else if ("9".equals(bean.getJoinStatus())) {
                setTime(bean);
                mBinding.layoutChallenge.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo1.setText("收集" + bean.getTotalCollectNum() + "个藏品可获得奖励");
            } else if ("10".equals(bean.getJoinStatus())) {
                mBinding.layoutChallenge.tvInfo1.setVisibility(View.VISIBLE);
                mBinding.layoutChallenge.tvInfo1.setText("收集" + bean.getTotalCollectNum() + "个藏品可获得奖励");
            }

            // The listener is replaced on every redraw and copies the join record id of the bean
            // it was built with to the clipboard, then shows a short notice.
            mBinding.layoutChallenge.llRecord.setOnClickListener(view -> {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText(null, bean.getJoinRecordId());
                cm.setPrimaryClip(myClip);
                UITipDialog.showInfoNoIcon(this, "复制成功");
            });
        }

    }

    private void setTag(TextView tv, HomeChallengeBean.TagListBean bean) {
        // Tag types "0" to "3" each pick a background; any other type leaves the label's earlier
        // background as it was and only sets the text.
        if ("0".equals(bean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag0);
        } else if ("1".equals(bean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag1);
        } else if ("2".equals(bean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag2);
        } else if ("3".equals(bean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag3);
        }

        tv.setText(bean.getName());
    }


    private void setTime(HomeChallengeBean item) {
        mBinding.layoutChallenge.llTime.setVisibility(View.VISIBLE);
        // The old timer is cancelled first so two timers never write to the same clock views after
        // a reload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mBinding.layoutChallenge.tvTimeTitle.setText(item.getJoinStatus().equals("-1") ? "距开始" : "距结束");
        // The server gives whole seconds; the timer runs for that many milliseconds times one
        // thousand and ticks once a second.
        long time = item.getJoinStatus().equals("-1") ? item.getStartSeconds() : item.getEndSeconds();
        if (time > 0) {
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // The remaining milliseconds are turned back into whole seconds and the
                    // formatted text is split on colons into hour, minute and second parts, so the
                    // format has to yield at least three parts.
                    String time = DateUtil.formatSeconds4((int) (l / 1000));
                    mBinding.layoutChallenge.tvHour.setText(time.split(":")[0]);
                    mBinding.layoutChallenge.tvMinute.setText(time.split(":")[1]);
                    mBinding.layoutChallenge.tvSecond.setText(time.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.layoutChallenge.tvHour.setText("00");
                    mBinding.layoutChallenge.tvMinute.setText("00");
                    mBinding.layoutChallenge.tvSecond.setText("00");
                    // When time runs out a status of "-1" is moved to "0" on the bean itself,
                    // which does not redraw the card; the clock row is hidden in every case.
                    if ("-1".equals(item.getStatus())) {
                        item.setStatus("0");
                    } else if ("0".equals(item.getStatus())) {
                        mBinding.layoutChallenge.llTime.setVisibility(View.GONE);
                    }
                    mBinding.layoutChallenge.llTime.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        } else {
            mBinding.layoutChallenge.tvHour.setText("00");
            mBinding.layoutChallenge.tvMinute.setText("00");
            mBinding.layoutChallenge.tvSecond.setText("00");
        }
    }

    private void comment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", mCode);
        params.put("content", mBinding.edtComment.getText().toString());
        // With no reply target the post id fills both parentId and objectId and type is "0". A
        // reply to comment C chosen through the dialog sends parentId C, objectId C and type "1".
        params.put("parentId", TextUtils.isEmpty(parentId) ? mCode : parentId);
        params.put("objectId", TextUtils.isEmpty(rootId) ? mCode : rootId);
        params.put("type", TextUtils.isEmpty(rootId) ? "0" : "1");
        String paramsStr = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialComment(paramsStr);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {

                // The reply target and the input are reset only on success; if the send does not
                // succeed the target stays set and the next send still replies to it.
                rootId = null;
                parentId = null;
                mBinding.edtComment.setText("");
                mBinding.edtComment.setHint(getString(R.string.social_detail_comment_hint));

                getSocial();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showDeleteDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_delete, null);
        // Delete confirmation covers the full window, centred; confirm starts delete() and closes
        // the dialog at once without waiting for the result.
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            delete();
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void delete() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mCode);
        String paramsStr = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(mCode, paramsStr);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                // After a successful delete the screen is closed, since the post no longer exists.
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Sends only the post id; the new like state and count are read back by the getSocial that
     * follows success.
     */
    private void like() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", mCode);
        String paramsStr = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(paramsStr);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                getSocial();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void follow(String kolId) {
        HashMap<String, Object> params = new HashMap<>();
        // The id passed in is sent as the user to follow, and the new relation flag comes back
        // through the reload on success.
        params.put("toUser", kolId);
        String paramsStr = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(paramsStr);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                getSocial();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void read() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mCode);
        String paramsStr = StringUtils.getJsonToString(params);
        showLoadingDialog();
        // The read call is sent before any detail is shown; its success handler is empty and the
        // detail load is chained from onFinish instead.
        RetrofitUtils.createApi(SocialApiServer.class).doSocialRead(mCode, paramsStr).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {

            }

            @Override
            protected void onFinish() {
                getSocial();
            }
        });
    }

    @Subscribe
    public void event(EventBean bean) {
        // Only the "social_comment_post_id" tag is handled; events with other tags are ignored.
        switch (bean.getTag()) {
            case "social_comment_post_id":
                showOptionDialog(bean.getValue1(), bean.getValue2(), bean.getValue3(), bean.getValue4(), false);
                break;
        }
    }

    private void showOptionDialog(String commentId, String name, String rootId, String userId, boolean isPost) {
        // Reset on every open so a reply chosen in an earlier dialog cannot carry into this one.
        isReply = false;
        DialogSocialOtherBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_social_other, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());

        // The current user's own item offers only delete; anyone else's offers report and reply.
        if (SPUtilHelper.getUserId().equals(userId)) {
            binding.tvDelete.setVisibility(View.VISIBLE);
            binding.tvReport.setVisibility(View.GONE);
            binding.tvReply.setVisibility(View.GONE);
        } else {
            binding.tvDelete.setVisibility(View.GONE);
            binding.tvReport.setVisibility(View.VISIBLE);
            binding.tvReply.setVisibility(View.VISIBLE);
        }

        binding.tvReport.setOnClickListener(view -> {
            showReportDialog(isPost, commentId);
            dialog.dismiss();
        });
        binding.tvReply.setOnClickListener(view -> {
            isReply = true;
            dialog.dismiss();
        });
        binding.tvDelete.setOnClickListener(view -> {
            commentDelete(commentId);
            dialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Reply setup runs on dismiss rather than in the reply click, so the keyboard is requested
        // after the dialog has gone. The rootId parameter hides the field of the same name, so the
        // field is written through SocialDetailActivity.this.
        dialog.setOnDismissListener(dialogInterface -> {
            if (isReply) {
                // Replying to the post clears both targets so comment() sends a top-level comment;
                // replying to a comment stores the passed root and the comment id as parent.
                if (isPost) {//回复文章
                    SocialDetailActivity.this.rootId = null;
                    parentId = null;
                    mBinding.edtComment.setText("");
                    mBinding.edtComment.setHint(getString(R.string.social_detail_comment_hint));
                } else {//回复评论
                    SocialDetailActivity.this.rootId = rootId;
                    parentId = commentId;
                    mBinding.edtComment.setText("");
                    mBinding.edtComment.setHint(getString(R.string.social_comment_re) + name + ":");
                }
                mBinding.edtComment.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(mBinding.edtComment, 0);
                }
            }
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void showReportDialog(boolean isPost, String commentId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_report, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        EditText edt = view.findViewById(R.id.edt_content);
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            // An empty reason shows a toast and keeps the dialog open; otherwise the report is
            // sent and the dialog closes without waiting for the result.
            if (TextUtils.isEmpty(edt.getText())) {
                ToastUtil.show(this, "请输入举报理由");
                return;
            }
            report(isPost, commentId, edt.getText().toString());
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void report(boolean isPost, String id, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("refId", id);
        // Reference type "1" marks the post and "2" a comment; the id is the post id or the
        // comment id accordingly.
        params.put("refType", isPost ? "1" : "2");
        params.put("content", content);
        String paramsStr = StringUtils.getJsonToString(params);
        // No loading dialog is shown for a report, and nothing is reloaded afterwards, since a
        // report does not change what this screen shows.
        RetrofitUtils.createApi(SocialApiServer.class).doReport(paramsStr).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                UITipDialog.showSuccess(SocialDetailActivity.this, "举报成功，等待审核");
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void commentDelete(String commentId) {
        HashMap<String, Object> params = new HashMap<>();
        // The comment id is sent both as the path argument and in the body; on success the whole
        // post is reloaded so the comment list and count update.
        params.put("id", commentId);
        String paramsStr = StringUtils.getJsonToString(params);
        showLoadingDialog();
        RetrofitUtils.createApi(SocialApiServer.class).doSocialCommentRemove(commentId, paramsStr).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                getSocial();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the challenge countdown so its callbacks no longer write to the views of a
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
