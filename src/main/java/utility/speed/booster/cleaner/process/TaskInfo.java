/*
 * Pairs a running process with the application it belongs to and the label shown for it.
 * getPackageName reads through the ApplicationInfo, so that field must not be null.
 */
package utility.speed.booster.cleaner.process;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;

/**
 * A running app process with its app's label and info.
 */
public class TaskInfo {
	private String title;
	private ApplicationInfo appinfo;
	private RunningAppProcessInfo runinfo;

	public TaskInfo(String title, ApplicationInfo appinfo, RunningAppProcessInfo runinfo) {
		this.title = title;
		this.appinfo = appinfo;
		this.runinfo = runinfo;
	}

	public String getTitle() {
		return title;
	}

	public String getPackageName() {
		return appinfo.packageName;
	}

	public ApplicationInfo getAppinfo() {
		return appinfo;
	}

	public RunningAppProcessInfo getRuninfo() {
		return runinfo;
	}
}
