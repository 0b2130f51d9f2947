// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. The scene.
package com.threed.jpct;

public class World {
    private final Camera camera = new Camera();

    public void setAmbientLight(int r, int g, int b) {
    }

    public void addObject(Object3D object) {
    }

    public Camera getCamera() {
        return camera;
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }
}
