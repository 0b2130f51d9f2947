// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. The frame buffer of the GL surface; nothing is drawn into it.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
    public FrameBuffer(GL10 gl, int width, int height) {
    }

    public void clear() {
    }

    public void display() {
    }

    public void dispose() {
    }
}
