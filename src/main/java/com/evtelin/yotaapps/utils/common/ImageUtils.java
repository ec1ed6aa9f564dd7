/*
 * Turns pictures into data for sending: a bitmap into JPEG bytes, Base64 text into a cache file,
 * and a file into a bitmap shrunk to save memory.
 */
package com.evtelin.yotaapps.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final int MAX_SIDE = 1024;

    public static byte[] convertToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 80 drops any alpha channel and loses some detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return stream.toByteArray();
    }

    /**
     * Writes a Base64 picture to the cache under the given name, for an upload.
     */
    public static File saveImage(Context context, String base64, String name) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            // On a write failure the stack trace is printed and the file is returned anyway,
            // possibly empty or partial.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Decodes a picture file, scaled down by powers of two until its longer side fits MAX_SIDE.
     */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000 by 3000 picture the longer side goes 4000, 2000, 1000, so sample ends at 4
        // and the bitmap is about 1000 by 750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
