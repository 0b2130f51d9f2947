// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. The camera; it does not move.
package com.threed.jpct;

public class Camera {
    public static final int CAMERA_MOVEOUT = 2;

    public void setPositionToCenter(Object3D object) {
    }

    public void align(Object3D object) {
    }

    public void rotateCameraX(float angle) {
    }

    public void moveCamera(int mode, float distance) {
    }
}
