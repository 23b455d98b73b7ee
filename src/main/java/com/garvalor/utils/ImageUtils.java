package com.garvalor.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers for custom drawing.
 */
public class ImageUtils {

    /**
     * Decodes a drawable resource into a Bitmap; a drawable that is not an image file (e.g. a
     * shape) is drawn at its intrinsic size (1 px where it has none).
     */
    public static Bitmap resourceToBitmap(Resources resources, int resId) {
        // decodeResource returns null for resources that are not bitmap files, such as XML shapes;
        // those fall through to drawing the Drawable.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = resources.getDrawable(resId);
        // Shapes and colors report -1 as intrinsic size; the 1 px floor keeps createBitmap from
        // throwing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bounds start out empty, so without this the drawable would draw nothing and the bitmap
        // would stay blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The top-left width x height part of the bitmap, limited to the bitmap's own size.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        // Clamped to 1..bitmap size, so a zero request still gives a 1 px crop, e.g. 500x0 on a
        // 200x100 bitmap gives 200x1.
        int w = Math.max(1, Math.min(width, bitmap.getWidth()));
        int h = Math.max(1, Math.min(height, bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, w, h);
    }
}
