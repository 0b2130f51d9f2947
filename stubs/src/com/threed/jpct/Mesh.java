// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. The vertices of an object.
package com.threed.jpct;

public class Mesh {
    final float[] vertices;

    Mesh(float[] vertices) {
        this.vertices = vertices;
    }

    /** {minX, maxX, minY, maxY, minZ, maxZ}; zeros for an empty mesh. */
    public float[] getBoundingBox() {
        float[] box = new float[6];
        for (int i = 0; i < vertices.length; i += 3) {
            for (int axis = 0; axis < 3; axis++) {
                float v = vertices[i + axis];
                if (i == 0 || v < box[axis * 2]) box[axis * 2] = v;
                if (i == 0 || v > box[axis * 2 + 1]) box[axis * 2 + 1] = v;
            }
        }
        return box;
    }
}
