/*
 * Sends the user to a store listing for a given package, either directly as a web page or after
 * confirming in a bottom dialog. The dialog path first tries the store app and falls back to the
 * web page. It then reports the choice back through IBaseListener.onFailed with code 1004 or 1005.
 */
package com.meizu.cycle_pay.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.meizu.cycle_pay.interfaces.IBaseListener;

public class AppDownloader {

    /**
     * The package name is appended as given, with no URL encoding.
     */
    private static final String APP_DOWNLOAD_BASE_URI = "https://app.store.example/apps/public/detail?package_name=";

    /**
     * Opens the listing with ACTION_VIEW. If no app on the device handles the URI, startActivity
     * throws ActivityNotFoundException to the caller.
     */
    public static void downloadApp(Context context, String packageName) {
        Uri uri = Uri.parse(APP_DOWNLOAD_BASE_URI + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Nothing appears and the listener is never called when show declines, that is, when the
     * context is not an Activity or is finishing.
     */
    public static void downloadFromMStore(final Context context, String title, final String packageName, final IBaseListener listener) {
        MessageDialogBuilder.from(context).setTitle(title)
                .setOkButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse(String.format("market://details?id=%s", packageName));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Restricting the intent to one package makes startActivity throw when
                        // that app is absent, which is what triggers the web fallback below.
                        intent.setPackage("com.meizu.mstore");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            // store app missing: fall back to the web page
                            downloadApp(context, packageName);
                        }
                        // Reached whether the store app or the web fallback was launched, so OK
                        // always reports 1004 to the listener.
                        listener.onFailed(1004, "Downloading app: " + packageName);
                    }
                })
                .setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFailed(1005, "Download cancelled: " + packageName);
                    }
                })
                .show();
    }
}
