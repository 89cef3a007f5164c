/*
 * Turns the package manager's installed-package list into PInfo records holding label, package
 * name, version, icon, APK path and APK size, leaving out system apps unless asked for them.
 */
package utility.speed.booster.cleaner.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the installed apps from the package manager.
 */
public class AppInfo {
	private Context context;

	public AppInfo(Context context) {
		this.context = context;
	}

	public ArrayList<PInfo> getInstalledApps(boolean getSysPackages) {
		ArrayList<PInfo> res = new ArrayList<PInfo>();
		PackageManager pm = context.getPackageManager();
		for (PackageInfo p : pm.getInstalledPackages(0)) {
			ApplicationInfo a = p.applicationInfo;
			// System apps are left out unless asked for.
			if (!getSysPackages && (a.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;
			PInfo info = new PInfo();
			info.appname = a.loadLabel(pm).toString();
			info.pname = p.packageName;
			info.versionName = p.versionName;
			info.icon = a.loadIcon(pm);
			info.sourceDir = a.sourceDir;
			// The size is the length of the APK file at sourceDir; File.length gives 0 when the
			// file can't be read.
			info.mem = new File(a.sourceDir).length();
			res.add(info);
		}
		return res;
	}
}
