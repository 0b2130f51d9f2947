package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActSocialKolBinding;
import com.alnoren.meta.module.home.challenge.HomeChallengeOfficialActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeTagActivity;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.user.UserKolMomentFragment;
import com.alnoren.meta.module.user.UserKolPackageFragment;
import com.alnoren.meta.module.user.UserKolSocialFragment;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserKolBean;
import com.alnoren.meta.module.user.chat.ChatActivity;
import com.alnoren.meta.module.user.chat.bean.ChatOpenBean;
import com.alnoren.meta.module.user.message.MessageAct;
import com.alnoren.meta.module.user.message.bean.NoticeCountBean;
import com.alnoren.meta.module.user.message.kit.ConversationManagerKit;
import com.alnoren.meta.util.ChatHelper;
import com.alnoren.meta.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Profile page for one user, loaded by id. When the id is the logged-in user, the buttons act on
 * their own account (following list, fans, messages). Otherwise they follow the user or start a
 * chat.
 */
public class SocialKolActivity extends BaseActivity {
    private ActSocialKolBinding mBinding;

    private List<Fragment> fragments;

    private UserLevelHelper levelHelper;

    private String userId;

    private UserKolBean bean;

    private String showFlag = "1";


    /**
     * A null context returns without starting anything. The id travels under the "dataSign" extra,
     * which init() reads back.
     */
    public static void open(Context context, String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, com.alnoren.meta.module.social.SocialKolActivity.class);
        intent.putExtra("dataSign", userId);
        context.startActivity(intent);
    }

    /**
     * init() must run before initListener(), because the listeners compare against userId. The
     * pager is not built here: checkMenu() builds it once the display flag arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(
                this,
                R.layout.act_social_kol);
        init();
        initListener();
        checkMenu();
        ConversationManagerKit.getInstance().loadConversation();
    }

    /**
     * The profile is fetched again on every resume, so counts and follow state refresh after
     * returning from the follow, fans or chat screens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getData();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        fragments = new ArrayList<>();

        userId = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        // The unread watcher is registered only on the user's own profile. There the chat button
        // shows the combined unread count instead of "私信".
        if (SPUtilHelper.getUserId().equals(userId)) {
            ConversationManagerKit.getInstance().addUnreadWatcher(imCount -> {
                getUnreadCount(imCount);
            });
        }
        mBinding.ivBack.setOnClickListener(view -> {
            finish();
        });
        // 我的名字
        mBinding.llNickName.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {
            }
        });
        // 我的关注
        mBinding.llFollow.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {
                SocialFollowActivity.open(SocialKolActivity.this, userId);
            }
        });
        // 我的粉丝
        mBinding.llFans.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {
                SocialFansActivity.open(SocialKolActivity.this, userId);
            }
        });
        // 真爱粉挑战
        mBinding.tvTagFans.setOnClickListener(v -> {
            HomeChallengeTagActivity.open(SocialKolActivity.this, "真爱粉的挑战", userId);
        });
        mBinding.tvTagOfficial.setOnClickListener(v -> {
            HomeChallengeOfficialActivity.open(SocialKolActivity.this, "官方的挑战");
        });

        // On the own profile this button opens the user list. On anyone else's it toggles
        // following through follow().
        mBinding.llBtn.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }

            if (userId.equals(SPUtilHelper.getUserId())) {
                SocialUserListActivity.open(SocialKolActivity.this);
            } else {
                follow();
            }
        });

        // Messaging another user first needs the level check. The own profile opens the message
        // list directly.
        mBinding.tvChat.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }

            if (userId.equals(SPUtilHelper.getUserId())) {
                MessageAct.open(SocialKolActivity.this);
            } else {
                doLevelCheck();
            }
        });

        mBinding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The height is reset for the target page before switching, so the pager takes
                // that page's height.
                mBinding.vp.resetHeight(position);
                mBinding.vp.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Page order is moments, package, then social, and the social page is present only when
     * showFlag is "1". This appends to fragments without clearing it, so it must run only once;
     * setView() is its only caller.
     */
    private void initViewPager() {

        fragments.add(UserKolMomentFragment.getInstance(userId));
        fragments.add(UserKolPackageFragment.getInstance(userId));
        if ("1".equals(showFlag)) {
            fragments.add(UserKolSocialFragment.getInstance(userId));
        }

        mBinding.vp.setEnabled(false);

        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeping every page offscreen (2 or 3 here) means no fragment is destroyed when switching
        // tabs.
        mBinding.vp.setOffscreenPageLimit(fragments.size());


    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        Call<BaseResponseModel<UserKolBean>> call =
                RetrofitUtils.createApi(UserApiServer.class).getKolInfo(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserKolBean>(this) {

            @Override
            protected void onSuccess(UserKolBean data, String SucMessage) {

                // The bean is stored before setView(), because setRelationFlag(), follow() and
                // intoChat() read it.
                bean = data;

                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });


    }

    private void setView(UserKolBean data) {
        ImgUtils.loadLogo(this, data.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvNickname.setText(data.getUser().getNickname());

        mBinding.tvLevel.setText(data.getMemberName());
        mBinding.tvInfo.setText(data.getUser().getIntroduce());
        mBinding.tvCreateCollectionCount.setText(data.getCreateCollectionCount() + "");
        mBinding.tvAttentionCount.setText(data.getAttentionCount() + "");
        mBinding.tvFansCount.setText(data.getFansCount() + "");

        // The tag row is hidden only when both flags are exactly "0". Any other value shows the
        // row, and each tag then appears only for "1".
        if ("0".equals(data.getIsExistKolChallenge()) &&
                "0".equals(data.getIsExistOfficialChallenge())) {
            mBinding.llTag.setVisibility(View.GONE);
        } else {
            mBinding.llTag.setVisibility(View.VISIBLE);

            mBinding.tvTagFans.setVisibility("1".equals(data.getIsExistKolChallenge()) ? View.VISIBLE : View.GONE);
            mBinding.tvTagOfficial.setVisibility("1".equals(data.getIsExistOfficialChallenge()) ? View.VISIBLE : View.GONE);
        }

        // On the own profile the chat text is left alone, so the unread watcher can set it.
        if (userId.equals(SPUtilHelper.getUserId())) {
            mBinding.ivBtn.setVisibility(View.VISIBLE);
            mBinding.tvBtn.setText("关注");

        } else {

            setRelationFlag();
            mBinding.tvChat.setText("私信");
        }
    }

    /**
     * 是否关注 0 未关注 1 关注
     */
    private void setRelationFlag() {
        // Any value other than "0", null included, is shown as followed.
        if ("0".equals(bean.getRelationFlag())) {
            mBinding.tvBtn.setText("关注");
            mBinding.ivBtn.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvBtn.setText("已关注");

            mBinding.ivBtn.setVisibility(View.GONE);
        }
    }

    private void doLevelCheck() {
        // Chat is opened only if the current user passes LEVEL_RIGHT_8. Otherwise the failure
        // message is shown in a dialog.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_8, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();

            }

            @Override
            public void onSuccess() {
                intoChat();

            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(SocialKolActivity.this, msg);

            }

            @Override
            public void onFinish() {
                disMissLoading();

            }
        });
    }


    /**
     * 关注
     */
    private void follow() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("toUser", userId);
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {

                // The same request both follows and unfollows. The local flag is flipped without
                // refetching, and a toast appears only on follow.
                if ("0".equals(bean.getRelationFlag())) {
                    bean.setRelationFlag("1");
                    ToastUtil.show(SocialKolActivity.this, "关注成功");
                } else {
                    bean.setRelationFlag("0");
                }

                setRelationFlag();
            }

            @Override
            protected void onFinish() {
                disMissLoading();

            }
        });
    }

    private void intoChat() {
        ChatHelper.intoChatPrepare(new ChatHelper.ChatPrepareCallBack() {
            @Override
            public void start() {
                showLoadingDialog();
            }

            @Override
            public void success() {
                ChatOpenBean openBean = new ChatOpenBean();
                // The chat target is the loaded bean's user, opened with conversation type 1.
                openBean.setId(bean.getUserId());
                openBean.setName(bean.getUser().getNickname());
                openBean.setConversationType(1);
                ChatActivity.open(SocialKolActivity.this, openBean, null);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                ToastUtil.show(SocialKolActivity.this, errMsg);

                disMissLoading();

            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取消息数量
     */
    private void getUnreadCount(int imCount) {
        // Nothing is fetched when logged out, so the chat label keeps its previous text.
        if (!SPUtilHelper.isLogin()) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        Call<BaseResponseModel<NoticeCountBean>> call =
                RetrofitUtils.createApi(UserApiServer.class).getUnreadCount(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<NoticeCountBean>(this) {

            @Override
            protected void onSuccess(NoticeCountBean data, String SucMessage) {


                // The server count and the IM count are added. For example, 3 notices plus 5 IM
                // messages show "私信(8)". With no server data, only the IM count is used.
                int count = 0;

                if (data == null) {
                    count = imCount;
                } else {
                    count = data.getMyUnreadCount() + imCount;
                }

                setUnread(count);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setUnread(int unread) {
        mBinding.tvChat.setText("私信" + "(" + unread + ")");
    }

    /**
     * EventBus delivers events of every tag here, and only "fragment_init" is handled. Its int
     * value is the page position the view belongs to.
     */
    @Subscribe
    public void fragmentInit(EventBean eventBean) {
        if ("fragment_init".equals(eventBean.getTag())) {
            // 记录fragment的状态
            mBinding.vp.setObjectForPosition(eventBean.getView(), eventBean.getValueInt());
        }
    }

    private void checkMenu() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> task = RetrofitUtils.createApi(
                AppApiServer.class)
                .getSystemParameter(StringUtils.getJsonToString(params));
        // Registered with the base activity, unlike the other requests on this page.
        addCall(task);
        task.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {

                if (data == null) {
                    return;
                }


                // Stays at the default "1" when the request fails or returns no data.
                showFlag = data.getPut_on_show_flag();

            }

            @Override
            protected void onFinish() {
                // Runs on success or failure, so the pager is always built, falling back to the
                // default flag.
                setView();
            }
        });

    }

    private void setView() {
        initViewPager();

        // The "帖子" tab is added only together with the social page, which keeps tab indexes
        // aligned with pages.
        if ("1".equals(showFlag)) {
            TabLayout.Tab tab = mBinding.tl.newTab();
            tab.setText("帖子");
            mBinding.tl.addTab(tab);
        }

        mBinding.tvChat.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
    }
}
