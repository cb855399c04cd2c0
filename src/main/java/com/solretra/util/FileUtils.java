/*
 * Provides file storage helpers: it resolves a storage root, maps remote paths to local file
 * names, and reads or writes whole byte arrays, optionally through an RC4 cipher stream. The root
 * is a subdirectory of external storage when that is mounted, otherwise the app's internal files
 * directory. save and load wrap their file streams with getEncryptedStream and getDecryptedStream,
 * which build a fresh cipher from one fixed key on each call, so data saved with encryption reads
 * back correctly only with decrypt set. The root is computed once and cached in a static field, so
 * later changes in storage state don't move it. It also turns file or content URIs into File
 * objects.
 */
package com.solretra.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件加解密处理
 *
 */

public class FileUtils {
    /**
     * Cached result of getStorageDir; null until the first call, and this class never resets it.
     */
    static String mStorageDir;

    /**
     * Synchronized so that concurrent first calls compute and create the directory only once. If a
     * plain file already sits at the chosen path, it is deleted and replaced by a directory.
     */
    public static synchronized String getStorageDir() {
        if (mStorageDir != null)
            return mStorageDir;
        // Chosen once: a subdirectory under the external root while storage reports mounted,
        // otherwise the internal files directory from Utils.appContext, which must be set before
        // the first call.
        mStorageDir = isExternalStorageAvailable()? (getSDPath()+"/yerp_cs"): Utils.appContext.getFilesDir().getAbsolutePath();
        File f = new File(mStorageDir);
        if (!f.exists()) {
            f.mkdirs();
        } else {
            if (!f.isDirectory()) {
                f.delete();
                f.mkdirs();
            }
        }
        L.d("utils_http", "Storage Dir: " + mStorageDir);
        return mStorageDir;
    }
    public static boolean isExternalStorageAvailable(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    /**
     * Returns the external storage root without checking whether it is mounted; getStorageDir
     * checks isExternalStorageAvailable first.
     */
    public static String getSDPath(){
        File sdDir = null;
        sdDir = Environment.getExternalStorageDirectory();//获取根目录
        return sdDir.getPath();
    }

    public static boolean save(byte[] data, String path) {
        return save(data, path, false);
    }

    /**
     * Writes the whole array in one call and returns false on any IOException, logging the path.
     * An existing file is truncated. Closing in finally also lets a cipher stream finish its
     * output.
     */
    public static boolean save(byte[] data, String path, boolean encrypt) {
        OutputStream outputStream = null;
        try {
            L.d("utils_http", "Save data to " + path);
            // Clears an unwritable file at the path and creates missing parent directories, so
            // that the FileOutputStream below can be opened.
            makePathWritable(path);

            outputStream = new FileOutputStream(new File(path));
            if (encrypt) {
                outputStream = getEncryptedStream(outputStream);
            }
            outputStream.write(data);
        } catch (IOException e) {
            L.d("utils_http", "Save data to " + path + " failed");
            return false;
        } finally {
            close(outputStream);
        }
        return true;
    }

    public static byte[] load(String path) {
        return load(path, false);
    }

    /**
     * Reads the whole file into memory. On any IOException, such as a missing file, it deletes the
     * file at path and returns an empty array rather than null.
     */
    public static byte[] load(String path, boolean decrypt) {
        InputStream inputStream = null;
        try {
            L.d("utils_http", "Load data from " + path);
            File file = new File(path);
            inputStream = new FileInputStream(file);
            if (decrypt) {
                // Reading an encrypted file without decrypt returns the stored cipher bytes
                // unchanged.
                inputStream = getDecryptedStream(inputStream);
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            copy(inputStream, output);
            return output.toByteArray();
        } catch (IOException e) {
            L.d("utils_http", "Load data from " + path + " failed");
            new File(path).delete();
            return new byte[0];
        } finally {
            close(inputStream);
        }
    }

    /**
     * A file that is absent or not writable is deleted and its parent directories are created; an
     * existing writable file is left for the caller to overwrite.
     */
    public static void makePathWritable(String path) {
        File f = new File(path);
        if (!(f.exists() && f.canWrite())) {
            File parent = f.getParentFile();
            f.delete();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
    }

    /**
     * Replaces anything at path that isn't a directory, such as a plain file, with a fresh
     * directory tree; an existing directory is left as it is.
     */
    public static void makeDirExists(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
    }

    /**
     * Accepts null and logs and swallows IOException, so it can sit in finally blocks without
     * replacing the caller's result or exception.
     */
    public static void close(Closeable input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            L.d("utils_http", "Close " + input + "failed");
        }
    }

    public static void asyncSave(final Object obj, final String path) {
        asyncSave(obj, path, false);
    }

    /**
     * Runs the write on an AsyncTask background thread and returns at once. The caller gets no
     * success or failure signal, and an unsupported object type throws inside the task rather than
     * in the caller.
     */
    public static void asyncSave(final Object obj, final String path, final boolean enc) {
        new AsyncTask<Object, Integer, Void>() {

            @Override
            protected Void doInBackground(Object... params) {
                for (Object o : params) {
                    FileUtils.save(o, path, enc);
                }
                return null;
            }

        }.execute(obj);
    }

    /**
     * Byte arrays are written as they are, and org.json objects or arrays as their UTF-8 text. Any
     * other type, including null, throws IllegalArgumentException, and the boolean result of the
     * byte save is discarded.
     */
    public static void save(Object obj, String path, boolean enc) {
        if (obj instanceof byte[]) {
            save((byte[]) obj, path, enc);
        } else if (obj instanceof JSONObject
                || obj instanceof JSONArray) {
            try {
                save(obj.toString().getBytes("UTF-8"), path, enc);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static String getFullLocalPath(String cloudPath) {
        return getFullLocalPath(cloudPath, false);
    }

    /**
     * Builds storageDir/[cache/]encoded, where encoded is the Base64 form of cloudPath, so slashes
     * in a remote path don't create subdirectories; for example "a/b" becomes "<root>/YS9i".
     */
    public static String getFullLocalPath(String cloudPath, boolean enc) {
        return getStorageDir() + "/" + (enc ? "cache/" : "") + encodePath(cloudPath);
    }

    public static String getCacheFullDir() {
        return getStorageDir() + "/cache";
    }

    /**
     * URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP omits line breaks, so the
     * result stays one path segment. If UTF-8 encoding fails, the path is returned unchanged.
     */
    public static String encodePath(String path) {
        try {
            path = Base64.encodeToString(path.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Copies until read returns 0 or -1. Neither stream is closed here; callers own both.
     */
    public static void copy(InputStream input, OutputStream output)
            throws IOException {
        final int BUFFER_SIZE = 8096;
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        while ((count = input.read(buffer)) > 0) {
            output.write(buffer, 0, count);
        }
    }

    /**
     * Builds a new cipher on each call, set to encrypt or decrypt with the same fixed ASCII key.
     * As a stream cipher, RC4 output has the same length as its input. If setup fails it returns
     * null, and the stream helpers below then pass data through unencrypted.
     */
    private static Cipher getChiper(boolean enc) {
        try {
            String key = "PLACEHOLDER_RC4_KEY";
            byte[] raw = key.getBytes("ASCII");
            Cipher cipher = Cipher.getInstance("RC4");
            cipher
                    .init(enc ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                            new SecretKeySpec(raw, "RC4"));
            return cipher;

        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static InputStream getDecryptedStream(InputStream fis) {
        Cipher decrypt = getChiper(false);
        // Without a cipher, the original stream is returned and data is read exactly as stored.
        return decrypt != null ? new CipherInputStream(fis, decrypt) : fis;
    }

    public static OutputStream getEncryptedStream(OutputStream fos) {
        Cipher encrypt = getChiper(true);
        return encrypt != null ? new CipherOutputStream(fos, encrypt) : fos;
    }

    /**
     * Encrypts in memory through the cipher stream. On IOException the plaintext is returned, so
     * the result alone doesn't show whether encryption happened.
     */
    public static byte[] encrypt(byte[] data) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        OutputStream out = getEncryptedStream(bout);
        try {
            out.write(data);
            return bout.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String encrypt(String data) {
        try {
            // Encrypts the UTF-8 bytes and returns them as standard Base64 on one line.
            return Base64.encodeToString(encrypt(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Streams the input into an encrypted file without holding it all in memory. Both streams are
     * closed in finally, and any IOException reaches the caller. Unlike save, this method doesn't
     * prepare parent directories.
     */
    public static void saveWithEncrypt(InputStream stream, String dstPath)
            throws IOException {
        OutputStream output = null;
        try {
            output = new FileOutputStream(new File(dstPath));
            output = FileUtils.getEncryptedStream(output);
            FileUtils.copy(stream, output);
        } finally {
            FileUtils.close(stream);
            FileUtils.close(output);
        }
    }

    /**
     * Sets the modification time to now so that isCacheOutOfDate treats the file as fresh. Returns
     * false if the file system refuses, for example when the file is missing.
     */
    public static boolean touch(String path) {
        return new File(path).setLastModified(System.currentTimeMillis());
    }

    /**
     * Compares the time since last modification with the limit: a file modified 5000 ms ago with a
     * 3000 ms limit gives true. A missing file reports lastModified 0, so it counts as out of date
     * for any ordinary limit.
     */
    public static boolean isCacheOutOfDate(String path, long maxAgeMilliseconds) {
        return System.currentTimeMillis()
                - new File(path).lastModified() > maxAgeMilliseconds;
    }

    /**
     * With no dot, lastIndexOf gives -1 and the whole name is returned; "report.tar.gz" gives
     * "gz".
     */
    public static String getSuffixNoDot(String fileName) {
        int dotPost = fileName.lastIndexOf('.');
        return fileName.substring(dotPost + 1);
    }

    /**
     * Decrypts into one fixed temp file under the storage root, so each call overwrites the
     * previous result. If loading fails, the temp file is left empty and load has already deleted
     * the source. The File is returned even when writing it failed.
     */
    public static File getTempDecryptedFile(String encryptedPath) {
        byte[] data = load(encryptedPath, true);
        File temp = null;
        OutputStream out = null;
        try {
            String tempfilePath = FileUtils.getFullLocalPath("decrypted.tempfile");
            temp = new File(tempfilePath);
            out = new FileOutputStream(temp);
            FileUtils.copy(new ByteArrayInputStream(data), out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(out);
        }
        return temp;
    }

    /**
     * A file URI maps straight to its path, and a content URI is queried for a path column. Any
     * other scheme, a missing row, an empty value or a SecurityException from the provider gives
     * null.
     */
    public static File getFromMediaUri(Uri uri) {
        if (uri == null)
            return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
            Cursor cursor = null;
            try{
                cursor = Utils.appContext.getContentResolver().query(uri,filePathColumn, null, null, null);
                if(cursor != null && cursor.moveToFirst()){
                    // 图片在的路径则是通过Uri.toString().startsWith("content://com.google.android.gallery3d")来判断，如果是true，
                    // 则columnIndex为"_display_name",否则为columnIndex"_data"
                    int column_index = -1;
                    // For URIs under this provider prefix, the display name column is read instead
                    // of the data path column.
                    if(uri.toString().startsWith("content://com.google.android.gallery3d")){
                        column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    }else{
                        column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    }
                    if(column_index != -1){
                        String path = cursor.getString(column_index);
                        if (!TextUtils.isEmpty(path))
                            return new File(path);
                    }
                }
            }catch (SecurityException e) {
            }finally {
                // The cursor is closed on every path, including the early return with a found
                // path.
                if (cursor != null)
                    cursor.close();
            }
        }
        return null;
    }

}
