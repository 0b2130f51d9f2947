/*
 * Shows what a package holds and plays its opening animation. A code passed in the launching
 * intent is sent to the server, and the items in the reply fill a two-column grid. The open button
 * starts a flip and a 900 ms countdown. The countdown fades out the cover at about 400 ms and
 * reveals the result panel at about 800 ms. Then scale, scaleS and scaleIn chain once per item: a
 * preview card pops in, shrinks, slides onto its grid cell, marks the item and moves on to the
 * next index. All steps share mAdapter, which setView assigns once the reply arrives.
 */
package com.alnoren.meta.module.market;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketPackageOpenRBinding;
import com.alnoren.meta.databinding.ItemMarketPackagePreAniBinding;
import com.alnoren.meta.module.market.adapter.MarketPackageOpenAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketPackageMomentBean;
import com.alnoren.meta.util.CollectionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class MarketPackageOpenRActivity extends BaseActivity {
    private ActMarketPackageOpenRBinding mBinding;
    /**
     * Launches this screen with the code stored under the "dataSign" extra. A null context returns
     * without starting anything.
     */
    public static void open(Context context,String bizCode){
        if (context == null){
            return;
        }
        Intent intent = new Intent(context,MarketPackageOpenRActivity.class);
        intent.putExtra("dataSign",bizCode);
        context.startActivity(intent);
    }

    /**
     * Read from the intent in init and sent to the server under the key "bizCode".
     */
    private String bizCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_package_open_r);
        init();
        initListener();
        // init must run before getData because the request reads bizCode.
        getData();
    }

    private void init(){
        bizCode = getIntent().getStringExtra("dataSign");
    }

    private void initListener(){
        // The rotation and the countdown start together. Repeated taps start them again, but alpha
        // and show still run only once because of the isP and isS flags.
        mBinding.btnOpen.setOnClickListener(v ->{
            rotate();
            timer();
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            finish();
        });
    }

    private void getData(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("bizCode",bizCode);
        // The map is serialized to a JSON string and used as the request body. A null reply leaves
        // the screen unfilled, and onFinish hides the loading indicator when the call ends.
        RetrofitUtils.createApi(MarketApiServer.class).getPackageMoment(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<MarketPackageMomentBean>(this) {
            @Override
            protected void onSuccess(MarketPackageMomentBean data, String msg) {
                if (data == null){
                    return;
                }
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(MarketPackageMomentBean bean){
        if (bean == null){
            return;
        }
        // An empty item list returns before mAdapter is assigned. The later reveal then shows only
        // the panel, and scale stops at its null check.
        if (CollectionUtil.isEmpty(bean.getCollectionPackDetailList())){
            return;
        }
        // The header image and name come from the first item in the list.
        ImgUtils.loadImg(this,bean.getCollectionPackDetailList().get(0).getCollectionDetailRes().getCoverFileUrl(),mBinding.iv);
        mBinding.tv.setText(bean.getCollectionPackDetailList().get(0).getCollectionDetailRes().getName());
        mAdapter = new MarketPackageOpenAdapter(bean.getCollectionPackDetailList());
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this,2));
        mBinding.rv.setNestedScrollingEnabled(false);
    }

    CountDownTimer countDownTimer;
    private void timer(){
        Long time = 900L;
        // The 1 ms interval makes ticks arrive as fast as the main thread delivers them, so the
        // thresholds below are crossed close to their target times.
        countDownTimer = new CountDownTimer(time,1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is 900 minus the remaining time minus 1. For example, 499 ms
                // remaining gives 900 - 499 - 1 = 400, which starts the fade; 99 ms remaining
                // gives 800, which starts the reveal.
                long l = time - millisUntilFinished -1;
                if (l>=400l){
                    alpha();
                }
                if (l>=800l){
                    show();
                }
            }


            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * These flags make the fade and the reveal idempotent, because every tick past a threshold
     * calls them again.
     */
    boolean isP = false;//alpha
    boolean isS = false;//show
    private void rotate(){
        // A full 360° turn around the Y axis in 800 ms, so the flip ends about when show is
        // triggered.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.flT, "rotationY", 0.0f, -360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(800);
        animator.start();
    }

    private void alpha(){
        if (isP){
            return;
        }
        // The cover and the open button fade together over 400 ms, from about 400 ms to 800 ms
        // elapsed, so both are transparent when the panel appears.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.flT, "alpha", 1.0f, 0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);
        animator.start();

        ObjectAnimator animatorB = ObjectAnimator.ofFloat(mBinding.btnOpen, "alpha", 1.0f, 0f);
        animatorB.setInterpolator(new LinearInterpolator());
        animatorB.setDuration(400);
        animatorB.start();
        isP = true;
    }

    private void show(){
        if (isS){
            return;
        }
        // Shows the result panel, then starts the per-item chain at the first index.
        mBinding.llGet.setVisibility(View.VISIBLE);

        scale(0);
        isS = true;
    }

    MarketPackageOpenAdapter mAdapter;
    private void scale(final int index){
        // Starting a new chain clears preview cards left in flAni by an earlier run. Each finished
        // card stays there at alpha 0 until this point.
        if (index == 0){
            mBinding.flAni.removeAllViews();
        }
        // Ends the chain when it runs past the last item, or when no data has loaded, and scrolls
        // the grid back to the top.
        if (mAdapter == null || index >= mAdapter.getItemCount()){
            mBinding.rv.scrollToPosition(0);
            return;
        }
        // Scrolling to the item lets its view holder be laid out, so scaleS can find the cell and
        // read its screen position.
        mBinding.rv.scrollToPosition(index);
        ItemMarketPackagePreAniBinding preBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.item_market_package_pre_ani,null,false);

        ImgUtils.loadImg(this,mAdapter.getItem(index).getCollectionDetailRes().getCoverFileUrl(),preBinding.iv);
        // A levelType of "0" hides the badge. Any other value shows the badge image and also gets
        // the longer 600 ms pause below.
        if ("0".equals(mAdapter.getItem(index).getCollectionDetailRes().getLevelType())){
            preBinding.ivType.setVisibility(View.GONE);
        }else {
            ImgUtils.loadLocalImage(this,R.mipmap.package_get_type_xiyou_g,preBinding.ivType);
            preBinding.ivType.setVisibility(View.VISIBLE);
        }

        mBinding.flAni.addView(preBinding.getRoot());
        // Fade-in and growth from 0 to 2x run together over 200 ms. Only the alpha animator's end
        // event drives the next step.
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(preBinding.cdPre, "alpha", 0.0f, 1.0f);
        animatorA.setInterpolator(new LinearInterpolator());
        animatorA.setDuration(200);


        ObjectAnimator animatorY = ObjectAnimator.ofFloat(preBinding.cdPre, "scaleY", 0.0f, 2f);

        animatorY.setInterpolator(new LinearInterpolator());
        animatorY.setDuration(200);


        ObjectAnimator animatorX = ObjectAnimator.ofFloat(preBinding.cdPre, "scaleX", 0.0f, 2f);

        animatorX.setInterpolator(new LinearInterpolator());
        animatorX.setDuration(200);
        animatorA.start();
        animatorY.start();
        animatorX.start();
        animatorA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                long delay = "0".equals(mAdapter.getItem(index).getCollectionDetailRes().getLevelType()) ? 200 : 600L;
                // The pause runs on the main thread and is added to mSubscription before the
                // shrink step starts.
                mSubscription.add(Observable.timer(delay, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                scaleS(index,preBinding.cdPre);
                            }
                        },Throwable::printStackTrace));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void scaleS(int index,View view){
        // location stays {0, 0} if the cell's view holder cannot be found.
        int[] location = new int[2];
        if (mAdapter.getItemCount()> index) {
            RecyclerView.ViewHolder vh = mBinding.rv.findViewHolderForAdapterPosition(index);
            if (vh != null && vh instanceof BaseViewHolder) {
                ((BaseViewHolder) vh).getView(R.id.fl).getLocationOnScreen(location);
            }
        }
        // Shrinks the card from 2x back to 1x in 200 ms. The end of animator3 triggers the slide.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 2.0f, 1.0f);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(200);

        animator2.start();
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", 2.0f, 1.0f);
        animator3.setInterpolator(new LinearInterpolator());
        animator3.setDuration(200);
        animator3.start();
        animator3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int[] location2 = new int[2];
                // The card's position is measured only after scaling ends, so the offset is taken
                // from its final size.
                view.getLocationOnScreen(location2);
                Log.e("cd x",""+location2[0]);
                Log.e("cd y",""+location2[1]);

                // The offset is the cell position minus the card position. For example, a cell at
                // (540, 900) and a card at (300, 600) give a translation of (240, 300). If the
                // cell was not found, the card moves toward the screen origin instead.
                int x = location[0] - location2[0];
                int y = location[1] - location2[1];
                scaleIn(index,view,x,y);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void scaleIn(int index,View view,int x,int y){
        // No interpolator is set here, so both translations use ObjectAnimator's default
        // accelerate-decelerate timing rather than the linear timing of the earlier steps.
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view,"translationX",0f,x);
        animator4.setDuration(200);
        animator4.start();

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view,"translationY",0f,y);
        animator5.setDuration(200);
        animator5.start();
        animator4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Flags the item as animated and notifies the adapter with payload 0 so it can
                // redraw just that cell. The card is then hidden and the chain moves on to the
                // next index.
                mAdapter.getItem(index).setAniSuc(true);
                mAdapter.notifyItemChanged(index,0);
                view.setAlpha(0f);
                scale(index+1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
