/*
 * Writes a bitmap as a PNG into the public Pictures directory under a name built from the current
 * time. It returns the file, or null when writing or closing fails.
 */
package com.example.administrator.loancalculate.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存截图到文件
 */
public class BitmapFileSaver {

    public static File saveToFile(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory still does not exist, opening
            // the stream throws and the method returns null.
            dir.mkdirs();
        }
        File file = new File(dir, "calculate_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false result from compress is turned into an IOException so the catch block
            // deletes the file.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the file so no empty or partial file is left behind.
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close also counts as failure, so the file is removed and null is
                    // returned.
                    file.delete();
                    file = null;
                }
            }
        }
        return file;
    }

    public static File saveBitmap(Bitmap bitmap) {
        return saveToFile(bitmap);
    }
}
