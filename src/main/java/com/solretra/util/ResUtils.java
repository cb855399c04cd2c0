/*
 * Copies bundled resources onto the device: a raw resource into the app's databases directory, an
 * asset to a given path, or an asset into memory. Each method closes its streams in a finally
 * block through FileUtils.close and logs failures instead of throwing them.
 */
package com.solretra.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResUtils {
	
	 
	  /**
   * 拷贝数据库
   * @param overWrite 是否覆盖
   * @param dbName 数据库文件名
   * @param resID 放置在raw下的资源ID
   */
	public static void copyDatabaseFile(boolean overWrite, String dbName, int resID) {
		// The databases directory is a sibling of the files directory; for example,
		// /data/data/pkg/files gives /data/data/pkg/databases.
		String DATABASES_PATH = Utils.appContext.getFilesDir().getParent() + File.separator + "databases";
		// 读取到数据库文件
		InputStream is = null;
		FileOutputStream outStream = null;
		// 目标文件
		File dataDir = new File(DATABASES_PATH);
		// mkdir is also attempted when overWrite is set. On an existing directory it simply
		// returns false.
		if (!dataDir.exists() || overWrite) {
			try {
				dataDir.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		final File dataFile = new File(dataDir, dbName);
		// Without overWrite, an existing database file is kept and nothing is copied.
		if (dataFile.exists() && overWrite == false) {
			// 文件已经存在
			return;
		}
		
		try {
			if (dataFile.exists()) {
				dataFile.delete();
			}
			// 创建文件
			dataFile.createNewFile();
			is = Utils.appContext.getResources().openRawResource(resID);
			// 创建输出流
			outStream = new FileOutputStream(dataFile);
			// 写入到数据库文件中
			FileUtils.copy(is, outStream);
		} catch (Exception e) {
			// On any failure the output stream is closed and the partial file deleted, so no
			// truncated database remains. Nulling outStream keeps the finally block from closing
			// it a second time.
			e.printStackTrace();
			FileUtils.close(outStream);
			outStream = null;
			dataFile.delete();
		} finally {
			FileUtils.close(is);
			FileUtils.close(outStream);
		}
	}
	
	/**
	 * asset资源存放与手机
	 * 
	 * @param strAssetName
	 * @param deployPath
	 */
	public static void deployAsset(String strAssetName, String deployPath) {
		InputStream is = null;
		BufferedOutputStream bos = null;
		try {
			is = Utils.resources.getAssets().open(strAssetName);
			FileUtils.makePathWritable(deployPath);
			bos = new BufferedOutputStream(new FileOutputStream(new File(deployPath)));

			FileUtils.copy(is, bos);
		} catch (IOException e) {
			L.e("utils_http", "deployAsset " + strAssetName + " to " + deployPath + "failed " + e);
		} finally {
			FileUtils.close(is);
			FileUtils.close(bos);
		}
	}
	
	/**
	 * 读取asset资源
	 * 
	 * @param strAssetName
	 */
	public static byte[] loadAsset(String strAssetName) {
		InputStream is = null;
		ByteArrayOutputStream bos = null;
		try {
			is = Utils.resources.getAssets().open(strAssetName);			
			bos = new ByteArrayOutputStream();
			FileUtils.copy(is, bos);
			return bos.toByteArray();
		} catch (IOException e) {
			L.e("utils_http", "loadAsset " + strAssetName + " failed " + e);
			// An unreadable asset yields an empty array, never null, so callers must treat a
			// length of 0 as failure.
			return new byte[0];
		} finally {
			FileUtils.close(is);
			FileUtils.close(bos);
		}
	}
}
