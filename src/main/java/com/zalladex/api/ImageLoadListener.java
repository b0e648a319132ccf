/*
 * Receives the result of an image download and puts it into one ImageView. A null bitmap or a null
 * view leaves the view's current image unchanged.
 */
package com.zalladex.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片下载完成后显示到ImageView
 */
public class ImageLoadListener {

	private final ImageView imageView;

	public ImageLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	/** 下载完成，下载失败时bitmap为null */
	public void onImageLoaded(Bitmap bitmap) {
		// This touches the view directly, so it must run on the main thread. HttpHelper.download
		// posts it there after a network fetch, but calls it on the caller's thread for a cache
		// hit.
		if (bitmap != null && imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
