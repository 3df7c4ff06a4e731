/*
 * Writes a bitmap as a PNG into a fixed folder on external storage and returns the file's absolute
 * path. It returns an empty string for a null bitmap or for any exception thrown while creating
 * the folder or file or while writing.
 */
package com.lanvezo.xjcautotasker.Util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    /**
     * Saves the bitmap as &lt;external storage&gt;/AutoToolShortCut/&lt;name&gt;.png and returns
     * its path; "" when the bitmap is null or cannot be written.
     */
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/AutoToolShortCut");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, name + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws; that
                // exception then reaches the outer catch, and "" is returned.
                outputStream.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
