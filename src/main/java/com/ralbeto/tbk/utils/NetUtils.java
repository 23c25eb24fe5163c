package com.ralbeto.tbk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

/**
 * Device identity sent to the server: the device token and the device's IP address.
 */
public class NetUtils {

    /**
     * The device's ANDROID_ID, or, where there is none, an id made once and kept in the app's
     * preferences.
     */
    public static String getToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the id kept in preferences.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The id made here stays until the app's data is cleared, so every later call returns the
        // same one.
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("token", null);
        if (id == null) {
            // Dashes removed, so the id is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", id).apply();
        }
        return id;
    }

    /**
     * First IPv4 address of an interface that is up and not loopback, "0.0.0.0" when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interface is found, so that case is
            // checked.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped. The first IPv4 address wins, in the order the
                    // interfaces are listed.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the search, such as a SocketException from isUp, ends it with the
            // fallback below.
            Loge.log("获取IP出错");
        }
        return "0.0.0.0";
    }
}
