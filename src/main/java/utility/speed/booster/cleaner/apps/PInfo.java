package utility.speed.booster.cleaner.apps;

import android.graphics.drawable.Drawable;

/**
 * One installed app: label, package, version, icon, APK path and the APK's size in bytes.
 */
public class PInfo {
	/**
	 * AppInfo and BackupApp fill these fields directly.
	 */
	public String appname, pname, versionName, sourceDir;
	public Drawable icon;
	public long mem;

	public String getAppName() {
		return appname;
	}

	public String getpName() {
		return pname;
	}

	public String getVersionName() {
		return versionName;
	}

	public Drawable getIcon() {
		return icon;
	}
}
