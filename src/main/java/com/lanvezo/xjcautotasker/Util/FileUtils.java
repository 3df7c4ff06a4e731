/*
 * Writes one automation and its actions to a JSON text file on external storage, deletes that
 * file, and reads any text file back whole. saveLocalAuto looks up the same autoID through both
 * database helpers and wraps the results under "auto" and "actions". delLocalData removes the file
 * at the path from getAutoFile. Errors are printed and not reported to the caller: saving and
 * deleting return nothing, and reading returns null.
 */
package com.lanvezo.xjcautotasker.Util;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Local script files: &lt;external storage&gt;/AutoToolFileNew/&lt;autoID&gt;.txt holding
 * {"auto": AutoBean, "actions": [ActionBean...]}.
 */
public class FileUtils {
    private static final String AUTO_FOLDER = "/AutoToolFileNew";

    /**
     * autoID is used as the file name as it stands, inside the folder under the external storage
     * root.
     */
    private static File getAutoFile(String autoID) {
        return new File(Environment.getExternalStorageDirectory() + AUTO_FOLDER, autoID + ".txt");
    }

    public static void saveLocalAuto(String autoID) {
        try {
            Gson gson = new Gson();
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("auto", gson.toJsonTree(AutoBeanSqlUtil.getInstance().searchByID(autoID)));
            jsonObject.add("actions", gson.toJsonTree(ActionBeanSqlUtil.getInstance().searchByID(autoID)));
            File file = getAutoFile(autoID);
            File folder = file.getParentFile();
            // Creates the missing folder chain before the first file is opened.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // FileOutputStream truncates an existing file, so saving again replaces the old
            // content.
            OutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(gson.toJson(jsonObject).getBytes(StandardCharsets.UTF_8));
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delLocalData(String autoID) {
        File file = getAutoFile(autoID);
        // A missing file is a no-op.
        if (file.exists()) {
            file.delete();
        }
    }

    /** The whole text of the file (UTF-8), null when it cannot be read. */
    public static String ReadTxtFile(String path) {
        // A null path returns null without touching the disk.
        if (path == null) {
            return null;
        }
        try {
            InputStream inputStream = new FileInputStream(path);
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Reads in 8 KB chunks into memory and decodes once at the end, so a multi-byte
                // UTF-8 character split across chunks is still decoded correctly.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or no read permission, gives null rather than
            // partial text.
            e.printStackTrace();
            return null;
        }
    }
}
