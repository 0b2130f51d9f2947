/*
 * Builds the logged-in user's profile screen: avatar, nickname, member level, two account
 * balances, an unread-message dot and a three-column grid of function entries. onCreateView
 * inflates the binding, sizes the status-bar spacer, wires the click handlers and requests the
 * put_on system parameter. The grid is built only when that request finishes, because the bid
 * entry and the message button both depend on showFlag. User info is fetched on lazy load and on
 * every resume, cached in SPUtilHelper and rendered. An unread watcher registered in onStart
 * drives the message dot.
 */
package com.alnoren.meta.module.user;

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
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.ArticleTypeBean;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.FrgMainUser2Binding;
import com.alnoren.meta.module.home.challenge.HomeChallengeJoinActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeMineActivity;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.module.user.account.UserAccountActivity;
import com.alnoren.meta.module.user.adapter.UserFunAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserFunBean;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.module.user.message.MessageAct;
import com.alnoren.meta.module.user.message.bean.NoticeCountBean;
import com.alnoren.meta.module.user.message.kit.ConversationManagerKit;
import com.alnoren.meta.util.ChatHelper;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AMainUserFragment extends BaseLazyFragment {


    /**
     * Returns a new instance with no arguments on each call.
     */
    public static AMainUserFragment getInstance() {
        return new AMainUserFragment();
    }

    private FrgMainUser2Binding mBinding;


    /**
     * Defaults to "1", which shows both the bid entry and the message button until checkMenu
     * stores the server's put_on show flag.
     */
    private String showFlag = "1";

    /**
     * The last user info received from getUser, or null before the first response. The level click
     * handler needs it to be non-null.
     */
    private UserInfoBean userInfoBean;

    @Override
    public void onStart() {
        super.onStart();
        // The watcher receives the chat unread count. When the user is logged in, that count is
        // combined with the server notice count in getUnreadCount; when logged out, the chat count
        // alone decides the dot.
        ConversationManagerKit.getInstance().addUnreadWatcher(count -> {
            if (SPUtilHelper.isLogin()) {
                getUnreadCount(count);
            } else {
                setUnread(count);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationManagerKit.getInstance().loadConversation();
        // The user is fetched again on each resume, so the name, level and balances refresh after
        // returning from other screens.
        getUser();
    }

    @Override
    protected void lazyLoad() {
        // Uses the same fetch as onResume; getUser does nothing when the user is not logged in.
        getUser();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(this.mActivity.getLayoutInflater(), R.layout.frg_main_user2, null, false);
        init();
        initListener();
        // Only requests the put_on flag here; the function grid itself is created later, in that
        // request's onFinish.
        checkMenu();
        return this.mBinding.getRoot();
    }

    @Override
    protected void onInvisible() {

    }

    private void init() {
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        // Uses the larger of the reported status bar height and 25dp, so the spacer is never
        // shorter than 25dp.
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity), DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
    }

    private void initAdapter() {
        // Each entry carries a string id that the click switch dispatches on; list order sets the
        // grid position. With showFlag "1" there are 11 entries, giving rows of 3, 3, 3 and 2;
        // without the bid entry there are 10, giving rows of 3, 3, 3 and 1.
        List<UserFunBean> list = new ArrayList<>();
        list.add(new UserFunBean().setId("0").setIcon(R.mipmap.user_fun_main).setName("我的主页").setBgColor(Color.parseColor("#230022")));
        list.add(new UserFunBean().setId("1").setIcon(R.mipmap.user_fun_follow).setName("收藏").setBgColor(Color.parseColor("#292000")));
        if ("1".equals(showFlag)) {
            list.add(new UserFunBean().setId("2").setIcon(R.mipmap.user_fun_price).setName("我的出价").setBgColor(Color.parseColor("#002511")));
        }

        list.add(new UserFunBean().setId("8").setIcon(R.mipmap.user_fun_challenge).setName("发起的挑战").setBgColor(Color.parseColor("#001429")));
        list.add(new UserFunBean().setId("6").setIcon(R.mipmap.user_fun_award).setName("参与的挑战").setBgColor(Color.parseColor("#230022")));

        list.add(new UserFunBean().setId("3").setIcon(R.mipmap.user_fun_help).setName("帮助中心").setBgColor(Color.parseColor("#1D0101")));
        list.add(new UserFunBean().setId("4").setIcon(R.mipmap.user_fun_about).setName("关于我们").setBgColor(Color.parseColor("#251301")));
        list.add(new UserFunBean().setId("5").setIcon(R.mipmap.user_fun_set).setName("设置").setBgColor(Color.parseColor("#001429")));
        list.add(new UserFunBean().setId("7").setIcon(R.mipmap.user_fun_invite).setName("邀请好友").setBgColor(Color.parseColor("#211A00")));

        list.add(new UserFunBean().setId("9").setIcon(R.mipmap.user_fun_change).setName("百变大咖").setBgColor(Color.parseColor("#230022")));
        list.add(new UserFunBean().setId("10").setIcon(R.mipmap.user_fun_box).setName("盲盒").setBgColor(Color.parseColor("#1D0101")));


        UserFunAdapter adapter = new UserFunAdapter(list);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The switch is on the item's id rather than its position, so dropping the "2" entry
            // does not shift which screen the later tiles open.
            String finalPosition = adapter.getItem(position).getId();
            switch (finalPosition) {
                case "1": // 收藏
                    MyCollectionAct.open(mActivity);
                    break;
                case "8": // 发起的挑战
                    HomeChallengeMineActivity.open(mActivity);
                    break;
                case "6": // 参与的挑战
                    HomeChallengeJoinActivity.open(mActivity);
                    break;
                case "2": // 我的出价
                    UserAuctionActivity.open(mActivity);
                    break;
                case "3": // 帮助中心
                    UserHelpCenterActivity.open(mActivity, "0", "");
                    break;
                case "4": // 关于我们
                    // The about screen needs an article type id, so it opens only after
                    // getArticleTypeId's request returns a non-empty list.
                    getArticleTypeId();

                    break;
                case "5": // 设置
                    UserSettingActivity.open(mActivity);
                    break;
                case "7": // 邀请好友
                    UserInviteActivity.open(mActivity);
                    break;
                case "0": // 我的主页
                    //跳转至主页
                    SocialKolActivity.open(mActivity, SPUtilHelper.getUserId());
                    break;
            }

        });
        mBinding.rvFun.setAdapter(adapter);
        mBinding.rvFun.setLayoutManager(new GridLayoutManager(mActivity, 3));
    }


    private void initListener() {
        mBinding.ivAvatar.setOnClickListener(view -> UserInfoActivity.open(mActivity));

        mBinding.llInfo.setOnClickListener(view -> UserInfoActivity.open(mActivity));


        mBinding.llLevel.setOnClickListener(view -> {

            if (userInfoBean != null) {
                // Opens only after a user fetch has stored userInfoBean, because the level screen
                // takes its member level.
                UserLevelActivity.open(mActivity, userInfoBean.getMemberLevel());
            }

        });

        mBinding.llAccountDiamond.setOnClickListener(v -> {

            // The second argument, "diamond" here and "CNY" below, selects which account the
            // account screen opens on.
            UserAccountActivity.open(mActivity, "diamond");
        });

        mBinding.llAccountPoint.setOnClickListener(v -> {
            UserAccountActivity.open(mActivity, "CNY");
        });

        /**
         * 消息
         */
        mBinding.flMessage.setOnClickListener(v -> loginTIM());
    }

    /**
     * 登录在跳转到聊天界面
     */
    private void loginTIM() {
        // Chat login must finish before the message screen opens. The loading dialog is dismissed
        // on success, on failure (which shows the error text) and in finish.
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
            public void failed(String moudle, String errMsg) {
                ToastUtil.show(mActivity, errMsg);
                disMissLoading();
            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });
    }


    private void getUnreadCount(int imCount) {
        // When logged out, no request is sent; the watcher in onStart already handles that case
        // through setUnread.
        if (!SPUtilHelper.isLogin()) {
            return;
        }
        // The empty map is serialized to JSON as the request payload.
        Map map = new HashMap<String, String>();
        Call call = RetrofitUtils.createApi(UserApiServer.class).getUnreadCount(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<NoticeCountBean>(mActivity) {
            @Override
            protected void onSuccess(NoticeCountBean object, String msg) {
                // The server notice count is added to the chat count. Example: imCount 2 and
                // getMyUnreadCount 3 give 5, so the dot shows. A null bean leaves the chat count
                // alone.
                int i = 0;
                if (object == null) {
                    i = imCount;
                } else {
                    i = imCount + object.getMyUnreadCount();
                }
                setUnread(i);
            }

            // Left empty because this request shows no loading dialog.
            @Override
            protected void onFinish() {

            }
        });

    }

    private void setUnread(int integer) {
        // The dot is visible only for a total above zero; zero hides it.
        mBinding.ivMessage.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * 获取登录用户接口
     */
    private void getUser() {
        if (!SPUtilHelper.isLogin()) {
            return;
        }
        Map map = new HashMap<String, String>();
        Call call = RetrofitUtils.createApi(UserApiServer.class).getUserInfo(StringUtils.getJsonToString(map));

        // The dialog is shown before enqueue and dismissed in onFinish.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserInfoBean>(mActivity) {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean, String msg) {
                // The field is assigned before the null check, so a null response also clears
                // earlier info and disables the level click.
                AMainUserFragment.this.userInfoBean = userInfoBean;

                if (userInfoBean == null) return;
                SPUtilHelper.saveUserPhoto(userInfoBean.getPhoto());
                SPUtilHelper.saveUserLoginName(userInfoBean.getLoginName());
                SPUtilHelper.saveUserName(userInfoBean.getNickname());
                SPUtilHelper.saveUserNickName(userInfoBean.getNickname());
                SPUtilHelper.saveUserInviteCode(userInfoBean.getInviteCode());
                // A trade password flag of "1" is stored as true; any other value, including null,
                // is stored as false.
                SPUtilHelper.saveisTradepwdFlag("1".equals(userInfoBean.getTradePwdFlag()));
                SPUtilHelper.saveIdentifyStatus(userInfoBean.getIdentifyStatus());

                // Reached only with a non-null bean, because of the early return above.
                setSelfInfo(userInfoBean);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setSelfInfo(UserInfoBean bean) {
        ImgUtils.loadLogo(mActivity, bean.getPhoto(), mBinding.ivAvatar);
        mBinding.tvName.setText(bean.getNickname());
        mBinding.tvLevel.setText(bean.getMemberName());

        // 0 普通会员 1 运营会员 2 显贵会员 3 天神会员
        if ("0".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_1);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCABD7FF"));
        } else if ("1".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_2);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCF2C792"));
        } else if ("2".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_3);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCC4CAF3"));
        } else if ("3".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_4);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFE7FD"));
        }
        if ("9".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_o);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFFFFF"));
        }

        // Balances are shown exactly as the strings returned by the server.
        mBinding.tvAccountBalanceDIAMOND.setText(bean.getAccountBalanceDIAMOND());
        mBinding.tvAccountBalanceCNY.setText(bean.getAccountBalanceCNY());
    }

    /**
     * 获取文章列表用于跳转
     */
    private void getArticleTypeId() {
        Map map = new HashMap<String, String>();
        // Both filters are sent as strings in the JSON body.
        map.put("status", "1");
        map.put("location", "2");

        Call<BaseResponseListModel<ArticleTypeBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleTypeList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleTypeBean>(mActivity) {

            @Override
            protected void onSuccess(List<ArticleTypeBean> object, String msg) {
                // On an empty or null list nothing opens and only the dialog is dismissed;
                // otherwise the first type's id is used.
                if (CollectionUtil.isEmpty(object)) return;
                UserAboutActivity.open(mActivity, object.get(0).getId());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * 是否展示出价
     */
    private void checkMenu() {
        Map map = new HashMap<String, String>();
        map.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));

        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {
            @Override
            protected void onSuccess(SystemConfigListModel object, String msg) {
                // A null result keeps showFlag at its current value, which is "1" unless set
                // earlier.
                if (object == null) return;
                showFlag = object.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // The message button and the grid both read showFlag here, so a null result still
                // builds the grid with the default "1", including the bid entry.
                mBinding.flMessage.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
                initAdapter();

            }
        });
    }


}
