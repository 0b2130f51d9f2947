// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. A light of the world.
package com.threed.jpct;

public class Light {
    public Light(World world) {
    }

    public void setIntensity(float r, float g, float b) {
    }

    public void setPosition(SimpleVector position) {
    }
}
