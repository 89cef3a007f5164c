/*
 * Row data for the cache screen: the app's label, its icon and the summed byte size of its cache
 * folder, all fixed at construction.
 */
package utility.speed.booster.cleaner.model;

import android.graphics.drawable.Drawable;

/**
 * An app with the bytes in its cache folder.
 */
public class CacheApp {
	private String title;
	private Drawable icon;
	private long size;

	public CacheApp(String title, Drawable icon, long size) {
		this.title = title;
		this.icon = icon;
		this.size = size;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public long getSize() {
		return size;
	}
}
