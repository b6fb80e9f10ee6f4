/*
 * Measures and clears the app's cache directories: the internal cache always, and the external
 * cache only when external storage reports mounted. getTotalCacheSize adds up file bytes
 * recursively with getFolderSize and turns the total into readable text with formatFileSize.
 * clearCache walks the same directories with deleteDir. None of the methods keep state, so they
 * can be called in any order.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Returns the combined size as text; for example, 1536 bytes in getCacheDir and nothing
     * outside gives "1.50KB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // app内置sdcard中的缓存
        long cacheSize = getFolderSize(context.getCacheDir());
        // 外部sdcard中的缓存
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // getFolderSize returns 0 for a null directory, so a missing external cache adds
            // nothing to the total.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }

    public static void clearCache(Context context) {
        // 清除应用内置sdcard的缓存
        deleteDir(context.getCacheDir());
        // 清除应用外部sdcard的缓存
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件夹
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted depth-first so the directory is empty before its own delete runs.
        // The walk stops at the first child that cannot be removed and returns false, leaving the
        // remaining entries in place. A plain file skips the loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean result = deleteDir(new File(dir, children[i]));
                if (!result) {
                    return false;
                }
            }
        }
        // A null directory counts as success.
        return dir == null ? true : dir.delete();
    }

    /**
     * 递归的时候获取文件大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Any exception during the walk is printed and swallowed, so the caller gets the bytes
        // counted up to that point rather than an error.
        long size = 0;
        try {
            if (file != null) {
                File[] fileList = file.listFiles();
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        // Subdirectories recurse, and only regular files add their length, so
                        // directory entries themselves contribute nothing.
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString = "";
        // The size is divided by 1024 at each step, and the first unit where the next step would
        // fall below 1 is kept. For example, 3,145,728 bytes gives kb 3072 and m 3.0, while g is
        // below 1, so the result is "3.00MB". Sizes under 1024 are truncated to whole bytes with
        // no decimals.
        double kb = fileS / 1024;
        if (kb < 1) {
            fileSizeString = (long) fileS + "B";
        } else {
            double m = kb / 1024;
            if (m < 1) {
                // Building the BigDecimal from Double.toString rounds the shown decimal rather
                // than the exact binary double, so 1.005 rounds half-up to 1.01.
                BigDecimal decimal = new BigDecimal(Double.toString(kb));
                BigDecimal rounded = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                fileSizeString = rounded.toPlainString() + "KB";
            } else {
                double g = m / 1024;
                if (g < 1) {
                    BigDecimal decimal = new BigDecimal(Double.toString(m));
                    BigDecimal rounded = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    fileSizeString = rounded.toPlainString() + "MB";

                } else {
                    double t = g / 1024;
                    if (t < 1) {
                        BigDecimal decimal = new BigDecimal(Double.toString(g));
                        BigDecimal rounded = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        fileSizeString = rounded.toPlainString() + "GB";
                    } else {
                        BigDecimal decimal = new BigDecimal(t);
                        BigDecimal rounded = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        fileSizeString = rounded.toPlainString() + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }
}
