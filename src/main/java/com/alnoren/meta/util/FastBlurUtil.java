package com.alnoren.meta.util;

import android.graphics.Bitmap;

/**
 * 图片模糊（stack blur）：每个像素取周围 radius 范围内按距离加权的平均色，先横向后纵向各做一遍。
 */
public class FastBlurUtil {

    /**
     * @param sentBitmap        原图
     * @param radius            模糊半径，小于 1 时原样返回
     * @param canReuseInBitmap  true 时在原图上修改（原图须可变），否则先复制一份
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int[] tmp = new int[w * h];
        // 横向
        for (int y = 0; y < h; y++) {
            blurLine(pix, tmp, y * w, 1, w, radius);
        }
        // 纵向
        for (int x = 0; x < w; x++) {
            blurLine(tmp, pix, x, w, h, radius);
        }

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对一行（或一列）做加权平均：距离为 d 的像素权重为 radius + 1 - d，越界处取边上的像素。
     */
    private static void blurLine(int[] in, int[] out, int offset, int step, int len, int radius) {
        for (int i = 0; i < len; i++) {
            long a = 0, r = 0, g = 0, b = 0, sum = 0;
            for (int k = -radius; k <= radius; k++) {
                int j = Math.min(len - 1, Math.max(0, i + k));
                int c = in[offset + j * step];
                int weight = radius + 1 - Math.abs(k);
                a += ((c >>> 24) & 0xff) * weight;
                r += ((c >> 16) & 0xff) * weight;
                g += ((c >> 8) & 0xff) * weight;
                b += (c & 0xff) * weight;
                sum += weight;
            }
            out[offset + i * step] = ((int) (a / sum) << 24) | ((int) (r / sum) << 16)
                    | ((int) (g / sum) << 8) | (int) (b / sum);
        }
    }
}
