/*
 * Shows a paged, pull-to-refresh list of export records filtered by a status string supplied when
 * the fragment is created. getInstance stores that status in the fragment arguments. afterCreate
 * reads it back into the status field, sets up the refresh helper and starts the first refresh,
 * which reaches getListRequest. Each request sends pageNum, pageSize and status as one JSON string
 * and shows a loading dialog. The returned list goes to the refresh helper, and onFinish closes
 * the dialog. Tapping a row opens that record's detail screen, and tapping its copy icon copies
 * the receiving address.
 */
package com.alnoren.meta.module.user_n;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user_n.adapter.UserObjectExportRecordAdapter;
import com.alnoren.meta.module.user_n.bean.UserObjectExportRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

//用户中心-导出记录
public class UserObjectExportRecordFrg extends AbsRefreshListFragment {

    private String status;

    /**
     * The argument key must match the one init reads, or status comes back null.
     */
    public static UserObjectExportRecordFrg getInstance(String status) {
        UserObjectExportRecordFrg fragment = new UserObjectExportRecordFrg();
        Bundle args = new Bundle();
        args.putString("dataSign", status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loading starts from afterCreate instead, so the lazy-load and visibility hooks do nothing
     * here.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before the first refresh, because getListRequest puts status into every
        // request.
        init();
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        // getArguments() holds the key only when the fragment was built through getInstance.
        status = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        UserObjectExportRecordAdapter adapter = new UserObjectExportRecordAdapter(list);
        // A row tap passes only the record id to the detail screen.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            UserObjectExportRecordBean model = adapter.getItem(position);
            UserObjectExportRecordDetailAct.open(mActivity, model.getId());
        });
        // The adapter registers only iv_copy as a child-click target, so this fires for the copy
        // icon. It puts the record's toAddress on the clipboard as unlabelled plain text and shows
        // a "copied" tip.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            UserObjectExportRecordBean model = adapter.getItem(position);
            ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText(null, model.getToAddress()));
            UITipDialog.showInfoNoIcon(mActivity, "复制成功");
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isFirstRequest) {
        Map<String, String> map = new HashMap<>();
        // The map holds strings, so page numbers are sent as text; for example, page 2 with size
        // 20 becomes "2" and "20".
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("status", status);

        // The whole parameter map is serialised to a JSON string and passed to the API as a single
        // argument.
        Call c = RetrofitUtils.createApi(UserApiServer.class).getObjectExportRecord(StringUtils.getJsonToString(map));
        addCall(c);
        showLoadingDialog();
        c.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {
                // The empty-state text and image are passed along for when the page has no items.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // Closes the dialog that was shown just before the call was enqueued.
                disMissLoading();
            }
        });
    }


}
