/*
 * Copies the content behind a content Uri into the fixed file TextLib.txt in the external-storage
 * Android folder, so callers can work with a plain file path. Each call overwrites the previous
 * copy, and "" signals any failure.
 */
package com.lanvezo.xjcautotasker.Util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

//copy to Android/TextLib.txt
public class PathUtils {

    /**
     * Copies the content behind uri into Android/TextLib.txt on external storage and returns that
     * file's path. Returns "" when the uri cannot be opened or the copy fails.
     */
    public static String getPath(Context context,Uri uri){
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);//得到文件的输入流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returns before write() is called when the stream cannot be opened.
            return "";
        }
        return write(inputStream);
    }



    /**
     * Copies the stream into TextLib.txt, creating the folder and file when missing, and returns
     * the file's absolute path, or "" if anything throws.
     */
    private static String write(InputStream in) {
        OutputStream out = null;
        File tmpFile = null;
        try {
            File path = new File(Environment.getExternalStorageDirectory() + "/Android");
            if (!path.exists()) {
                path.mkdirs();
            }
            tmpFile = new File(Environment.getExternalStorageDirectory() + "/Android", "TextLib.txt");
            if (!tmpFile.exists()) {
                File parent = new File(tmpFile.getParent());
                parent.mkdirs();
                tmpFile.createNewFile();
            }
            // FileOutputStream truncates an existing file, so the file holds only the latest copy.
            out = new FileOutputStream(tmpFile);
            int read = 0;
            // Copies one byte per read() call until the stream returns -1 at its end.
            while ((read = in.read()) != -1) {
                out.write(read);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when the copy finished without throwing.
        return tmpFile.getAbsolutePath();
    }
}
