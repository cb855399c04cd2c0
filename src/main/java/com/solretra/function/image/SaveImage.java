/*
 * Downloads the image at GlobalVar.getImgUrl() through Glide on a background thread, writes it
 * into the Download folder of external storage and asks the media system to index it.
 * doInBackground catches failures and returns a message instead of throwing. onPostExecute then
 * shows that message as a toast on the main thread. The params passed to execute are not read; the
 * URL comes from GlobalVar.
 */
package com.solretra.function.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.solretra.app.GlobalVar;
import com.solretra.util.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImage extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        String result = "";
        try {
            // submit().get() blocks this worker thread until Glide has loaded the bitmap, which is
            // why it must stay in doInBackground.
            Bitmap bitmap = Glide.with(Utils.appContext).asBitmap().load(GlobalVar.getImgUrl()).submit().get();
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(sdcard + "/Download");
            if (!file.exists()) {
                file.mkdirs();
            }
            String name = Uri.parse(GlobalVar.getImgUrl()).getLastPathSegment();
            // Keeps the URL's extension, so "photo.jpg" gives ".jpg". With no dot or no path
            // segment it falls back to ".png". The bytes are PNG either way, and PNG compression
            // ignores the quality value of 50.
            int i = name == null ? -1 : name.lastIndexOf(".");
            String extension = i >= 0 ? name.substring(i) : ".png";
            // A millisecond timestamp name keeps new saves from replacing earlier ones.
            String fileName = sdcard + "/Download/" + System.currentTimeMillis() + extension;
            File localFile = new File(fileName);
            FileOutputStream out = new FileOutputStream(localFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();
            // From KitKat on, the single file is scanned and its content URI is rebroadcast. Older
            // versions broadcast a media-mounted event for the parent folder to trigger a rescan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(Utils.appContext,
                        new String[]{localFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent intent = new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(uri);
                                Utils.appContext.sendBroadcast(intent);
                            }
                        });

            } else {
                String relationDir = localFile.getParent();
                File file1 = new File(relationDir);
                Utils.appContext.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
            }
            result = "保存成功";
        } catch (Exception e) {
            result = "保存失败！" + e.getMessage();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        Utils.showToast(result);
    }
}
