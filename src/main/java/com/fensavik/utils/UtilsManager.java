/*
 * Reports device facts (Android id, its MD5 hash, maker and model, OS release) and manifest
 * meta-data, and carries out small platform actions: running work on the main thread, opening a
 * URL, copying text and checking connectivity. The Context given at construction backs the id,
 * meta-data, URL, clipboard and network calls, while both main-thread helpers share one Handler
 * made on the main looper.
 */
package com.fensavik.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Device facts and small platform helpers shared by the managers.
 */
public class UtilsManager {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UtilsManager(Context context) {
        this.context = context;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null; callers get an empty string instead.
        return id != null ? id : "";
    }

    /**
     * The MD5 of the device id in upper case, as ad SDKs name a test device.
     */
    public String getDeviceHashedId() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getDeviceId().getBytes());
            // BigInteger with signum 1 reads the digest as positive, and %032X pads with leading
            // zeros, so a digest starting with a zero byte still gives 32 upper-case hex digits.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, including a missing MD5 algorithm, yields an empty string rather than
            // an exception.
            return "";
        }
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getVersionOS() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A value of the application's manifest meta-data, or the default when it is absent.
     */
    public String getMetaString(String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data; toString lets non-text values
            // come back as text, so an integer 5 reads "5".
            Object value = info.metaData != null ? info.metaData.get(key) : null;
            return value != null ? value.toString() : defaultValue;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    /**
     * Runs the block later on the main thread.
     */
    public void launchCoroutine(Runnable block) {
        // Posts even when already on the main thread, so the block runs after the current message,
        // unlike launchOnUiThread.
        mainHandler.post(block);
    }

    /**
     * Runs the block on the main thread: at once when called there, else posted.
     */
    public void launchOnUiThread(Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            mainHandler.post(block);
        }
    }

    public void openUrl(String url) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an Activity, such
        // as an application context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both read as no network.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
