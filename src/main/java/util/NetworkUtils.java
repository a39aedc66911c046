package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The library's network and digest helpers (also network./app.util./utils.NetworkUtils).
 */
public final class NetworkUtils {

    /** A connected network is there. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The MD5 of the text in lower-case hex; null for null. */
    public static String digest(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the device's active network is Wi-Fi. */
    public static boolean isWifi(Context context) {
        try {
            android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    /** The size in bytes of a file, or of all the files under a folder. */
    public static long calcSize(String path) {
        return calcSize(new java.io.File(path));
    }

    private static long calcSize(java.io.File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                size += calcSize(child);
            }
        }
        return size;
    }

    /** Closes a cursor, stream or database handle, ignoring a failure; null is skipped. */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
