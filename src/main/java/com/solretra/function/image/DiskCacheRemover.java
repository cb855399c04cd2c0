/*
 * Keeps a cache directory under a byte limit by deleting its oldest files first. checkIfNeeded
 * runs on the caller's thread and reads the last check time from private preferences. If the
 * interval has passed, it posts a delayed job to the main looper that starts an AsyncTask, and
 * check() then runs on a background thread. mCheckTask is the in-progress guard: it is set on the
 * main thread and cleared in onPostExecute, so one instance runs one check at a time. Every
 * instance reads and writes the same preference file and key, so they share the stored time.
 */
package com.solretra.function.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.solretra.util.L;
import com.solretra.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 检查文件夹大小，如果超出限制，从最早修改的文件开始删除
 *
 */
public class DiskCacheRemover {
    private String TAG = "DiskCacheRemover";

    /* 必须初始化 */
    private String mDir;
    private long mMaxSize;
    /**
     * Milliseconds, compared against the difference between now and the stored lastCheckTime.
     */
    private long mCheckInterval; // 每两次检查之间的最小间隔

    private AsyncTask<Void, Void, Void> mCheckTask;
    private SharedPreferences mSettings;

    public DiskCacheRemover(String dir, long maxSize, long checkInterval) {
        super();

        mDir = dir;
        mMaxSize = maxSize;
        mCheckInterval = checkInterval;
        mSettings = Utils.appContext.getSharedPreferences("DiskCacheRemover", Context.MODE_PRIVATE);
    }

    /** 检查文件夹大小，如果有必要，删除文件 */
    public void checkIfNeeded(int delayMillis) {
        // Skips scheduling while a check is running; a task that was already posted is caught
        // again by the second test inside run().
        if (mCheckTask != null) {
            // 正在检查中
            return;
        }

        // With no stored time the default 0 makes the elapsed time as large as the current clock,
        // so the first call normally schedules a check.
        long lastCheckTime = mSettings.getLong("lastCheckTime", 0L);
        if (System.currentTimeMillis() - lastCheckTime > mCheckInterval) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    // Two calls made within the delay both pass the outer test and both post a
                    // job, so this second test keeps the later job from starting a second task.
                    if (mCheckTask != null) {
                        // 正在检查中
                        return;
                    }
                    mCheckTask = new AsyncTask<Void, Void, Void>() {
                        protected Void doInBackground(Void... params) {
                            check();
                            return null;
                        }

                        protected void onPostExecute(Void result) {
                            // Clearing the guard on the main thread lets a later checkIfNeeded
                            // schedule again.
                            mCheckTask = null;
                        };
                    };
                    mCheckTask.execute();
                };
            }, delayMillis);
        }
    }

    /** 检查文件夹大小，删除超出最大容量的文件 */
    private void check() {
        ArrayList<FileRecord> fileRecords = new ArrayList<FileRecord>();

        File dirFile = new File(mDir);
        String[] filenames = dirFile.list();
        // File.list returns null when the path is missing, is not a directory or cannot be read.
        if (filenames == null) {
            // 文件夹不存在或无法读取
            return;
        }
        long totalSize = 0;
        // Only direct entries are summed; for a subdirectory, File.length does not include what it
        // contains.
        for (String filename : filenames) {
            File file = new File(dirFile, filename);
            long fileLength = file.length();
            fileRecords.add(new FileRecord(file.getAbsolutePath(), file.lastModified(), fileLength));
            totalSize += fileLength;
        }

        // Returning here also skips saving lastCheckTime, so while the folder stays under the
        // limit, every call past the interval schedules another check.
        if (totalSize <= mMaxSize) {
            return;
        }

        // Sorts by lastModified ascending, oldest first: times 10, 30, 20 become 10, 20, 30.
        Collections.sort(fileRecords, new Comparator<FileRecord>() {
            @Override
            public int compare(FileRecord lhs, FileRecord rhs) {
                if (lhs.lastModified == rhs.lastModified) {
                    return 0;
                } else {
                    return lhs.lastModified > rhs.lastModified ? 1 : -1;
                }
            }
        });
        // Deletes until the total fits. With a limit of 100 and files of 60 (oldest), 50 and 40,
        // the total is 150; deleting the 60 leaves 90 and the loop stops. A failed delete leaves
        // the total unchanged and moves on to the next file.
        for (FileRecord f : fileRecords) {
            boolean removed = new File(f.path).delete();
            if (removed) {
                totalSize -= f.length;
            }
            String log = "remove " + f.path + (removed ? " succeeded" : " failed") + ", leftSize: "
                    + totalSize;
            if (!removed) {
                L.e(TAG, log);
            }
            if (totalSize <= mMaxSize) {
                break;
            }
        }

        // 设置这次检查时间
        mSettings.edit().putLong("lastCheckTime", System.currentTimeMillis()).commit();
    }

    /**
     * Snapshot of a file's path, time and size taken while listing, so sorting needs no further
     * disk reads.
     */
    private static class FileRecord {
        final String path;
        final long lastModified;
        final long length;

        FileRecord(String path, long lastModified, long length) {
            this.path = path;
            this.lastModified = lastModified;
            this.length = length;
        }
    }
}
