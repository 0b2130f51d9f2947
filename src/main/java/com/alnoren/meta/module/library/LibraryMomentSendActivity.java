/*
 * Lets the user pick one item and enter a recipient login name, then hands the transfer to the
 * payment screen, with the fee read from system config. Picks return through a
 * "user_collection_select" event, which rebuilds dataList (the picked beans) and contentList (the
 * slots in a three-column grid). In contentList, an entry without a thumbnail acts as the picker
 * button. The two lists stay index-aligned, except that contentList may end with that empty slot.
 * Confirm validates the input, then sends the first slot's id and the login name as JSON to
 * MarketPayActivity; a "pay_suc_finish" event closes the screen.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActLibraryMomentSendBinding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.meta.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageContentBean;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.user_n.UserCollectionSelectActivity;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LibraryMomentSendActivity extends AbsBaseLoadActivity {

    private ActLibraryMomentSendBinding mBinding;
    private LibraryPackageContentAdapter contentAdapter;

    /**
     * A null context is ignored rather than started.
     */
    public static void open(Context context) {

        if (context == null) {
            return;
        }

        context.startActivity(new Intent(context, LibraryMomentSendActivity.class));

    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_send, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("转赠藏品");
        // init must run before iniAdapter, because the adapter wraps contentList.
        init();
        iniAdapter();
        initListener();
        getConfig();
    }

    private List<LibraryMomentBean> dataList;
    private List<LibraryPackageContentBean> contentList;

    /**
     * Caps the picker at one item, and check requires at least this many picks.
     */
    private int contentLimit = 1;

    private void init() {
        dataList = new ArrayList<>();
        contentList = new ArrayList<>();
    }


    private void iniAdapter() {

        // The grid starts with a single empty slot that opens the picker.
        contentList.add(new LibraryPackageContentBean());

        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            LibraryPackageContentBean bean = contentAdapter.getItem(position);

            switch (view.getId()) {
                case R.id.iv_delete:


                    // Removing by the same position from both lists relies on their index
                    // alignment; the empty slot, if any, sits after all picked items.
                    dataList.remove(position);

                    contentAdapter.getData().remove(position);

                    // Re-add the empty "pick" slot if none is left
                    if (contentList.size() < contentLimit) {

                        // Becomes true when an empty slot is still present, so a second one is not
                        // added. Example: with a limit of 1, deleting the only pick leaves
                        // contentList empty, size 0 is below 1, and no empty slot exists, so one
                        // is appended.
                        boolean add = false;

                        for (LibraryPackageContentBean b : contentList) {

                            if (TextUtils.isEmpty(b.getThumb())) {
                                add = true;
                            }

                        }

                        if (!add) {
                            contentList.add(new LibraryPackageContentBean());
                        }

                    }

                    contentAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv: {
                    List<String> selectList = new ArrayList<>();
                    for (LibraryPackageContentBean b : contentList) {

                        if (!TextUtils.isEmpty(b.getId())) {
                            selectList.add(b.getId());
                        }
                    }

                    // The picker gets the limit and the current picks; its result comes back
                    // through event as "user_collection_select".
                    UserCollectionSelectActivity.open(LibraryMomentSendActivity.this, contentLimit, new HomeChallengeMomentCreateBean(dataList));
                }
                break;
                default:
                    break;
            }


        });
        mBinding.rvContent.setAdapter(contentAdapter);
        // Vertical scrolling is turned off on the grid itself.
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {

            if (!check()) {
                return;
            }

            // These guards stop the request when there is no first slot to read an id from.
            if (CollectionUtil.isEmpty(contentList)) {
                return;
            }

            if (contentList.get(0) == null) {
                return;
            }

            Map map = new HashMap();
            // Only the first slot's id is sent, matching the limit of one item.
            map.put("collectionDetailId", contentList.get(0).getId());
            map.put("loginName", mBinding.edtAddress.getText().toString());

            // The fee shown in tvFee, filled by getConfig, is passed on as text together with the
            // JSON body.
            MarketPayActivity.open(LibraryMomentSendActivity.this, "avatar_send", mBinding.tvFee.getText().toString(), StringUtils.getJsonToString(map));
        });
    }

    private boolean check() {

        // With a limit of 1 and nothing picked, 0 < 1 shows a toast naming the required count and
        // stops the confirm.
        if (dataList.size() < contentLimit) {
            ToastUtil.show(this, "请至少选择" + contentLimit + "个藏品");
            return false;
        }


        if (TextUtils.isEmpty(mBinding.edtAddress.getText())) {
            // The field's hint text doubles as the prompt when the recipient is empty.
            ToastUtil.show(this, mBinding.edtAddress.getHint().toString());
            return false;
        }

        return true;
    }


    private void getConfig() {

        // The config request sends an empty JSON object.
        Map map = new HashMap();
        showLoadingDialog();

        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {

                if (data == null) {
                    return;
                }

                // The transfer fee shown here is what confirm later passes to the payment screen.
                mBinding.tvFee.setText(data.getNft_transfer_fee());

            }

            @Override
            protected void onFinish() {
                disMissLoading();

            }
        });
    }

    @Subscribe
    public void event(EventBean msg) {
        if (msg.equalsTag("pay_suc_finish")) {
            finish();
        } else if ("user_collection_select".equals(msg.getTag())) {


            // The event value is cast to a list of picked beans and replaces both lists in the
            // same order, keeping them aligned.
            List<LibraryMomentBean> selectList = (List<LibraryMomentBean>) msg.getValue();

            dataList.clear();

            contentList.clear();
            for (LibraryMomentBean bean : selectList) {
                LibraryPackageContentBean newBean = new LibraryPackageContentBean();
                newBean.setId(bean.getId());
                newBean.setThumb(bean.getCoverFileUrl());
                contentList.add(newBean);

                dataList.add(bean);
            }

            // An empty slot is appended only when there are fewer picks than the limit; with one
            // pick and a limit of 1, none is added.
            if (contentList.size() < contentLimit) {
                contentList.add(new LibraryPackageContentBean());
            }


            contentAdapter.notifyDataSetChanged();
        }
    }

}
