/*
 * Builds the user tab: a profile header with a level badge and balances, a three-column grid of
 * function entries, and a message entry with an unread dot. onCreateView inflates the binding,
 * sizes the status bar spacer, wires click listeners and starts checkMenu. The finish callback of
 * checkMenu decides whether the message entry and the bid item appear, and only then builds the
 * grid. getUser runs on lazyLoad and on every onResume; it caches profile fields through
 * SPUtilHelper, keeps the bean in userInfoBean for the level click, and fills the header. Unread
 * state arrives through a watcher registered in onStart.
 */
package com.alnoren.merchant.module.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.ArticleTypeBean;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.FrgMainUser2Binding;
import com.alnoren.merchant.module.home.challenge.HomeChallengeJoinActivity;
import com.alnoren.merchant.module.home.challenge.HomeChallengeMineActivity;
import com.alnoren.merchant.module.social.SocialKolActivity;
import com.alnoren.merchant.module.user.account.UserAccountActivity;
import com.alnoren.merchant.module.user.adapter.UserFunAdapter;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.applet.UserBoxActivity;
import com.alnoren.merchant.module.user.applet.UserChangeActivity;
import com.alnoren.merchant.module.user.bean.UserFunBean;
import com.alnoren.merchant.module.user.bean.UserInfoBean;
import com.alnoren.merchant.module.user.message.MessageAct;
import com.alnoren.merchant.module.user.message.bean.NoticeCountBean;
import com.alnoren.merchant.module.user.message.kit.ConversationManagerKit;
import com.alnoren.merchant.util.ChatHelper;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AMainUserFragment extends BaseLazyFragment {
    private FrgMainUser2Binding mBinding;

    public static AMainUserFragment getInstance() {
        return new AMainUserFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The watcher passes the conversation unread count i. For a logged-in user, the server's
        // notice count is added before the dot is set; otherwise i alone decides the dot.
        ConversationManagerKit.getInstance().addUnreadWatcher(i -> {
            if (SPUtilHelper.isLogin()) {
                getUnreadCount(i);
            } else {
                setUnread(i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Conversations are reloaded and the profile is refetched on each resume, so the level and
        // balances are refreshed after returning from screens opened here.
        ConversationManagerKit.getInstance().loadConversation();
        getUser();
    }

    @Override
    protected void lazyLoad() {
        getUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_user2, null, false);
        // All three calls reach into mBinding, so they must follow the inflate. checkMenu only
        // starts a request; the grid appears once that request finishes.
        init();
        initListener();
        checkMenu();
        return mBinding.getRoot();
    }

    private void init() {
        ViewGroup.LayoutParams params = mBinding.vStatusBar.getLayoutParams();
        int statusBarHeight = DisplayHelper.getStatusBarHeight(mActivity);
        int err = DisplayHelper.dp2px(mActivity, 25);
        // The spacer takes the larger of the real status bar height and 25dp. At density 3, 25dp
        // is 75px, so a 72px status bar gives a 75px spacer, while a 96px status bar keeps 96px.
        int max = Math.max(statusBarHeight, err);
        params.height = max;
        mBinding.vStatusBar.setLayoutParams(params);
    }

    /**
     * The default "1" shows the bid entry and the message entry unless checkMenu's response
     * replaces it. initAdapter reads the flag each time it builds the grid.
     */
    private String showFlag = "1";

    private void initAdapter() {
        // Ids are strings that do not follow display order, and the click handler dispatches on
        // the id rather than the position. That lets entry "2" be dropped without shifting the
        // others. With the bid item there are 11 entries, filling rows of 3, 3, 3 and 2; without
        // it there are 10, giving rows of 3, 3, 3 and 1.
        List<UserFunBean> data = new ArrayList<>();
        data.add(new UserFunBean().setId("0").setIcon(R.mipmap.user_fun_main).setName("我的主页").setBgColor(Color.parseColor("#230022")));
        data.add(new UserFunBean().setId("1").setIcon(R.mipmap.user_fun_follow).setName("收藏").setBgColor(Color.parseColor("#292000")));
        if ("1".equals(showFlag)) {
            data.add(new UserFunBean().setId("2").setIcon(R.mipmap.user_fun_price).setName("我的出价").setBgColor(Color.parseColor("#002511")));
        }
        data.add(new UserFunBean().setId("8").setIcon(R.mipmap.user_fun_challenge).setName("发起的挑战").setBgColor(Color.parseColor("#001429")));
        data.add(new UserFunBean().setId("6").setIcon(R.mipmap.user_fun_award).setName("参与的挑战").setBgColor(Color.parseColor("#230022")));
        data.add(new UserFunBean().setId("3").setIcon(R.mipmap.user_fun_help).setName("帮助中心").setBgColor(Color.parseColor("#1D0101")));
        data.add(new UserFunBean().setId("4").setIcon(R.mipmap.user_fun_about).setName("关于我们").setBgColor(Color.parseColor("#251301")));
        data.add(new UserFunBean().setId("5").setIcon(R.mipmap.user_fun_set).setName("设置").setBgColor(Color.parseColor("#001429")));
        data.add(new UserFunBean().setId("7").setIcon(R.mipmap.user_fun_invite).setName("邀请好友").setBgColor(Color.parseColor("#211A00")));
        data.add(new UserFunBean().setId("9").setIcon(R.mipmap.user_fun_change).setName("百变大咖").setBgColor(Color.parseColor("#230022")));
        data.add(new UserFunBean().setId("10").setIcon(R.mipmap.user_fun_box).setName("盲盒").setBgColor(Color.parseColor("#1D0101")));
        UserFunAdapter adapter = new UserFunAdapter(data);
        // p is the adapter position, which getItem maps back to an entry id. An id with no case
        // does nothing. "4" opens no screen directly; it first fetches an article type id through
        // getArticleTypeId.
        adapter.setOnItemClickListener((a, view, p) -> {
            String id = adapter.getItem(p).getId();
            switch (id) {
                case "0":
                    SocialKolActivity.open(mActivity, SPUtilHelper.getUserId());
                    break;
                case "1":
                    MyCollectionAct.open(mActivity);
                    break;
                case "2":
                    UserAuctionActivity.open(mActivity);
                    break;
                case "3":
                    UserHelpCenterActivity.open(mActivity, "0", "");
                    break;
                case "4":
                    getArticleTypeId();
                    break;
                case "5":
                    UserSettingActivity.open(mActivity);
                    break;
                case "6":
                    HomeChallengeJoinActivity.open(mActivity);
                    break;
                case "7":
                    UserInviteActivity.open(mActivity);
                    break;
                case "8":
                    HomeChallengeMineActivity.open(mActivity);
                    break;
                case "9":
                    UserChangeActivity.open(mActivity);
                    break;
                case "10":
                    UserBoxActivity.open(mActivity);
                    break;
            }
        });
        mBinding.rvFun.setAdapter(adapter);
        mBinding.rvFun.setLayoutManager(new GridLayoutManager(mActivity, 3));
    }


    private void initListener() {
        mBinding.ivAvatar.setOnClickListener(v -> UserInfoActivity.open(mActivity));
        mBinding.llInfo.setOnClickListener(v -> UserInfoActivity.open(mActivity));
        // userInfoBean is null until getUser gets data back, and a null response resets it to
        // null. In both states, taps on the level row are ignored.
        mBinding.llLevel.setOnClickListener(view -> {
            if (userInfoBean != null) {
                UserLevelActivity.open(mActivity, userInfoBean.getMemberLevel());
            }
        });
        mBinding.llAccountDiamond.setOnClickListener(view -> UserAccountActivity.open(mActivity, "diamond"));
        mBinding.llAccountPoint.setOnClickListener(view -> UserAccountActivity.open(mActivity, "CNY"));
        mBinding.flMessage.setOnClickListener(v -> loginTIM());
    }


    /**
     * The message screen opens only after the chat login succeeds. The loading dialog shows from
     * start and is dismissed on success, failure or finish. A failure shows the returned message
     * as a toast.
     */
    private void loginTIM() {
        ChatHelper.login(new ChatHelper.ChatPrepareCallBack() {
            @Override
            public void start() {
                showLoadingDialog();
            }

            @Override
            public void success() {
                MessageAct.open(mActivity);
                disMissLoading();
            }

            @Override
            public void failed(String code, String msg) {
                ToastUtil.show(mActivity, msg);
                disMissLoading();
            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });
    }


    /**
     * Adds the server's unread notice count to the conversation count i. With i = 2 and
     * myUnreadCount = 3 the total is 5, so the dot shows. A null body uses i alone. If onSuccess
     * is never reached, the dot keeps its current state.
     */
    private void getUnreadCount(int i) {
        if (!SPUtilHelper.isLogin()) return;
        Map<String, String> mRequestParmasMap = new HashMap<>();
        RetrofitUtils.createApi(UserApiServer.class)
                .getUnreadCount(StringUtils.getJsonToString(mRequestParmasMap))
                .enqueue(new BaseResponseModelCallBack<NoticeCountBean>(mActivity) {

                    @Override
                    protected void onSuccess(NoticeCountBean data, String desc) {
                        if (data == null) {
                            setUnread(i);
                            return;
                        }
                        setUnread(i + data.getMyUnreadCount());
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * Only visibility changes and no number is shown. Any total above zero shows the dot; zero or
     * less hides it.
     */
    private void setUnread(int i) {
        mBinding.ivMessage.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
    }


    private UserInfoBean userInfoBean;

    /**
     * Does nothing when logged out, so userInfoBean and the header stay as they were. Each call
     * shows the loading dialog, which onFinish dismisses.
     */
    private void getUser() {
        if (!SPUtilHelper.isLogin()) return;
        Map<String, String> mRequestParmasMap = new HashMap<>();
        showLoadingDialog();
        UserApiServer server = RetrofitUtils.createApi(UserApiServer.class);
        server.getUserInfo(StringUtils.getJsonToString(mRequestParmasMap)).enqueue(new BaseResponseModelCallBack<UserInfoBean>(mActivity) {
            @Override
            protected void onSuccess(UserInfoBean data, String desc) {
                // The assignment comes before the null check, so an empty response also clears the
                // bean the level click reads.
                userInfoBean = data;
                if (data == null) return;
                SPUtilHelper.saveUserPhoto(data.getPhoto());
                SPUtilHelper.saveUserLoginName(data.getLoginName());
                // The nickname is saved under both the user-name key and the nickname key.
                // tradePwdFlag must be non-null, because equals is called on it; only "1" stores
                // true.
                SPUtilHelper.saveUserName(data.getNickname());
                SPUtilHelper.saveUserNickName(data.getNickname());
                SPUtilHelper.saveUserInviteCode(data.getInviteCode());
                SPUtilHelper.saveisTradepwdFlag(data.getTradePwdFlag().equals("1"));
                SPUtilHelper.saveIdentifyStatus(data.getIdentifyStatus());
                setSelfInfo(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * memberLevel "0" through "3" selects user_level_1 through user_level_4 with matching text
     * colors, and "9" selects user_level_o. Any other value leaves the icon and color from the
     * layout or an earlier bind, though the level name text is still replaced. memberLevel must be
     * non-null.
     */
    private void setSelfInfo(UserInfoBean infoBean) {
        ImgUtils.loadLogo(mActivity, infoBean.getPhoto(), mBinding.ivAvatar);
        mBinding.tvName.setText(infoBean.getNickname());
        mBinding.tvLevel.setText(infoBean.getMemberName());
        if (infoBean.getMemberLevel().equals("0")) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_1);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCABD7FF"));
        } else if (infoBean.getMemberLevel().equals("1")) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_2);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCF2C792"));
        } else if (infoBean.getMemberLevel().equals("2")) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_3);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCC4CAF3"));
        } else if (infoBean.getMemberLevel().equals("3")) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_4);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFE7FD"));
        }
        if (infoBean.getMemberLevel().equals("9")) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_o);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFFFFF"));
        }
        mBinding.tvAccountBalanceDIAMOND.setText(infoBean.getAccountBalanceDIAMOND());
        mBinding.tvAccountBalanceCNY.setText(infoBean.getAccountBalanceCNY());
    }

    /**
     * Requests article types with status "1" and location "2", then opens the about page for the
     * first one returned. An empty or missing list opens nothing. The loading dialog is dismissed
     * in onFinish.
     */
    private void getArticleTypeId() {
        Map<String, String> param = new HashMap<>();
        param.put("status", "1");
        param.put("location", "2");
        Call<BaseResponseListModel<ArticleTypeBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleTypeList(StringUtils.getJsonToString(param));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleTypeBean>(mActivity) {
            @Override
            protected void onSuccess(List<ArticleTypeBean> data, String desc) {
                if (CollectionUtil.isEmpty(data)) return;
                UserAboutActivity.open(mActivity, data.get(0).getId());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Reads the "put_on" system parameter into showFlag. A null body keeps the current value,
     * which is "1" by default. This is the only request in this class handed to addCall.
     */
    private void checkMenu() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(param));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String desc) {
                if (data == null) return;
                showFlag = data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // the message entry and the bid item are shown only when the flag is "1"
                mBinding.flMessage.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
                // The grid is built here rather than in onCreateView, so it is built after
                // showFlag has had its chance to change. Each run of checkMenu's finish callback
                // sets a new adapter in place of the old one.
                initAdapter();
            }
        });
    }


    @Override
    protected void onInvisible() {

    }
}
