/*
 * Shows a paged list of social posts filtered by the "dataSign" extra as refType, titled with the
 * "dataSign2" extra. AbsRefreshListActivity drives paging: afterCreate sets the page size and
 * starts the first refresh, and each page load calls getListRequest. Tapping a row opens its
 * detail screen. Child views call follow, like or a confirmed delete; each calls the server first
 * and updates the rows in mAdapter only after success.
 */
package com.alnoren.meta.module.social;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.adapter.SocialAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SocialQuoteActivity extends AbsRefreshListActivity {

    /**
     * A null context makes this a silent no-op. sign becomes the refType filter and sign2 becomes
     * the screen title.
     */
    public static void open(Context context, String sign, String sign2) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SocialQuoteActivity.class);
        intent.putExtra("dataSign", sign);
        intent.putExtra("dataSign2", sign2);
        context.startActivity(intent);
    }

    private SocialAdapter mAdapter;
    private String type;
    private String name;

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        // mAdapter is reassigned each time the base class asks for an adapter. The click handlers
        // below read from the adapter current at click time.
        mAdapter = new SocialAdapter(listData, "social_quote");
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SocialDetailBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            SocialDetailActivity.open(SocialQuoteActivity.this, bean.getId());

        });
        // Routes clicks by child view id. Views other than follow, like and delete are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SocialDetailBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.ll_follow) {
                follow(bean, position);
            } else if (id == R.id.ll_like) {
                like(bean, position);
            } else if (id == R.id.tv_delete) {
                showDeleteDialog(bean.getId(), position);
            }
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int Pagesize, boolean isReflash) {
        Map<String, Object> map = new HashMap<>();
        // type comes from afterCreate, which must run before the first request, so refType is set
        // by then.
        map.put("refType", type);
        map.put("pageNum", pageIndex);
        map.put("pageSize", Pagesize);

        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call = RetrofitUtils.createApi(SocialApiServer.class).getSocialPage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String SucMessage) {
                if (data == null) {
                    return;
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);

            }

            @Override
            protected void onFinish() {

                disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("dataSign");
        name = getIntent().getStringExtra("dataSign2");
        setActTitle(name);

        // Page size 20 goes to getListRequest as Pagesize. The refresh that follows loads page 1.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }


    /**
     * The server call only names the post; the new state is computed locally by flipping pointFlag
     * once the call succeeds.
     */
    private void like(SocialDetailBean bean, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", bean.getId());

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // A "0" flag becomes "1": the count goes up by one and the current user is
                // appended to the list of likers, creating the list if it is null. Any other flag
                // becomes "0": the count goes down by one and every entry with the current user id
                // is removed.
                if ("0".equals(bean.getPointFlag())) {
                    bean.setPointFlag("1");
                    bean.setPointCount(bean.getPointCount() + 1);
                    SocialDetailBean.SocialUserInfoBean userInfoBean = new SocialDetailBean.SocialUserInfoBean();
                    userInfoBean.setUserId(SPUtilHelper.getUserId());
                    userInfoBean.setUserName(SPUtilHelper.getUserName());

                    if (bean.getPointList() == null) {
                        List<SocialDetailBean.SocialUserInfoBean> list = new ArrayList<>();
                        list.add(userInfoBean);
                        bean.setPointList(list);
                    } else {
                        bean.getPointList().add(userInfoBean);
                    }
                } else {
                    bean.setPointFlag("0");
                    bean.setPointCount(bean.getPointCount() - 1);
                    // remove through the iterator to avoid ConcurrentModificationException
                    Iterator<SocialDetailBean.SocialUserInfoBean> iterator = (bean.getPointList() == null ? new ArrayList<SocialDetailBean.SocialUserInfoBean>() : bean.getPointList()).iterator();
                    while (iterator.hasNext()) {
                        SocialDetailBean.SocialUserInfoBean userInfoBean = iterator.next();
                        if (userInfoBean.getUserId().equals(SPUtilHelper.getUserId())) {
                            iterator.remove();
                        }
                    }
                }

                // Only the tapped row is redrawn, using the position captured when it was clicked.
                mAdapter.notifyItemChanged(position);

            }

            @Override
            protected void onFinish() {

                disMissLoading();
            }
        });
    }

    /**
     * Follows or unfollows the post's author, keyed by the author's user id.
     */
    private void follow(SocialDetailBean bean, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("toUser", bean.getUserId());

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Flips relationFlag on every row by the same author, not just the tapped one.
                // This keeps all of that author's posts consistent after a single call.
                for (SocialDetailBean detailBean : mAdapter.getData()) {
                    if (detailBean.getUserId().equals(bean.getUserId())) {
                        if ("0".equals(detailBean.getRelationFlag())) {
                            detailBean.setRelationFlag("1");
                        } else {
                            detailBean.setRelationFlag("0");
                        }
                    }
                }

                // A full redraw is needed because any number of rows may have changed.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFinish() {

                disMissLoading();
            }
        });
    }

    /**
     * Builds a full-screen confirm dialog. Only the confirm button calls delete, and both buttons
     * dismiss the dialog.
     */
    private void showDeleteDialog(String id, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_delete, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            delete(id, position);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * The post id goes both as a path argument and in the JSON body.
     */
    private void delete(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {


                // The row is looked up by its post id, since the list may have changed after the
                // dialog was opened.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (id.equals(mAdapter.getData().get(i).getId())) {
                        // The loop breaks right after the removal, so the shifted indices are
                        // never read.
                        mAdapter.getData().remove(i);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

            @Override
            protected void onFinish() {

                disMissLoading();
            }
        });
    }
}
