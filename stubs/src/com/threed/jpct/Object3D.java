// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. An object: its mesh, rotation, scale and parents.
package com.threed.jpct;

public class Object3D {
    private Mesh mesh;
    /** Row-major 3x3 rotation. */
    private float[] rotation = identity();
    private float scale = 1;
    /**
     * Never filled here, so getParents always returns an empty array, whereas jPCT-AE returns the
     * objects added as parents.
     */
    private final Object3D[] parents = new Object3D[0];

    Object3D(float[] vertices) {
        mesh = new Mesh(vertices);
    }

    /** One object holding the vertices of all. */
    public static Object3D mergeAll(Object3D[] objects) {
        int n = 0;
        for (Object3D o : objects) n += o.mesh.vertices.length;
        float[] all = new float[n];
        int at = 0;
        for (Object3D o : objects) {
            System.arraycopy(o.mesh.vertices, 0, all, at, o.mesh.vertices.length);
            at += o.mesh.vertices.length;
        }
        return new Object3D(all);
    }

    public Mesh getMesh() {
        return mesh;
    }

    /**
     * This is an empty body here; in jPCT-AE it frees data the object no longer needs after it is
     * built.
     */
    public void strip() {
    }

    /**
     * This is an empty body here; in jPCT-AE it computes the normals and other data the object
     * needs before it can be rendered.
     */
    public void build() {
    }

    public void rotateX(float angle) {
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        rotation = multiply(new float[]{1, 0, 0, 0, c, -s, 0, s, c}, rotation);
    }

    public void rotateY(float angle) {
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        rotation = multiply(new float[]{c, 0, s, 0, 1, 0, -s, 0, c}, rotation);
    }

    /** Applies the rotation to the mesh's vertices. */
    public void rotateMesh() {
        float[] v = mesh.vertices;
        float[] r = rotation;
        float[] out = new float[v.length];
        for (int i = 0; i < v.length; i += 3) {
            for (int row = 0; row < 3; row++) {
                out[i + row] = r[row * 3] * v[i] + r[row * 3 + 1] * v[i + 1] + r[row * 3 + 2] * v[i + 2];
            }
        }
        mesh = new Mesh(out);
    }

    public void clearRotation() {
        rotation = identity();
    }

    public void scale(float factor) {
        scale *= factor;
    }

    public float getScale() {
        return scale;
    }

    /** Centre of the bounding box, scaled and rotated. */
    public SimpleVector getTransformedCenter() {
        float[] b = mesh.getBoundingBox();
        float x = (b[0] + b[1]) / 2 * scale, y = (b[2] + b[3]) / 2 * scale, z = (b[4] + b[5]) / 2 * scale;
        float[] r = rotation;
        return new SimpleVector(r[0] * x + r[1] * y + r[2] * z, r[3] * x + r[4] * y + r[5] * z, r[6] * x + r[7] * y + r[8] * z);
    }

    public Object3D[] getParents() {
        return parents;
    }

    private static float[] identity() {
        return new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1};
    }

    private static float[] multiply(float[] a, float[] b) {
        float[] m = new float[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                m[i * 3 + j] = a[i * 3] * b[j] + a[i * 3 + 1] * b[3 + j] + a[i * 3 + 2] * b[6 + j];
        return m;
    }
}
