/*
 * Stores strings as UTF-8 files in a data_cache folder under the app's cache directory, one file
 * per key, with no expiry or size limit. Write and read failures are printed and swallowed: put
 * then stores nothing new and get returns null, so callers cannot tell a failed read from a
 * missing key.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Strings cached as files under the app's cache directory, one file per key.
 */
public class DiskCache {

    private final File directory;

    public DiskCache(Context context) throws IOException {
        // The constructor is the only place that throws; a folder that cannot be created fails
        // here.
        directory = new File(context.getCacheDir(), "data_cache");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
    }

    private File fileFor(String key) {
        // Every character outside letters, digits, underscore, dot and dash becomes an underscore,
        // so distinct keys can map to one file, e.g. "a/b" and "a:b" both use "a_b".
        return new File(directory, key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    /**
     * A null value removes the entry.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            // An existing file is overwritten, not appended to.
            OutputStream out = new FileOutputStream(fileFor(key));
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the key has no entry.
     */
    public String get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        fileFor(key).delete();
    }

    public void close() throws IOException {
    }
}
