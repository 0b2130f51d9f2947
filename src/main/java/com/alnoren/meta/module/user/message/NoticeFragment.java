package com.alnoren.meta.module.user.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.NoticeBean;
import com.alnoren.meta.module.user.message.adapter.NoticeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 系统通知列表（mySms/public/page）
 * A tap reads the notice's detail (which marks it read on the server) and opens it.
 */
public class NoticeFragment extends AbsRefreshListFragment {

    public static Fragment getInstance() {
        NoticeFragment fragment = new NoticeFragment();
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    protected RecyclerView.Adapter getListAdapter(List listData) {
        NoticeAdapter adapter = new NoticeAdapter(listData);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NoticeBean item = adapter.getItem(position);
            if (item == null) return;
            getDetail(item);
        });
        return adapter;
    }

    @Override
    protected void getListRequest(int pageIndex, int limit, boolean isShowLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", limit + "");

        Call<BaseResponseModel<ResponseInListModel<NoticeBean>>> call = RetrofitUtils.createApi(UserApiServer.class).publicPage(StringUtils.getJsonToString(map));
        addCall(call);
        if (isShowLoading) {
            showLoadingDialog();
        }
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<NoticeBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<NoticeBean> data, String SucMessage) {
                if (data == null) return;
                mRefreshHelper.setData(data.getList(), "暂无通知～", R.mipmap.none_message);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The detail answer is shown; an empty answer falls back to the list's own copy.
     */
    private void getDetail(NoticeBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("id", item.getId());

        Call<BaseResponseModel<NoticeBean>> call = RetrofitUtils.createApi(UserApiServer.class).getNoticeDetail(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<NoticeBean>(mActivity) {
            @Override
            protected void onSuccess(NoticeBean data, String SucMessage) {
                NoticeDetailActivity.open(mActivity, data == null ? item : data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean bean) {
        // Posted by MessageAct after read-all succeeds.
        if ("message_read_ll".equals(bean.getTag()) && mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }
}
