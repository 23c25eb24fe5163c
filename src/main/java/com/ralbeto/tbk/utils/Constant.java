/*
 * Holds the log tag, the app's folder layout on external storage, and helpers that empty the cache
 * and image folders and hash strings to MD5 hex. The paths are built once, when the class loads,
 * from the external storage root at that moment. The cache and image folders both sit inside
 * FILE_PATH.
 */
package com.ralbeto.tbk.utils;

import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Constant {

    /**
     * LOG TAG
     */
    public static final String TBK_TAG = "THD_TAG";

    /**
     * CACHE_PATH
     */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + File.separator
            + "thd"
            + File.separator
            + "cache";

    /**
     * IMAGE_PATH
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + File.separator
            + "thd"
            + File.separator
            + "img";

    /**
     * Parent folder of CACHE_PATH and IMAGE_PATH, with no trailing separator.
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + File.separator
            + "thd";

    /**
     * Unlike the others, this concatenates the File itself (its path string) and ends with a
     * separator, so a file name can be appended directly.
     */
    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory()
            + File.separator
            + Environment.DIRECTORY_DCIM
            + File.separator
            + "Camera"
            + File.separator;

    /**
     * clear cache directory
     */
    public static final void clearCache() {
        File fileCache = new File(CACHE_PATH);
        // listFiles returns null when the folder is missing or unreadable, hence the early return.
        File[] files = fileCache.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Only direct entries are removed. File.delete fails quietly on a non-empty subfolder,
            // and its result is ignored.
            file.delete();
        }
    }

    /**
     * clear image directory
     */
    public static void clearImg() {
        File fileCache = new File(IMAGE_PATH);
        File[] files = fileCache.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Returns the lowercase hex MD5 of the input's bytes in the platform default charset, 32
     * characters long. A null input throws.
     */
    public static String getMD5(String str) {
        String md5 = null;
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("md5");
            //Update input string in message digest
            digest.update(str.getBytes());
            //Converts message digest value in base 16 (hex)
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF makes the byte unsigned. A byte of 0x0A gives "a", which the
                // next line pads to "0a", so each byte takes two digits.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) sb.append("0");
                sb.append(s);
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // md5 stays empty only when the digest was unavailable; a value derived from the input is
        // returned instead.
        return StringUtils.isEmpty(md5) ? str.replace("\\W", "") : md5;
    }
}
