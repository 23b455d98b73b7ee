/*
 * Single-method contract that maps one Bitmap to a resulting Bitmap.
 */
package com.garvalor.utils;

import android.graphics.Bitmap;

public interface ImageUtilsBitmapTransformer {

    Bitmap transform(Bitmap original);

}
