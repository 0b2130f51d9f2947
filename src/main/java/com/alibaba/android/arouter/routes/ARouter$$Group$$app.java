/*
 * Fills a caller-supplied map with three activity routes in the "app" group, each keyed by its
 * path, so a path lookup yields metadata naming the activity class to open.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.SplashActivity;
import com.alnoren.meta.module.user.sign.SignInActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under the same path, so whichever registration of
    // a path runs last wins.
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/app/login", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/start", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/start", "app", null, -1, Integer.MIN_VALUE));
  }
}
