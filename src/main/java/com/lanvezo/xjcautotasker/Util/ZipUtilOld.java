/*
 * Packs a list of files into one flat zip archive, named by each file's bare name. It then reports
 * success or failure to a listener on the calling thread before returning.
 */
package com.lanvezo.xjcautotasker.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtilOld {

    /**
     * Writes the files into zipFile, one entry per file name (missing files and repeated names
     * are skipped), and reports the outcome before returning.
     */
    public static void zipFiles(List<File> files, File zipFile, ZipListener zipListener) {
        boolean isSuccess;
        try {
            ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            try {
                Set<String> names = new HashSet<>();
                // A single 8 KB buffer is reused for every file's copy loop.
                byte[] buffer = new byte[8192];
                for (File file : files) {
                    // Directories and nonexistent paths fail isFile; a second file with an already
                    // used name, e.g. a.txt from another folder, makes names.add return false and
                    // is dropped, since entries carry no folder path.
                    if (!file.isFile() || !names.add(file.getName())) {
                        continue;
                    }
                    zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                    InputStream inputStream = new FileInputStream(file);
                    try {
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            zipOutputStream.write(buffer, 0, len);
                        }
                    } finally {
                        inputStream.close();
                    }
                    zipOutputStream.closeEntry();
                }
            } finally {
                // Closing writes the archive's central directory; an exception here or in any copy
                // goes to the catch and reports false. A list with no usable files still yields an
                // empty archive and true.
                zipOutputStream.close();
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        // zipListener must be non-null; it is called exactly once, after the stream is closed.
        zipListener.result(isSuccess);
    }

    public interface ZipListener {
        void result(boolean isSuccess);
    }
}
