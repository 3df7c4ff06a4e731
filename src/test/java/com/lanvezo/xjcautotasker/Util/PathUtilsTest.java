/*
 * Checks PathUtils.getPath against streams registered with Robolectric's shadow content resolver.
 * A readable content Uri is copied into TextLib.txt under the external storage Android folder, and
 * that file's path is returned. A file Uri to a missing file gives an empty string, and so does a
 * stream that fails partway.
 */
package com.lanvezo.xjcautotasker.Util;

import android.net.Uri;
import android.os.Environment;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PathUtilsTest extends AppTest {

    @Test
    public void getPathCopiesTheUriContentToTextLib() {
        Uri uri = Uri.parse("content://com.example.files/doc/1");
        // Mixed Chinese and ASCII text with a line break shows that the copy keeps the UTF-8 bytes
        // and newlines intact when the file is read back.
        String text = "第一行 line\n第二行";
        shadowOf(MyApp.getContext().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));

        String path = PathUtils.getPath(MyApp.getContext(), uri);
        assertEquals(new File(Environment.getExternalStorageDirectory() + "/Android", "TextLib.txt").getAbsolutePath(), path);
        assertEquals(text, FileUtils.ReadTxtFile(path));

        assertEquals("", PathUtils.getPath(MyApp.getContext(), Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.txt"))));

        // a read that fails partway gives "" too, not the path of a cut copy
        Uri broken = Uri.parse("content://com.example.files/doc/2");
        shadowOf(MyApp.getContext().getContentResolver()).registerInputStream(broken, new InputStream() {
            int n;

            @Override
            public int read() throws IOException {
                // The first three reads return 'a' (n is 0, 1, 2), and the fourth throws (n is 3).
                // So the failure comes after some bytes have already been read.
                if (n++ == 3) {
                    throw new IOException("read failed");
                }
                return 'a';
            }
        });
        assertEquals("", PathUtils.getPath(MyApp.getContext(), broken));
    }
}
