// Stand-in for youth Banner 1.4.x (com.youth.banner), which is not served: the click listener,
// told the position (index into the list given to setImages) of the page tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
