/*
 * Loads a 3D model from a folder on external storage and draws it with jPCT on a GLSurfaceView,
 * turning it slowly. Once the surface size is known, onSurfaceChanged builds the frame buffer, the
 * world, a light and the model. Then, on every frame, onDrawFrame applies any pending scale from
 * the public touch fields, turns the model a little and renders. onDrawFrame uses fb and world, so
 * onSurfaceChanged must have run first. Texture files are registered in the shared TextureManager
 * before the OBJ file is parsed.
 */
package com.alnoren.merchant.module.home_n.renderer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.lw.baselibrary.utils.FileUtils;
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
import java.io.FileNotFoundException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements GLSurfaceView.Renderer {
    private Activity mActivity;
    private FrameBuffer fb = null;
    private World world = null;
    private RGBColor back = new RGBColor(0, 0, 0);
    private static Activity master = null;
    public float touchTurn = 0;
    public float touchTurnUp = 0;
    /**
     * A zoom factor set from outside; onDrawFrame applies it once to the model and then sets it
     * back to 1.
     */
    public float touchScale=1;
    public boolean zoom=false;
    private Object3D model = null;
    private int fps = 0;
    private Light sun = null;
    private String fileName;

    /**
     * Root folder of the model folders; the constructor's fileName names one subfolder inside it.
     */
    private String path= FileUtils.getSDPath()+"/meta/file";

    public MyRenderer(Activity activity,String fileName) {
        super();
        this.fileName=fileName;
        this.mActivity=activity;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, final int w, final int h) {
        // The surface can change size many times, so the old buffer is released before a buffer of
        // the new size replaces it.
        if (fb != null) {
            fb.dispose();
        }
        fb = new FrameBuffer(gl, w, h);
        if (master == null) {
            world = new World();
            world.setAmbientLight(20, 20, 20);
            sun = new Light(world);
            sun.setIntensity(250, 250, 250);
            FileInputStream obj = null;
            FileInputStream mtl = null;
            try {
                Object3D[] model = new Object3D[0];
                File file = new File(path+"/"+fileName);
                // listFiles returns null when the folder is missing or is not a directory. In that
                // case, or when the folder is empty, the world stays without a model.
                if (file.listFiles() == null || file.listFiles().length == 0) {
                    return;
                }
                // Clears textures left from an earlier load before the files below register new
                // ones.
                TextureManager.getInstance().flush();
                for (File tempFil : file.listFiles()) {
                    if (tempFil.getName().toLowerCase().endsWith(".obj")) {
                        // If the folder holds several .obj or .mtl files, each new one closes the
                        // previous stream, so only the last one listed of each kind is loaded.
                        closeQuietly(obj);
                        obj = new FileInputStream(tempFil);
                    } else if (tempFil.getName().toLowerCase().endsWith(".mtl")) {
                        closeQuietly(mtl);
                        mtl = new FileInputStream(tempFil);
                    } else if (isImage(tempFil)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(tempFil.getAbsolutePath());
                        Texture texture;
                        // Power-of-two bitmaps are used as they are; any other size is stretched
                        // to 512 by 512, so a 600x400 image becomes 512x512.
                        if (isPowerOf2(bitmap.getHeight()) && isPowerOf2(bitmap.getWidth())) {
                            texture = new Texture(bitmap);
                        } else {
                            texture = new Texture(BitmapHelper.rescale(bitmap, 512, 512));
                        }
                        // The texture is registered under its file name, extension included.
                        TextureManager.getInstance().addTexture(tempFil.getName(), texture);
                    }
                }
                if (obj == null) {
                    return;
                }
                // Parses the OBJ with the optional material stream at a scale of 2, then merges
                // the returned parts into one object stored in the field.
                model = Loader.loadOBJ(obj, mtl, 2.0f);
                this.model = Object3D.mergeAll(model);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } finally {
                closeQuietly(obj);
                closeQuietly(mtl);
            }
            // Be sure that the model has some useful data. This is normally
            // done in Loader, but it that
            // may have been skipped if an Object3D-instance was loaded. So be
            // sure to call strip() and
            // then build();
            model.strip();
            model.build();
            // Turns the model half a turn about X and bakes that into the mesh, so the rotation
            // matrix starts again at identity and the spin in onDrawFrame begins from this pose.
            model.rotateX((float) Math.PI);
            model.rotateMesh();
            model.clearRotation();
            float[] fa = model.getMesh().getBoundingBox();
            float x = Math.abs(fa[0] - fa[1]);
            float z = Math.abs(fa[2] - fa[3]);
            // Scales the model so the span between fa[2] and fa[3] becomes 30 units: a span of 15
            // gives a factor of 2, and a span of 60 gives 0.5.
            model.scale(30 / z);

            world.addObject(model);
            Camera cam = world.getCamera();
            cam.moveCamera(Camera.CAMERA_MOVEOUT, 50);
            // Focus the camera on the object and move it backwards
            cam.lookAt(model.getTransformedCenter());
            SimpleVector sv = new SimpleVector();
            sv.set(model.getTransformedCenter());
            // Places the light at an offset of -100 on y and z from the model's center.
            sv.y -= 100;
            sv.z -= 100;
            sun.setPosition(sv);
            MemoryHelper.compact();
        }

    }


    @Override
    public void onDrawFrame(GL10 gl) {
        if (touchTurn != 0 && !zoom) {
            Log.e("touchTurn", touchTurn+"");
            touchTurn = 0;
        }
        if (touchTurnUp != 0 && !zoom) {
            touchTurnUp = 0;
        }

        // touchScale is a relative factor, where 1 means no change and zero or negative values are
        // ignored. It is set back to 1 after use so the same pinch is not applied twice.
        if (model != null && touchScale != 1 && touchScale > 0) {
            model.scale(touchScale);
            touchScale = 1;
            Log.e("scale", model.getScale()+"");
        }
        if (model!=null){
            // Turns the model 0.01 rad per frame, so the spin speed depends on the frame rate: at
            // 60 fps one full turn takes about 10.5 s.
            model.rotateY(-0.01f);
        }
        fb.clear();
        world.renderScene(fb);
        world.draw(fb);
        fb.display();
        // Counts frames and logs the count once at least 1000 ms have passed since the last log,
        // then starts a new count.
        if (System.currentTimeMillis() - time >= 1000) {
            Logger.log(fps + "fps");
            fps = 0;
            time = System.currentTimeMillis();
        }
        fps++;
    }

    /**
     * Start of the current fps interval, first set when the renderer is created.
     */
    private long time = System.currentTimeMillis();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }


    /**
     * Case-insensitive extension check that accepts only .bmp, .jpg and .png.
     */
    public boolean isImage(File file) {
        return file.getName().toLowerCase().endsWith(".bmp")
                || file.getName().toLowerCase().endsWith(".jpg")
                || file.getName().toLowerCase().endsWith(".png");
    }

    private static void closeQuietly(FileInputStream in) {
        // Null is allowed because a stream may never have been opened; a failed close is only
        // logged.
        if (in == null) return;
        try {
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Largest power of two not above ori: 512 gives 512, and 600 gives 1024 >>> 1 = 512.
     */
    public int prevPowerOf2(int ori) {
        if (isPowerOf2(ori)) {
            return nextPowerOf2(ori);
        }
        return nextPowerOf2(ori) >>> 1;
    }

    /**
     * 判断是否为2次方
     */
    public boolean isPowerOf2(int n) {
        // -n & n keeps only the lowest set bit, which equals n only when exactly one bit is set,
        // so 12 gives 4 and fails. 0 also passes this test.
        return ((-n & n) == n);
    }


    /**
     * 不小于a的最小2次方
     */
    public int nextPowerOf2(int a) {
        // Decrementing first keeps exact powers unchanged, and the shifts copy the highest set bit
        // into every lower bit. For 600, 599 becomes 1023 and adding one gives 1024; for 512, 511
        // stays 511 and gives 512.
        a--;
        a |= a >>> 16;
        a |= a >>> 8;
        a |= a >>> 4;
        a |= a >>> 2;
        a |= a >>> 1;
        return ++a;
    }

}
