/*
 * Draws one textured OBJ model with jPCT inside a GLSurfaceView. The scene is built on the first
 * surface change: the folder named by fileName is scanned for an .obj mesh, an .mtl file and image
 * textures, and the loaded model is flipped, scaled to a fixed size, lit and reported to the
 * optional LoadBufferListener. Later surface changes only recreate the FrameBuffer. Each frame
 * spins the model slightly and counts frames for a once-per-second log.
 */
package com.alnoren.meta.module.home_n.renderer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;
import com.threed.jpct.util.MemoryHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.andresoviedo.android_3d_model_engine.services.LoadBufferListener;

public class MyRenderer implements GLSurfaceView.Renderer {

    private FrameBuffer fb = null;
    private World world = null;
    private RGBColor back = new RGBColor(0, 0, 0);

    public float touchTurn = 0;
    public float touchTurnUp = 0;

    public float touchScale = 1;

    public boolean zoom = false;

    private Object3D model = null;

    private int fps = 0;

    private Light sun = null;

    private Activity mActivity;

    private long time = System.currentTimeMillis();
    private String fileName;

    public MyRenderer(Activity activity,String fileName) {
        this.fileName=fileName;
        mActivity = activity;
        master=null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        if (fb != null) {
            fb.dispose();
        }
        fb = new FrameBuffer(gl, w, h);

        // master is per renderer and reset by the constructor, so each new renderer builds its scene
        // once; it is set only after a full build, so any early return retries on the next surface
        // change.
        if (master == null) {

            world = new World();
            world.setAmbientLight(20, 20, 20);
            Object3D[] model = null;
            InputStream objIn = null, matIn = null;
            try {
                File docDir = new File(fileName);
                // A missing or empty folder returns with master still null, so no scene is built
                // yet.
                if (docDir.listFiles() == null || docDir.listFiles().length == 0) {
                    return;
                }
                // Empties the shared texture registry before this folder's images are added under
                // their file names.
                TextureManager.getInstance().flush();
                for (File file : docDir.listFiles()) {
                    if (file.getName().toLowerCase().endsWith(".obj")) {
                        // If several files share an extension, the last one listed replaces the
                        // earlier stream, which is closed first.
                        closeQuietly(objIn);
                        objIn = new FileInputStream(file);
                    } else if (file.getName().toLowerCase().endsWith(".mtl")) {
                        closeQuietly(matIn);
                        matIn = new FileInputStream(file);
                    } else if (isImage(file)) {
                        String textName = file.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        Texture texture;
                        // Power-of-two bitmaps are used as is; any other size, such as 300 by 512,
                        // is rescaled to 512 by 512.
                        if (isPowerOf2(bitmap.getHeight()) && isPowerOf2(bitmap.getWidth())) {
                            texture = new Texture(bitmap);
                        } else {
                            texture = new Texture(BitmapHelper.rescale(bitmap, 512, 512));
                        }
                        TextureManager.getInstance().addTexture(textName, texture);
                    }
                }
                model = Loader.loadOBJ(objIn, matIn, 1.0f);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            } finally {
                closeQuietly(objIn);
                closeQuietly(matIn);
            }

            // Create a new object and add it to the world
            this.model = Object3D.mergeAll(model);
            this.model.strip();
            this.model.build();
            // Flips the model half a turn about X, then bakes that into the mesh and clears it, so
            // later rotations start from the flipped pose.
            this.model.rotateX((float) Math.PI);

            this.model.rotateMesh();
            this.model.clearRotation();

            float[] bbox = this.model.getMesh().getBoundingBox();
            // Uses the larger of the X and Y extents; depth is not considered. A model 60 wide and
            // 15 tall gets a scale of 0.5, so its largest side becomes 30 units.
            float largestDimension = java.lang.Math.max(java.lang.Math.abs(bbox[0] - bbox[1]), java.lang.Math.abs(bbox[2] - bbox[3]));
            float finalScale = 30f / largestDimension;
            this.model.scale(finalScale);

            world.addObject(this.model);

            // 重置灯光观察初始角度
            Camera cam = world.getCamera();
            cam.setPositionToCenter(this.model);
            cam.align(this.model);

            // Tilts the camera 10 degrees, then backs it 50 units away from the model center.
            cam.rotateCameraX((float) Math.toRadians(10));
            cam.moveCamera(Camera.CAMERA_MOVEOUT, 50);

            sun = new Light(world);
            sun.setIntensity(250, 250, 250);
            SimpleVector sv = new SimpleVector();
            sv.set(this.model.getTransformedCenter());
            // The light is offset by -200 on both Y and Z from the model center.
            sv.y -= 200;
            sv.z -= 200;
            sun.setPosition(sv);

            MemoryHelper.compact();

            if (mLoadBufferListener != null) {
                mLoadBufferListener.onLoadComplete();
            }


            if (master == null) {
                Logger.log("Saving master Activity!");
                master = mActivity;
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (touchTurn != 0 && !zoom) {
            touchTurn = 0;
        }

        if (touchTurnUp != 0 && !zoom) {
            touchTurnUp = 0;
        }

        if (touchScale != 1 && touchScale > 0) {
            touchScale = 1;
            Log.e("scale", model.getScale() + "");
        }

        if (model != null) {
            // Spins the model a fixed 0.01 radians per frame, so its speed follows the frame rate.
            model.rotateY(-0.01f);
        }


        fb.clear();
        world.renderScene(fb);
        world.draw(fb);
        fb.display();

        // Logs and resets the frame count once at least a second has passed since the last log.
        if (System.currentTimeMillis() - time >= 1000) {
            Logger.log(fps + "fps");
            fps = 0;
            time = System.currentTimeMillis();
        }
        fps++;
    }

    private LoadBufferListener mLoadBufferListener;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public boolean isImage(File file) {
        return file.getName().toLowerCase().endsWith(".bmp") || file.getName().toLowerCase().endsWith(".jpg") || file.getName().toLowerCase().endsWith(".tga") || file.getName().toLowerCase().endsWith(".png");
    }

    public boolean isPowerOf2(int n) {
        // Two's complement -n & n keeps only the lowest set bit: 8 gives 8 and passes, 6 gives 2
        // and fails; 0 also passes.
        return (-n & n) == n;
    }

    public int nextPowerOf2(int n) {
        // Decrementing first keeps exact powers unchanged; the shifts then set every bit below the
        // highest one. For 5: 4 is 100, smeared to 111, plus one gives 8; 8 stays 8.
        n--;
        n |= n >>> 16;
        n |= n >>> 8;
        n |= n >>> 4;
        n |= n >>> 2;
        n |= n >>> 1;
        return ++n;
    }

    public int prevPowerOf2(int n) {
        if (isPowerOf2(n)) return nextPowerOf2(n);
        return nextPowerOf2(n) >>> 1;
    }

    private static void closeQuietly(InputStream in) {
        // Null is accepted, and close failures are only printed, so cleanup does not interrupt
        // loading.
        if (in == null) return;
        try {
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Activity master = null;

    private void copy(Object src) {
        try {
            Logger.log("Copying data from master Activity!");
            Field[] fs = src.getClass().getDeclaredFields();
            for (Field f : fs) {
                f.setAccessible(true);
                f.set(this, f.get(src));

            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the X, Y and Z extents of the mesh bounding box times the object's scale and the
     * scales up its first-parent chain. With scale 2, a parent scale of 1.5 and an X extent of 10,
     * X is 30.
     */
    public static SimpleVector getSize(Object3D object3D) {
        float[] bbox = object3D.getMesh().getBoundingBox();
        float ofScale = object3D.getScale();
        // do job to get target object's parent's scale
        Object3D[] parent = object3D.getParents();
        while (parent.length > 0) {
            ofScale *= parent[0].getScale();
            parent = parent[0].getParents();
        }

        SimpleVector simpleVector = new SimpleVector((bbox[1] - bbox[0]) * ofScale, (bbox[3] - bbox[2]) * ofScale, (bbox[5] - bbox[4]) * ofScale);
        Log.i("Util", "getSize:" + simpleVector.toString());
        return simpleVector;
    }


    public void setLoadBufferListener(LoadBufferListener mLoadBufferListener) {
        this.mLoadBufferListener = mLoadBufferListener;
    }

}
