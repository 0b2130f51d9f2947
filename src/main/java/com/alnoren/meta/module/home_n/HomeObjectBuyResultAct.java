/*
 * Shows a success screen after a purchase, snap-up, DIY or auction, with title, hint and button
 * text picked from the "dataSign" extra that open sends. The category read in init is kept so the
 * continue button's handler can send the user to the matching market page. The mine button posts
 * an EventBus event asking the main screen to switch to its mine tab before opening it. Each of
 * the three buttons closes this screen.
 */
package com.alnoren.meta.module.home_n;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeObjectBuyResultBinding;
import com.alnoren.meta.module.market_n.MarketActivity;

import org.greenrobot.eventbus.EventBus;

public class HomeObjectBuyResultAct extends BaseActivity {

    private ActHomeObjectBuyResultBinding mBinding;
    private String category;

    /**
     * Does nothing when the context is null; the dataSign value becomes the category that init and
     * the continue button read.
     */
    public static void open(Context from, String dataSign) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, HomeObjectBuyResultAct.class);
        intent.putExtra("dataSign", dataSign);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_home_object_buy_result);

        init();
        initListener();
    }



    /**
     * A null or unknown category matches no branch, so the layout's own texts stay on screen;
     * "period_ip" and "moment" produce the same texts.
     */
    private void init() {
        category = getIntent().getStringExtra("dataSign");
        if ("period_ip".equals(category)) {
            mBinding.tvTitle.setText("购买成功");
            mBinding.tvHint.setText("恭喜您购买成功！");
            mBinding.llFinish.setText("继续购买");
        } else if ("period_cr".equals(category)) {
            mBinding.tvTitle.setText("抢购成功");
            mBinding.tvHint.setText("恭喜您抢购成功！");
            mBinding.llFinish.setText("继续购买");
        } else if ("avatar".equals(category)) {
            mBinding.tvTitle.setText("DIY成功");
            mBinding.tvHint.setText("恭喜您DIY成功！");
            mBinding.llFinish.setText("继续DIY");
        } else if ("moment".equals(category)) {
            mBinding.tvTitle.setText("购买成功");
            mBinding.tvHint.setText("恭喜您购买成功！");
            mBinding.llFinish.setText("继续购买");
        } else if ("auction".equals(category)) {
            mBinding.tvTitle.setText("竞拍成功");
            mBinding.tvHint.setText("恭喜您竞拍成功！");
            mBinding.llFinish.setText("继续竞拍");
        }
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
        mBinding.llMine.setOnClickListener(v -> {
            // The event is posted before MainActivity is opened, so a subscriber on
            // "main_set_current_item" can select the MODULE_MINE tab.
            EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
            MainActivity.open(this);
            finish();
        });
        // Only "moment" and "auction" open the market; any other category just closes this screen.
        // "moment" posts page "0" and uses MarketActivity.open, while "auction" posts page "1" and
        // also passes dataSign2 "1" in the intent.
        mBinding.llFinish.setOnClickListener(v -> {
            if ("moment".equals(category)) {
                EventBus.getDefault().post(new EventBean().setTag("market_page_change").setValue("0"));

                MarketActivity.open(this);
            } else if ("auction".equals(category)) {
                EventBus.getDefault().post(new EventBean().setTag("market_page_change").setValue("1"));

                startActivity(new Intent(this, MarketActivity.class).putExtra("dataSign2", "1"));
            }
            finish();

        });
    }
}
