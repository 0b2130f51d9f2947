// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. Reads the vertices ("v x y z" lines) of an OBJ
// file; materials are not read.
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Loader {

    public static Object3D[] loadOBJ(InputStream objIn, InputStream mtlIn, float scale) {
        if (objIn == null) {
            throw new RuntimeException("No OBJ file to load");
        }
        float[] v = new float[300];
        int n = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(objIn, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 4 && parts[0].equals("v")) {
                    if (n + 3 > v.length) v = java.util.Arrays.copyOf(v, v.length * 2);
                    for (int i = 0; i < 3; i++) v[n++] = Float.parseFloat(parts[i + 1]) * scale;
                }
            }
        } catch (IOException | NumberFormatException e) {
            throw new RuntimeException("Could not load the OBJ file", e);
        } finally {
            if (mtlIn != null) {
                try {
                    mtlIn.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new Object3D[]{new Object3D(java.util.Arrays.copyOf(v, n))};
    }
}
