/*
 * Lists the installed apps that have cached files on external storage and shows them through the
 * cache adapter. For each app it sums Android/data/<package>/cache with the scan method shared
 * with the system-clean screen. The extension passed is empty, so every file name matches and all
 * file bytes below that folder are added.
 */
package utility.speed.booster.cleaner;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import utility.speed.booster.cleaner.adapter.CacheClearAdapter;
import utility.speed.booster.cleaner.model.CacheApp;

/**
 * The installed apps whose cache folder holds files, with its size.
 */
public class CacheActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall_layout);
		PackageManager pm = getPackageManager();
		ArrayList<CacheApp> apps = new ArrayList<CacheApp>();
		for (ApplicationInfo a : pm.getInstalledApplications(0)) {
			long size = SysCleanActivity.scan(new File(Environment.getExternalStorageDirectory(),
					"Android/data/" + a.packageName + "/cache"), "", false);
			// A missing or empty cache folder scans to zero and the app is skipped; files of 100
			// and 50 bytes, one in a subfolder, give a row of 150.
			if (size > 0)
				apps.add(new CacheApp(a.loadLabel(pm).toString(), a.loadIcon(pm), size));
		}
		((ListView) findViewById(R.id.lvAppsInfo)).setAdapter(new CacheClearAdapter(this, apps));
	}
}
