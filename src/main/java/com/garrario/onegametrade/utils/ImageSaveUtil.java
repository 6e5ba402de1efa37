package com.garrario.onegametrade.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The saved splash image, kept in the app's files (not its cache).
 */
public class ImageSaveUtil {

    /** The saved image's path, or null when none was saved. */
    public static String getSaveImg(Context context) {
        File file = new File(context.getFilesDir(), "splash.png");
        return file.exists() ? file.getPath() : null;
    }

    public static void saveBitmap(Bitmap bitmap, Context context) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "splash.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
