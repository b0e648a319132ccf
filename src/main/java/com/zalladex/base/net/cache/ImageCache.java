/*
 * Single shared image cache keyed by URL: up to 40 bitmaps in memory, backed by compressed files
 * in an app cache directory once init has set one. get checks memory, then disk, and promotes disk
 * hits into memory. put stores in both and then trims the directory by age to stay under the byte
 * limit. Every public method is synchronized on the instance, so the download threads in
 * HttpHelper can use it at the same time.
 */
package com.zalladex.base.net.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 按url缓存图片：内存中保留最近使用的图片，磁盘缓存超过上限时删除最旧的文件
 */
public final class ImageCache {

	private static final ImageCache instance = new ImageCache();

	/**
	 * LruCache counts entries here, not bytes, so the limit is 40 bitmaps whatever their size.
	 */
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(40);
	private File dir;
	private long diskLimit;
	private Bitmap.CompressFormat format;
	private int quality;

	public static ImageCache getInstance() {
		return instance;
	}

	/** 磁盘缓存目录随安装包（packagePath）而不同 */
	public synchronized void init(Context context, String packagePath, int diskLimit,
			Bitmap.CompressFormat format, int quality) {
		// Example: a packagePath whose hashCode is 255 gives the folder "images_ff"; a negative
		// hash gives eight hex digits.
		this.dir = new File(context.getCacheDir(), "images_" + Integer.toHexString(packagePath.hashCode()));
		this.dir.mkdirs();
		this.diskLimit = diskLimit;
		this.format = format;
		this.quality = quality;
		// Empties memory so bitmaps from an earlier configuration are not served.
		memory.evictAll();
	}

	public synchronized Bitmap get(String url) {
		Bitmap bitmap = memory.get(url);
		// dir is null before init, so until then only memory is searched.
		if (bitmap == null && dir != null) {
			File file = file(url);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					memory.put(url, bitmap);
				}
			}
		}
		return bitmap;
	}

	public synchronized void put(String url, Bitmap bitmap) {
		memory.put(url, bitmap);
		if (dir == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(file(url));
			try {
				bitmap.compress(format, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A write failure skips trimming; the bitmap stays in memory either way.
			return;
		}
		trim();
	}

	private File file(String url) {
		// The file name is the hex hashCode plus the URL length, so "abc" gives "17862_3". Two
		// URLs share a file only if both their hash and their length match.
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
	}

	/** 超过上限时从最旧的文件开始删除 */
	private void trim() {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		// The sum covers every file in the folder, including the one just written.
		for (File f : files) {
			total += f.length();
		}
		Arrays.sort(files, Comparator.comparingLong(File::lastModified));
		// Deletes the oldest files first until the total is within the limit. Example: with a
		// limit of 100 and files of 60 (oldest), 50 and 40 bytes, the total is 150; removing the
		// 60 leaves 90 and stops. A single file larger than the limit is removed as well.
		for (int i = 0; i < files.length && total > diskLimit; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}
}
