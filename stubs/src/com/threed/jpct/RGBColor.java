// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. A colour.
package com.threed.jpct;

public class RGBColor {
    public RGBColor(int red, int green, int blue) {
    }
}
