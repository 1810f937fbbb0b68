/*
 * Process-wide map of decoded bitmaps, filled by HttpProtocol with image replies keyed by request
 * URL. Every method locks the single instance, so calls from worker and UI threads run one at a
 * time.
 */
package net.velvevo.gameplatform.data.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载的图片,以url为键。
 */
public final class BitmapCache {

	private static BitmapCache instance;

	private final Map<Object, Bitmap> bitmaps = new HashMap<Object, Bitmap>();

	private BitmapCache() {
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public synchronized boolean contains(Object key) {
		return bitmaps.containsKey(key);
	}

	public synchronized Bitmap get(Object key) {
		return bitmaps.get(key);
	}

	public synchronized void put(Object key, Bitmap bitmap) {
		bitmaps.put(key, bitmap);
	}

	/**
	 * Drops every entry at once; the bitmaps themselves are not recycled here.
	 */
	public synchronized void release() {
		bitmaps.clear();
	}
}
