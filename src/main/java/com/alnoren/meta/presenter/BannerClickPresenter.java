/*
 * Turns a tapped banner into navigation. doAction sends banners whose action is "1" to distribute,
 * which treats the url as an in-app route key. For those keys it opens the matching screen with
 * the banner's urlParam, urlParamName or name, or posts a "goto_market" EventBus event. Any other
 * action opens the url as a web page instead. doLevelCheck runs a privilege check through
 * UserLevelHelper and relays its start and finish to the optional BannerLevelInterface listener.
 */
package com.alnoren.meta.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.module.home.challenge.HomeChallengeActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeDetailActivity;
import com.alnoren.meta.module.home_n.HomeFunctionAct;
import com.alnoren.meta.module.home_n.HomeObjectCrAct;
import com.alnoren.meta.module.home_n.HomeObjectIpAct;
import com.alnoren.meta.module.home_n.calendar.HomeCalendarActivity;
import com.alnoren.meta.module.home_n.challenge.HomeChallengeDetailAct;
import com.alnoren.meta.module.home_n.challenge.HomeChallengePageAct;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.MarketMomentAuctionActivity;
import com.alnoren.meta.module.market.MarketMomentDetailActivity;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.market_n.MarketActivity;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.module.social.SocialDetailActivity;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.module.user.UserHelpCenterActivity;
import com.alnoren.meta.module.user.applet.UserBoxActivity;
import com.alnoren.meta.module.user.applet.UserChangeActivity;
import com.alnoren.meta.util.UserLevelHelper;

import org.greenrobot.eventbus.EventBus;

public class BannerClickPresenter {
    /**
     * Activity passed to every screen opened by distribute, and the host of the failure dialog in
     * doLevelCheck.
     */
    public Activity mActivity;
    /**
     * Optional listener that is null when the one-argument constructor is used, so each use is
     * null-checked.
     */
    private BannerLevelInterface mListener;
    private UserLevelHelper levelHelper;

    /**
     * Builds a presenter with no level listener, so the start and finish of level checks are not
     * reported to anyone.
     */
    public BannerClickPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public BannerClickPresenter(Activity activity, BannerLevelInterface o) {
        this.mActivity = activity;
        this.mListener = o;
    }

    /**
     * A null bean or a null or empty url does nothing. Action "1" marks the url as an in-app route
     * key. Any other action, including null, hands the banner name and url to the web view route.
     */
    public void doAction(BannerBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            if ("1".equals(bean.getAction())) {
                distribute(bean);
            } else {
                CdRouteHelper.openWebViewActivityForUrl(bean.getName(), bean.getUrl());
            }
        }
    }

    /**
     * Only reached from doAction, which has already rejected a null or empty url; switching on a
     * null String would throw. A key with no matching case falls to default and nothing happens.
     */
    private void distribute(BannerBean bean) {
        switch (bean.getUrl()) {
            case "collect_list":
                // No screen is opened here. Subscribers to "goto_market" receive valueInt 0 for
                // this key and 1 for collect_pack_list, which is how the two keys are told apart.
                EventBus.getDefault().post(new EventBean()
                        .setTag("goto_market")
                        .setValueInt(0));
                break;
            case "collect_detail_buyproducts_list":
                // The last argument separates the two MarketMomentActivity routes: 0 for the buy
                // products list here and 1 for the auction list below.
                MarketMomentActivity.open(mActivity, bean.getUrlParam(), bean.getUrlParamName(), 0);
                break;
            case "collect_detail_buyproducts_detail":
                MarketMomentDetailActivity.open(mActivity, bean.getUrlParam());
                break;
            case "collect_detail_auction_list":
                MarketMomentActivity.open(mActivity, bean.getUrlParam(), bean.getUrlParamName(), 1);
                break;
            case "collect_detail_auction_detail":
                MarketMomentAuctionActivity.open(mActivity, bean.getUrlParam());
                break;
            case "collect_pack_list":
                EventBus.getDefault().post(new EventBean()
                        .setTag("goto_market")
                        .setValueInt(1));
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
                // blind_box and assembly share HomeFunctionAct and differ only in the third
                // argument: "1" here and "0" for assembly.
                HomeFunctionAct.open(mActivity, bean.getName(), "1");
                break;
            case "college":
                UserHelpCenterActivity.open(mActivity, "0", bean.getName());
                break;
            case "plan_calender":
                HomeCalendarActivity.open(mActivity, bean.getName());
                break;
            case "assembly":
                HomeFunctionAct.open(mActivity, bean.getName(), "0");
                break;
            case "two_market":
                MarketActivity.open(mActivity, bean.getName());
                break;
            case "challenge":
                HomeChallengePageAct.open(mActivity, bean.getName());
                break;
            case "home_collection_period_copyright_detail":
                // The home_collection_* routes take urlParam as their main argument; the change
                // and blindbox detail routes also pass urlParamName.
                HomeObjectCrAct.open(mActivity, bean.getUrlParam());
                break;
            case "home_collection_period_derive_detail":
                HomeObjectIpAct.open(mActivity, bean.getUrlParam());
                break;
            case "home_collection_change_detail":
                UserChangeActivity.open(mActivity, bean.getUrlParam(), bean.getUrlParamName());
                break;
            case "home_collection_blindbox_detail":
                UserBoxActivity.open(mActivity, bean.getUrlParam(), bean.getUrlParamName());
                break;
            case "home_collection_auction_product_detail":
                MarketDetailAuctionActivity.open(mActivity, bean.getUrlParam());
                break;
            case "home_collection_buy_out_detail":
                MarketDetailOnceActivity.open(mActivity, bean.getUrlParam());
                break;
            case "home_collection_challenge_detail":
                HomeChallengeDetailAct.open(mActivity, bean.getUrlParam());
                break;
            default:
                break;
        }
    }

    /**
     * Calls UserLevelHelper.check for the given privilege id and maps its callbacks. Start and
     * finish go to mListener when one is set, and a failure shows the error text in a fail dialog
     * on mActivity.
     */
    private void doLevelCheck(String privilegeId) {
        levelHelper.check(privilegeId, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                if (mListener != null) mListener.onStart();
            }

            @Override
            public void onSuccess() {
                UserLevelHelper.LEVEL_RIGHT_19.equals(privilegeId);
            }

            @Override
            public void onFailed(String error) {
                UITipDialog.showFail(mActivity, error);
            }

            @Override
            public void onFinish() {
                if (mListener != null) mListener.onFinish();
            }
        });
    }

    /**
     * Receives the start and finish callbacks that doLevelCheck relays from the level helper.
     */
    public interface BannerLevelInterface {
        void onStart();

        void onFinish();
    }

}
