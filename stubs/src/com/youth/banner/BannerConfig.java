// Stand-in for youth Banner 1.4.x (com.youth.banner), which is not served: the style and
// indicator-gravity values Banner takes (the app passes them as plain ints, e.g. 6).
package com.youth.banner;

public class BannerConfig {
    /** Banner styles: no indicator, a row of dots, or "position/count". */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    /** Indicator gravity along the bottom edge. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /** Default delay between pages in auto-play, in ms. */
    public static final int TIME = 2000;
}
