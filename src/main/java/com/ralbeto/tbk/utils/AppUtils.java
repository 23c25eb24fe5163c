/*
 * Reads an installed package's signing certificates through PackageManager and turns them into
 * lowercase hex digest strings. getSingInfo works on any package name: getSignatures fetches the
 * certificates, then getSignatureString hashes one of them with a named MessageDigest algorithm.
 * getSignMd5Str instead hashes the calling app's own first certificate with MD5 through
 * encryptionMD5. A failed lookup is printed and comes back as null, an empty string or "error!",
 * depending on the method, and is never thrown.
 */
package com.ralbeto.tbk.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * Algorithm names passed to MessageDigest.getInstance; getSingInfo compares its mode against
     * SHA1, and encryptionMD5 uses MD5.
     */
    public static final String SHA1 = "SHA1";
    public static final String MD5 = "MD5";

    /**
     * 获取签名的SHA1值
     *
     * @param encryptionMode 加密方式，SHA1,MD5
     */
    public static String getSingInfo(Context context, String
            packageName, String encryptionMode) {
        String singInfo = null;
        Signature[] sigs = getSignatures(context, packageName);
        if (sigs == null) {
            return null;
        }
        // Returns null when getSignatures returns null (package not found). With no
        // signatures the loop never runs and null is returned.
        for (int i = 0; i < sigs.length; i++) {
            // Any mode other than SHA1 leaves singInfo null; for SHA1 the first signature is
            // hashed and the loop stops.
            if (SHA1.equals(encryptionMode)) {
                singInfo = getSignatureString(sigs[0], "SHA1");
                break;
            }
        }
        return singInfo;
    }

    /**
     * Returns the empty string when the app's own package can't be found; otherwise the
     * 32-character MD5 hex of its first signing certificate.
     */
    public static String getSignMd5Str(Application app) {
        String pkName = app.getPackageName();
        String caller_sig = "";
        try {
            //注意：getPackageInfo语句里面是PackageManager.GET_SIGNATURES
            PackageInfo caller_info = app.getPackageManager().getPackageInfo(pkName,
                    PackageManager.GET_SIGNATURES);
            caller_sig = encryptionMD5(caller_info.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return caller_sig;
    }

    /**
     * MD5加密
     */
    private static String encryptionMD5(byte[] sig) {
        StringBuffer sBuffer = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance(MD5);
            md.reset();
            md.update(sig);
            byte[] result = md.digest();
            for (int i = 0; i < result.length; i++) { //输出加密字符串
                // Masking with 0xff maps a negative byte to 0..255 before hex conversion, e.g.
                // byte -1 becomes 255, written "ff".
                int val = result[i] & 0xff;
                // A one-digit value gets a leading zero so every byte takes two characters: 10
                // gives "a", written "0a".
                if (Integer.toHexString(val).length() == 1) {
                    sBuffer.append("0").append(Integer.toHexString(val));
                } else {
                    sBuffer.append(Integer.toHexString(val));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sBuffer.toString();
    }


    // 获得所有签名
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            // Returns whatever array PackageManager filled for GET_SIGNATURES; this method returns
            // null only after NameNotFoundException.
            return packageInfo.signatures;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 按指定摘要算法获得签名指纹
    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        // Returned unchanged when the algorithm name isn't supported.
        String fingerPrint = "error!";
        String tmp;
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                for (byte digestByte : digestBytes) {
                    // OR-ing 0x100 forces three hex digits and substring(1, 3) drops the leading
                    // 1, so each byte gets two digits: 0x0a becomes 0x10a, "10a", then "0a".
                    tmp = (Integer.toHexString(0xFF & digestByte | 0x100))
                            .substring(1, 3);
                    sb.append(tmp);
                }
                // SHA1 gives 20 bytes, so 40 hex characters; MD5 gives 16 bytes, so 32.
                fingerPrint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerPrint;
    }
}
