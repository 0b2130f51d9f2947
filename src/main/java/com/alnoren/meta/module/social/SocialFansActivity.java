/*
 * Lists the fans of the user whose id arrives as the "dataSign" extra, paged 20 at a time through
 * the base class's refresh helper. afterCreate sets the title, reads the id, sets up paging and
 * starts the first load, and getListRequest sends that id as toUser. Tapping a row opens that
 * fan's profile, and a child click sends a follow request and then reloads the list.
 */
package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.alnoren.meta.module.social.adapter.SocialFansAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialFansBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SocialFansActivity extends AbsRefreshListActivity {

    private String userId;


    /**
     * A null context does nothing; the extra carries the user id whose fans are listed.
     */
    public static void open(Context context, String dataSign) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SocialFansActivity.class);

        intent.putExtra("dataSign", dataSign);

        context.startActivity(intent);
    }



    @Override
    public RecyclerView.Adapter getListAdapter(List list) {

        SocialFansAdapter socialAdapter = new SocialFansAdapter(list);
        socialAdapter.setOnItemClickListener((adapter, view, position) -> {

            SocialFansBean item = socialAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // The profile is opened with the nested user's id, while the follow request uses the
            // bean's own userId.
            SocialKolActivity.open(SocialFansActivity.this, item.getUser().getId());
        });
        socialAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            SocialFansBean item = socialAdapter.getItem(position);
            if (item == null) {
                return;
            }

            follow(item.getUserId());


        });

        return socialAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isMRefresh) {

        Map map = new HashMap();
        // Page values are sent as strings, for example "1" and "20".
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("toUser", userId);

        Call<BaseResponseModel<ResponseInListModel<SocialFansBean>>> call = RetrofitUtils.createApi(SocialApiServer.class).getSocialFansPage(StringUtils.getJsonToString(map));

        addCall(call);
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialFansBean>>(SocialFansActivity.this) {

            @Override
            protected void onSuccess(ResponseInListModel<SocialFansBean> data, String SuccessMsg) {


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

        setActTitle(getString(R.string.social_fans_title));

        // init runs after the first setActTitle, so its title replaces the resource title. It must
        // also precede the first request because getListRequest reads userId.
        init();

        initRefreshHelper(20);

        mRefreshHelper.onDefaultMRefresh(true);


    }

    private void init() {
        userId = getIntent().getStringExtra("dataSign");
        // Comparing the logged-in user's id with the listed user's id picks between the two
        // titles; getUserId must not return null here.
        if (SPUtilHelper.getUserId().equals(userId)) {
            setActTitle("我的粉丝");
        } else {
            setActTitle("Ta的粉丝");
        }

    }

    private void follow(String userId) {
        Map map = new HashMap();
        map.put("toUser", userId);

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(SocialFansActivity.this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {


                // The whole list is reloaded so each row's follow state comes from the server.
                mRefreshHelper.onDefaultMRefresh(true);

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }


}
