/*
 * Turns a tapped banner into navigation. doAction drops beans that have no url. It sends beans
 * whose action is "1" to distribute, and opens any other banner's url in a web view titled with
 * the banner's name. distribute treats the url as a route key. It either posts a "goto_market"
 * EventBus event with an int value (0 or 1), or opens a screen with the hosting activity, passing
 * urlParam as an id and urlParamName or name where the screen takes them.
 */
package com.alnoren.merchant.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.merchant.bean.BannerBean;
import com.alnoren.merchant.module.home.challenge.HomeChallengeActivity;
import com.alnoren.merchant.module.home.challenge.HomeChallengeDetailActivity;
import com.alnoren.merchant.module.home_n.calendar.HomeCalendarActivity;
import com.alnoren.merchant.module.market.MarketMomentActivity;
import com.alnoren.merchant.module.market.MarketMomentAuctionActivity;
import com.alnoren.merchant.module.market.MarketMomentDetailActivity;
import com.alnoren.merchant.module.market.MarketPackageDetailActivity;
import com.alnoren.merchant.module.market_n.MarketActivity;
import com.alnoren.merchant.module.social.SocialDetailActivity;
import com.alnoren.merchant.module.social.SocialKolActivity;
import com.alnoren.merchant.module.user.UserHelpCenterActivity;
import com.alnoren.merchant.module.user.applet.UserBoxActivity;
import com.alnoren.merchant.module.user.applet.UserChangeActivity;
import com.alnoren.merchant.util.UserLevelHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the activity that serves as the launch context for every in-app route, so it must stay
 * alive while a banner is being handled.
 */
public class BannerClickPresenter {
    public Activity mActivity;
    private UserLevelHelper levelHelper;
    /**
     * Optional listener that stays null when the one-argument constructor is used, which is why it
     * is null-checked before each use.
     */
    private BannerLevelInterface mListener;

    public BannerClickPresenter(Activity context) {
        mActivity = context;
    }

    public BannerClickPresenter(Activity context, BannerLevelInterface listener) {
        mActivity = context;
        mListener = listener;
    }

    /**
     * A null bean, or a url that is null or "", ends here silently, so neither the router nor the
     * web view is reached without a target. Only the exact string "1" selects in-app routing;
     * null, "0" or any other action falls through to the web view with the url as the address.
     */
    public void doAction(BannerBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }

        if ("1".equals(bean.getAction())) { //默认的路由
            distribute(bean);
        } else {
            CdRouteHelper.openWebViewActivityForUrl(bean.getName(), bean.getUrl());
        }

    }

    /**
     * A switch on a String compares with equals, so route keys are case-sensitive, and an unknown
     * key matches no case and does nothing, with no fallback to the web view. The url is non-null
     * here because doAction checked it, and that matters because switching on a null String throws
     * NullPointerException.
     */
    private void distribute(BannerBean bean) {
        switch (bean.getUrl()) {
            case "collect_list":
                //EventBus刷新市场页
                EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(0));
                break;
            // Both collection list routes open the same screen and differ only in the last
            // argument: 0 here for the plain-purchase list, 1 in collect_detail_auction_list for
            // the auction list.
            case "collect_detail_buyproducts_list":
                MarketMomentActivity.open(mActivity, bean.getUrlParam(), bean.getUrlParamName(), 0); //藏品（普通购买）详情
                break;
            case "collect_detail_buyproducts_detail":
                MarketMomentDetailActivity.open(mActivity, bean.getUrlParam());
                break;
            case "collect_detail_auction_list":
                MarketMomentActivity.open(mActivity, bean.getUrlParam(), bean.getUrlParamName(), 1); //藏品（竞拍）详情
                break;
            case "collect_detail_auction_detail":
                MarketMomentAuctionActivity.open(mActivity, bean.getUrlParam());
                break;
            // Posts the same event as collect_list but with value 1 instead of 0, so the receiver
            // can tell the two routes apart.
            case "collect_pack_list":
                EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(1));
                break;
            case "collect_pack_detail":
                MarketPackageDetailActivity.open(mActivity, bean.getUrlParam());
                break;
            case "challenge_list":
                HomeChallengeActivity.open(mActivity);
                break;
            case "challenge_detail":
                HomeChallengeDetailActivity.open(mActivity, bean.getUrlParam());
                break;
            case "kol_detail":
                SocialKolActivity.open(mActivity, bean.getUrlParam());
                break;
            case "forum_detail":
                SocialDetailActivity.open(mActivity, bean.getUrlParam());
                break;
            case "blind_box":
                UserBoxActivity.open(mActivity);
                break;
            // Opens the help center with a fixed first argument "0" and the banner's name, not the
            // urlParam that the detail routes use.
            case "college":
                UserHelpCenterActivity.open(mActivity, "0", bean.getName());
                break;
            // plan_calender and two_market take the banner's name as their only extra argument,
            // while blind_box and assembly take none, so these banners need no urlParam.
            case "plan_calender":
                HomeCalendarActivity.open(mActivity, bean.getName());
                break;
            case "assembly":
                UserChangeActivity.open(mActivity);
                break;
            case "two_market":
                MarketActivity.open(mActivity, bean.getName());
                break;
        }

    }

    //进行跳转前的权益校验
    private void doLevelCheck(String privilegeId) {
        levelHelper.check(privilegeId, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                if (mListener != null) {
                    mListener.onStart();
                }

            }

            @Override
            public void onSuccess() {
                UserLevelHelper.LEVEL_RIGHT_19.equals(privilegeId);
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(mActivity, msg);
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        });
    }

    /**
     * Receives start and finish notices relayed from a level check's callbacks, so a caller can
     * show and hide progress around the check.
     */
    public interface BannerLevelInterface {
        void onStart();

        void onFinish();
    }


}
