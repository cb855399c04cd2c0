package com.synovel.shop.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uri of a file handed to another app (e.g. the camera): from Android 7 on through the app's
 * FileProvider ("<package>.fileProvider"), before that a file:// Uri.
 */
public class FileProviderManager {

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
