/*
 * Resolves a Uri to a filesystem path: file Uris give their own path, content Uris are queried for
 * the media DATA column, and other schemes give null.
 */
package com.solretra.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

	/**
	 * File path behind a file: or content: Uri, or null when it can't be found.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			// query may return null, and then the method falls through to null.
			if (cursor != null) {
				try {
					// An empty cursor means no row for this Uri, which also gives null.
					if (cursor.moveToFirst()) {
						return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
				} finally {
					// Runs on every path, including the return just above, so the cursor is always
					// closed.
					cursor.close();
				}
			}
		}
		return null;
	}
}
