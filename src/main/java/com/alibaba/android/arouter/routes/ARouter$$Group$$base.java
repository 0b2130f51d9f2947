package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lw.baselibrary.activitys.WebViewActivity;

import java.util.Map;

/**
 * The base library's routes (group "base"): its web page screen, opened by CdRouteHelper.
 */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/base/webview", "base", null, -1, Integer.MIN_VALUE));
  }
}
