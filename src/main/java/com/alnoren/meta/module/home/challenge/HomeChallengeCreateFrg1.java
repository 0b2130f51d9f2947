/*
 * Gathers the first step of a challenge form: cover image, name, start time, duration,
 * description, an optional bond and a grid of chosen collection items, plus the account balance
 * fetched when the view is built. The cover path arrives through onActivityResult or an event.
 * Chosen items arrive through an event that rebuilds two parallel lists: dataList holds the moment
 * beans, and contentList holds display beans plus one trailing empty bean used as the add slot.
 * Confirm runs check(), then moves the host activity on, after a bond notice if a bond was
 * entered. The host reads results through getCoverPath() and getData().
 */
package com.alnoren.meta.module.home.challenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.DialogChallengBondBinding;
import com.alnoren.meta.databinding.DialogMomentAuctionTimeSelectBinding;
import com.alnoren.meta.databinding.FrgHomeChallengeCreate1Binding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.meta.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageContentBean;
import com.alnoren.meta.module.social.SocialImageSelectActivity;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserAccountBean;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class HomeChallengeCreateFrg1 extends BaseLazyFragment {

    public static HomeChallengeCreateFrg1 getInstance() {
        HomeChallengeCreateFrg1 fragment = new HomeChallengeCreateFrg1();
        Bundle bundle = new Bundle();
        return fragment;
    }

    private FrgHomeChallengeCreate1Binding mBinding;

    /**
     * Request code passed to the image picker and matched in onActivityResult to tell a cover
     * result apart from others.
     */
    private int coverCode = 100;

    private String coverFileUrl;

    private LibraryPackageContentAdapter contentAdapter;
    /**
     * Moment beans for the chosen items, filled in the same order as the display beans in
     * contentList so that one position refers to the same item in both.
     */
    private List<LibraryMomentBean> dataList;
    /**
     * Display beans backing the grid; a bean with an empty thumb is the add slot, so after a
     * selection event with n items the list holds n + 1 entries.
     */
    private List<LibraryPackageContentBean> contentList;

    /**
     * A delete restores the add slot only while contentList is below this size.
     */
    private int contentLimit = 1000;


    @Override
    protected void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and without attaching, since the fragment returns the root
        // itself. init() must run first because iniAdapter() adds to contentList, and getBalance()
        // sends a network request each time the view is created.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_challenge_create1, null, false);
        init();
        iniAdapter();
        initListener();
        getBalance();
        return mBinding.getRoot();
    }

    @Override
    protected void onInvisible() {
    }

    private void init() {
        dataList = new ArrayList<>();
        contentList = new ArrayList<>();
    }

    private void iniAdapter() {
        // Starts the grid with only the add slot, so contentList.size() is 1 until items are
        // chosen; check() relies on that by requiring at least 2 entries.
        contentList.add(new LibraryPackageContentBean());
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean item = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Removes the same position from the moment list and the adapter data, which
                    // line up because the selection event fills both in the same order.
                    dataList.remove(position);
                    contentAdapter.getData().remove(position);

                    //本次选定的藏品没有转满
                    if (contentList.size() < contentLimit) {

                        //判断是否已经存在转添加项目了
                        boolean isAdd = false;
                        for (LibraryPackageContentBean bean : contentList) {
                            if (TextUtils.isEmpty(bean.getThumb())) {
                                isAdd = true;
                            }
                        }

                        //不存在的话才添加
                        if (!isAdd) {
                            // The new slot goes to the end, after the remaining chosen items, so
                            // positions of chosen items still match dataList.
                            contentList.add(new LibraryPackageContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv:
                    // Tapping any item image, the add slot included, opens the moment selector,
                    // passing the current dataList wrapped in a create bean.
                    HomeChallengeMomentActivity.open(mActivity, new HomeChallengeMomentCreateBean(dataList));
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);

        // Three columns with vertical scrolling turned off, so the grid does not scroll on its
        // own.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.rvContent.setLayoutManager(manager);
    }

    private void initListener() {
        //选择上传封面图片
        mBinding.iv.setOnClickListener(v -> {
            // Asks for one image under the tag package_pub_cover; that tag is matched in event()
            // and coverCode in onActivityResult, so either route sets the cover.
            SocialImageSelectActivity.launchImg(mActivity, coverCode, "package_pub_cover", 1);
        });

        mBinding.tvStart.setOnClickListener(view -> {
            showDateDialog(mBinding.tvStart);
        });

        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200, for example 37/200; this listener only
                // updates the label and does not cut the text.
                mBinding.tvLimit.setText(editable.length() + "/200");
            }
        });

        mBinding.btnConfirm.setOnClickListener(view -> {
            // check() shows its own toast on the first missing field, so nothing more is needed
            // here when it fails.
            if (check()) {
                //未填写保证金，直接进下一步
                if (TextUtils.isEmpty(mBinding.edtPrice.getText())) {
                    ((HomeChallengeCreateActivity) mActivity).moveNext();

                    //填写了保证金，提示是否确认
                } else {
                    showBondDialog(mBinding.edtPrice.getText().toString());
                }
            }
        });
    }

    private void showDateDialog(TextView tv) {
        DialogMomentAuctionTimeSelectBinding mViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_moment_auction_time_select, null, false);
        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(mViewBinding.getRoot());

        // Blocking descendant focus keeps the pickers' inner fields from taking keyboard focus, so
        // values change only through the picker controls.
        mViewBinding.dp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mViewBinding.tp.setIs24HourView(true);
        mViewBinding.tp.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        GregorianCalendar filterCalendar = new GregorianCalendar();
        filterCalendar.add(GregorianCalendar.MINUTE, 1);
        // The pickers default to the next minute, carrying into the hour and date as needed.
        mViewBinding.dp.updateDate(filterCalendar.get(GregorianCalendar.YEAR), filterCalendar.get(GregorianCalendar.MONTH), filterCalendar.get(GregorianCalendar.DAY_OF_MONTH));
        mViewBinding.tp.setHour(filterCalendar.get(GregorianCalendar.HOUR_OF_DAY));
        mViewBinding.tp.setMinute(filterCalendar.get(GregorianCalendar.MINUTE));

        mViewBinding.tvConfirm.setOnClickListener(view1 -> {
            // Builds a yyyy-MM-dd HH:mm:00 string; DatePicker months are zero-based, so month 0
            // becomes 01, and formatNum pads single digits, so hour 9 and minute 5 give 09:05:00.
            // Seconds are always zero.
            String result = mViewBinding.dp.getYear() + "-" + formatNum(mViewBinding.dp.getMonth() + 1) + "-" + formatNum(mViewBinding.dp.getDayOfMonth()) + " " + formatNum(mViewBinding.tp.getHour()) + ":" + formatNum(mViewBinding.tp.getMinute()) + ":00";
            tv.setText(result);
            dialog.dismiss();
        });
        mViewBinding.tvCancel.setOnClickListener(view -> dialog.dismiss());

        // The dialog window fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Left-pads values 0 to 9 with a zero, so 7 gives 07 while 12 stays 12.
     */
    private String formatNum(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    //点击下一步检查
    private boolean check() {
        // Fields are tested in form order and the first gap stops the check with its own toast, so
        // only one message shows per tap.
        if (TextUtils.isEmpty(coverFileUrl)) {
            ToastUtil.show(mActivity, "请上传挑战封面图");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(mActivity, "请填写挑战名称");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.tvStart.getText())) {
            ToastUtil.show(mActivity, "请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtTime.getText())) {
            ToastUtil.show(mActivity, "请输入挑战时长");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
            ToastUtil.show(mActivity, "请填写挑战简介");
            return false;
        }
        // Size 1 means only the add slot is present, so at least one real item is required.
        if (contentList.size() < 2) {
            ToastUtil.show(mActivity, "请选择藏品");
            return false;
        }
        return true;
    }

    private void showBondDialog(String price) {
        DialogChallengBondBinding mViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_challeng_bond, null, false);
        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(mViewBinding.getRoot());


        // Shows the bond amount exactly as typed, with no numeric parsing.
        mViewBinding.tvBond.setText("挑战所需的保证金" + price + "元，将会从余额中冻结，请知悉。");

        mViewBinding.tvConfirm.setOnClickListener(view1 -> {
            ((HomeChallengeCreateActivity) mActivity).moveNext();
            dialog.dismiss();
        });
        mViewBinding.tvCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    //获取账户余额
    private void getBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("currency", "CNY");
        // The request body is the JSON form of the currency map built above.
        Call<BaseResponseModel<UserAccountBean>> call = RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(StringUtils.getJsonToString(params));
        // The loading dialog opened here is closed in onFinish, not in onSuccess.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserAccountBean>(mActivity) {
            @Override
            protected void onSuccess(UserAccountBean data, String SucMessage) {
                mBinding.tvBalance.setText("账户余额：" + data.getAvailableAmount() + "元");
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //接收选中图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without an intent are ignored; the selected path is read
        // from the imgSelect extra.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("imgSelect");
            if (requestCode == coverCode) {
                coverFileUrl = path;
                ImgUtils.loadLocalImage(mActivity, coverFileUrl, mBinding.iv);
            }
        }
    }

    //接收消息
    @Subscribe
    public void event(EventBean bean) {
        if ("package_pub_cover".equals(bean.getTag())) {
            // Expects a non-empty list of local paths and keeps only the first, matching the
            // single image requested in the picker call.
            coverFileUrl = ((List<String>) bean.getValue()).get(0);
            ImgUtils.loadLocalImage(mActivity, coverFileUrl, mBinding.iv);

            //接收选择的藏品
        } else if ("challenge_moment_select".equals(bean.getTag())) {
            List<LibraryMomentBean> selectData = (List<LibraryMomentBean>) bean.getValue();

            // Both lists are cleared and rebuilt in the same order, so a selection replaces
            // earlier choices instead of adding to them; each display bean copies the moment id
            // and its cover URL as the thumb.
            dataList.clear();
            contentList.clear();
            for (LibraryMomentBean momentBean : selectData) {
                LibraryPackageContentBean contentBean = new LibraryPackageContentBean();
                contentBean.setId(momentBean.getId());
                contentBean.setThumb(momentBean.getCoverFileUrl());
                contentList.add(contentBean);

                dataList.add(momentBean);
            }

            //多添加一项用于添加
            contentList.add(new LibraryPackageContentBean());
            contentAdapter.notifyDataSetChanged();
        }
    }

    //获取封面图片路径
    public String getCoverPath() {
        return coverFileUrl;
    }

    //获取界面数据
    public Map<String, Object> getData(){
        Map<String, Object> params = new HashMap<>();
        // All values are raw view text: startTime is in the form written by showDateDialog,
        // effectiveHours is passed unparsed, and marginAmount can be an empty string because
        // check() does not require a bond.
        params.put("name",mBinding.edtName.getText().toString());
        params.put("startTime",mBinding.tvStart.getText().toString());
        params.put("effectiveHours",mBinding.edtTime.getText().toString());
        params.put("marginAmount",mBinding.edtPrice.getText().toString());
        params.put("content",mBinding.edtContent.getText().toString());

        List<String> collectList = new ArrayList<>();
        for (LibraryPackageContentBean bean : contentList) {
            // The add slot has no id, so it is skipped; with two chosen items the list holds their
            // two ids in grid order.
            if (!TextUtils.isEmpty(bean.getId())) {
                collectList.add(bean.getId());
            }
        }
        params.put("collectIdList",collectList);
        return params;
    }
}
