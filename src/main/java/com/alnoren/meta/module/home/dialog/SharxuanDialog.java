/*
 * Shows a full-width dialog at the bottom of the screen. It lists level categories fetched from
 * the server in a three-column grid, and the chosen position is reported through
 * OnClickShaixuanListenter. onCreate finds the views, creates the empty list, builds the adapter
 * and starts the request, and then wires the listeners that read the shared list and
 * selectPosition. The listener must be set before either button is tapped.
 */
package com.alnoren.meta.module.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.module.home.adapter.ShaixuanAdapter;
import com.alnoren.meta.module.home.bean.PublicListBean;
import com.alnoren.meta.module.home.callback.OnClickShaixuanListenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 等级分类筛选弹窗
 */
public class SharxuanDialog extends Dialog {
    private Context mContext;
    private RecyclerView rv_level_type;
    private FrameLayout fl_close;
    private Button btn_chongzhi;
    private Button btn_confirm;
    private ShaixuanAdapter shaixuanAdapter;
    private List<PublicListBean> datas;
    /**
     * -1 means no item has been tapped; only an item click changes it.
     */
    private int selectPosition = -1;

    private OnClickShaixuanListenter onClickShaixuanListenter = null;


    public SharxuanDialog(Context context) {
        super(context, R.style.FullBottomDialog);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shaixuan);
        rv_level_type = (RecyclerView) findViewById(R.id.rv_level_type);
        fl_close = (FrameLayout) findViewById(R.id.fl_close);
        btn_chongzhi = (Button) findViewById(R.id.btn_chongzhi);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        init();
        initAdapter();
        initListener();
    }

    private void init() {
        // The list starts empty, so a confirm tap before the server reply sees size 0 and does
        // nothing.
        datas = new ArrayList<>();

    }


    private void initListener() {
        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;
                PublicListBean item = (PublicListBean) adapter.getItem(position);
                // Every flag is cleared first, so only the tapped entry stays selected; then all
                // rows are redrawn to show the change.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelect(false);
                }
                datas.get(position).setSelect(true);
                shaixuanAdapter.notifyDataSetChanged();
            }
        });
        //关闭
        fl_close.setOnClickListener(view -> {
            dismiss();
        });
        // 重置
        btn_chongzhi.setOnClickListener(view -> {
            // Reset reports -1, the same value used here for "no selection", and closes the
            // dialog.
            onClickShaixuanListenter.onConfirmClick(-1);
            dismiss();
        });
        //完成
        btn_confirm.setOnClickListener(view -> {
            // With an empty list the tap is ignored. With items but no tap yet, a toast asks the
            // user to choose a level category and the dialog stays open.
            if (datas.size() > 0) {
                if (selectPosition >= 0) {
                    onClickShaixuanListenter.onConfirmClick(selectPosition);
                    dismiss();
                } else {
                    ToastUtil.show(mContext, "请选择等级分类");
                }
            }
        });
    }

    private void initAdapter() {
        shaixuanAdapter = new ShaixuanAdapter();
        // Three columns, with vertical scrolling turned off so the grid does not scroll inside the
        // dialog.
        rv_level_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_level_type.setAdapter(shaixuanAdapter);
        getListKey();

    }

    private void getListKey() {
        Map<String, String> listParams = new HashMap<>();
        // Requests the dictionary entries under collection.leveltype, the same key the moment
        // adapter uses for level labels; the map is sent as a JSON string.
        listParams.put("parentKey", "collection.leveltype");
        listParams.put("type", "1");
        RetrofitUtils.createApi(AppApiServer.class).getPublicList(StringUtils.getJsonToString(listParams)).enqueue(new BaseResponseListCallBack<PublicListBean>(mContext) {
            @Override
            protected void onSuccess(List<PublicListBean> data, String SucMessage) {
                // The response replaces datas, so later item clicks and the confirm size check
                // work on the fetched entries.
                datas = data;
                shaixuanAdapter.replaceData(datas);
            }

            @Override
            protected void onFinish() {

            }
        });
    }


    public void setOnClickShaixuanListenter(OnClickShaixuanListenter onClickShaixuanListenter) {
        this.onClickShaixuanListenter = onClickShaixuanListenter;
    }

    /**
     * 重新显示方法
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        //设置dialog宽度为手机屏幕的宽度
        p.width = (int) (d.getWidth() * 1.0);
        window.setAttributes(p);
        //设置Gravity
        window.setGravity(Gravity.BOTTOM);
    }

}
