/*
 * Puts a bitmap into the shared ImageCache under a URL, so a later HttpHelper.download of that URL
 * is served from memory or disk without a request; null bitmaps are ignored.
 */
package com.zalladex.base.net.image;

import android.graphics.Bitmap;

import com.zalladex.base.net.cache.ImageCache;

/**
 * 图片加载：把刚上传的图片按其url放入缓存，下次加载时直接使用
 */
public final class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void putBitmap(String url, Bitmap bitmap) {
		if (bitmap != null) {
			ImageCache.getInstance().put(url, bitmap);
		}
	}
}
