// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. Edits a mesh's vertices: the source copy
// is edited and updateMesh writes the destination back into the mesh.
package com.threed.jpct;

public abstract class GenericVertexController {
    private Mesh mesh;
    private SimpleVector[] source;
    private SimpleVector[] destination;

    public boolean init(Mesh mesh, boolean modify) {
        this.mesh = mesh;
        int n = mesh.vertices.length / 3;
        source = new SimpleVector[n];
        destination = new SimpleVector[n];
        for (int i = 0; i < n; i++) {
            source[i] = new SimpleVector(mesh.vertices[i * 3], mesh.vertices[i * 3 + 1], mesh.vertices[i * 3 + 2]);
            destination[i] = new SimpleVector(source[i].x, source[i].y, source[i].z);
        }
        return true;
    }

    public SimpleVector[] getSourceMesh() {
        return source;
    }

    public SimpleVector[] getDestinationMesh() {
        return destination;
    }

    public void updateMesh() {
        for (int i = 0; i < destination.length; i++) {
            mesh.vertices[i * 3] = destination[i].x;
            mesh.vertices[i * 3 + 1] = destination[i].y;
            mesh.vertices[i * 3 + 2] = destination[i].z;
        }
    }

    public abstract void apply();
}
