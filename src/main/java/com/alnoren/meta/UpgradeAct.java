/*
 * Shows a screen about an available upgrade. On create it requests the update configuration, shows
 * the new version number and renders the release note in a WebView, while the back key is
 * disabled. It closes itself when an EventBean tagged SOCKET_UPGRADE with value2 "0" reaches
 * event.
 */
package com.alnoren.meta;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.WebViewUtils;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.UpdateConfigBean;
import com.alnoren.meta.databinding.ActUpgradeBinding;
import com.alnoren.meta.socket.JWebSocketClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 版本升级
 */
public class UpgradeAct extends BaseActivity {
	private ActUpgradeBinding mBinding;

	public static void open(Context ct){
		if(null == ct){
			return;
		}
		Intent intent = new Intent(ct, UpgradeAct.class);
		ct.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding is assigned here before getData, whose callback writes into its views.
		mBinding = DataBindingUtil.setContentView(this, R.layout.act_upgrade);
		init();
		getData();
	}

	/**
	 * 获取升级配置信息
	 */
	private void getData() {
		Map params = new HashMap();
		// The loading dialog shown here is removed in onFinish.
		showLoadingDialog();
		Call<BaseResponseModel<UpdateConfigBean>> userConf = RetrofitUtils.createApi(AppApiServer.class).getUpdateConfig(StringUtils.getJsonToString(params));
		addCall(userConf);
		userConf.enqueue(new BaseResponseModelCallBack<UpdateConfigBean>(this) {
			@Override
			protected void onSuccess(UpdateConfigBean data, String SucMsg) {
				mBinding.tvVersion.setText("新版本：" + data.getVersion());
				// The page content is drawn without the view's own background.
				mBinding.wb.setBackgroundColor(Color.TRANSPARENT);
				// The note is loaded into the WebView together with two colour strings.
				WebViewUtils.loadWebCotent(mBinding.wb, data.getNote(), "#ffffff", "#232128");
			}

			@Override
			protected void onFinish() {
				disMissLoading();
			}
		});
	}

	@Subscribe
	public void event(EventBean obj){
		// Putting the literal first lets a null value2 simply fail to match.
		if(obj.getTag().equals(JWebSocketClient.SOCKET_UPGRADE) && "0".equals(obj.getValue2())){
			finish();
		}
	}

	private void init() {


	}


	// 禁止返回
	@Override
	public void onBackPressed() {
	}
}
