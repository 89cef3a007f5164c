/*
 * Row data for the restore list; the name shown is the file name itself, extension included, such
 * as alpha.apk.
 */
package utility.speed.booster.cleaner.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A backed-up APK file.
 */
public class RestoreApp {
	private File file;
	private Drawable icon;

	public RestoreApp(File file, Drawable icon) {
		this.file = file;
		this.icon = icon;
	}

	public String getName() {
		return file.getName();
	}

	public File getFile() {
		return file;
	}

	public Drawable getIcon() {
		return icon;
	}
}
