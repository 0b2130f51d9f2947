/*
 * Vertex controller that scales an Object3D's mesh in place along each axis.
 */
package com.alnoren.meta.module.home_n.renderer;

import com.threed.jpct.GenericVertexController;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class VertexController extends GenericVertexController {

    public VertexController(Object3D object) {
        super.init(object.getMesh(), true);
    }

    /**
     * Multiplies the source vertices themselves, so calls compound: scaling by 2 twice leaves a
     * factor of 4. Each result is mirrored into the destination before updateMesh.
     */
    protected void scale(SimpleVector scale) {
        SimpleVector[] src = getSourceMesh();
        SimpleVector[] dst = getDestinationMesh();

        for (int i = 0; i < src.length; i++) {
            src[i].x *= scale.x;
            src[i].y *= scale.y;
            src[i].z *= scale.z;

            dst[i].x = src[i].x;
            dst[i].y = src[i].y;
            dst[i].z = src[i].z;
        }
        updateMesh();
    }

    @Override
    public void apply() {
    }

}
