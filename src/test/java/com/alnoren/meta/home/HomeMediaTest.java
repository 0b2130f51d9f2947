/*
 * Drives the 3D sale-period page end to end under Robolectric. A seeded period lists an .obj and
 * an .mtl file, and both files are first uploaded to the test server with HTTP PUT before the page
 * is launched with that period id. The test then clicks through the storage explainer, grants both
 * storage permissions and delivers the grant to the page. Next it waits for a GLSurfaceView inside
 * fl_3d and checks that the files were written to external storage. Finally it reaches the view's
 * renderer by reflection and sizes the surface, so the loading image is removed.
 */
package com.alnoren.meta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.ViewGroup;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.HomeObjectIpAct;
import com.alnoren.meta.module.home_n.renderer.MyRenderer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A 3D sale period's media banner asks for storage, downloads the model's files through OSS
 * and hands their folder to the renderer.
 */
public class HomeMediaTest extends AppTestBase {

    /**
     * Uploads text as UTF-8 with an HTTP PUT to the test server at a path ending in key. The test
     * fails unless the server answers 200, so the download later in the test has content to fetch.
     */
    private void putFile(String key, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "standin/" + key).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void modelFilesAreDownloadedAndRendered() throws Exception {
        // Period p3 has fileType 3, and its sell collection c9 lists two type 3 files. The
        // download folder checked below, 3d_c9, carries this collectionId.
        startServer("{\"collection_period\":[{\"id\":\"p3\",\"category\":\"1\",\"name\":\"飞船\",\"price\":\"1\",\"startStatus\":\"1\","
                + "\"fileType\":\"3\",\"collectionId\":\"c9\",\"contractToken\":{\"contractAddress\":\"0x1\"},"
                + "\"sellCollectionList\":[{\"id\":\"c9\",\"fileList\":[{\"type\":\"3\",\"address\":\"model/ship.obj\"},"
                + "{\"type\":\"3\",\"address\":\"model/ship.mtl\"}]}]}]}");
        // External storage is reported as mounted before the page opens, and
        // Environment.getExternalStorageDirectory is then used to find the download folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Three vertices and one triangle face; these exact bytes are compared after the download.
        putFile("ship.obj", "v 0 0 0\nv 2 0 0\nv 0 6 1\nf 1 2 3\n");
        putFile("ship.mtl", "newmtl a\n");
        HomeObjectIpAct page = launch(HomeObjectIpAct.class, new Intent().putExtra("dataSign", "p3"));

        // the storage explainer first, then the system request
        waitForDialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not answer a permission request by itself. So the grant is applied to
        // the application shadow and then delivered through onRequestPermissionsResult, using the
        // request code the page itself used.
        int code = shadowOf(page).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ViewGroup fl3d = page.findViewById(R.id.fl_3d);
        // Waits until a GLSurfaceView is fl_3d's first child before the written files are checked.
        waitUntil(() -> fl3d.getChildAt(0) instanceof GLSurfaceView);
        File dir = new File(Environment.getExternalStorageDirectory(), "meta/file/3d_c9");
        assertEquals("v 0 0 0\nv 2 0 0\nv 0 6 1\nf 1 2 3\n",
                new String(Files.readAllBytes(new File(dir, "ship.obj").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dir, "ship.mtl").exists());

        // the surface is there: the renderer loads the model and the loading gif goes away
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        // mRenderer is a private GLSurfaceView field with no public getter, so reflection is the
        // way to reach the MyRenderer the page installed.
        field.setAccessible(true);
        MyRenderer renderer = (MyRenderer) field.get(fl3d.getChildAt(0));
        // The surface callback is invoked directly, with a null GL object and a 300 by 300 size.
        renderer.onSurfaceChanged(null, 300, 300);
        // Loops until findViewById returns null, which means the loading view was removed from the
        // hierarchy, not merely hidden.
        waitUntil(() -> page.findViewById(R.id.ivLoad) == null);
        // fl_3d must still hold its surface after the loading view is gone.
        assertFalse(fl3d.getChildCount() == 0);
    }
}
