/*
 * Lists running app processes in the battery usage adapter's swipe rows. Each process name is
 * looked up as a package name. Those that resolve become TaskInfo entries carrying the app's
 * label, its ApplicationInfo and the process info. Those that throw NameNotFoundException are
 * dropped.
 */
package utility.speed.booster.cleaner.fragment;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;

import java.util.ArrayList;

import utility.speed.booster.cleaner.R;
import utility.speed.booster.cleaner.adapter.BatteryUsageAdapter;
import utility.speed.booster.cleaner.process.TaskInfo;

/**
 * The running app processes whose names are installed packages.
 */
public class ProcessFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.uninstall_layout, root, false);
		Context c = getActivity();
		PackageManager pm = c.getPackageManager();
		ArrayList<TaskInfo> tasks = new ArrayList<TaskInfo>();
		for (RunningAppProcessInfo p : ((ActivityManager) c
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
			try {
				// The lookup is by process name, so a process named differently from its package
				// also fails here. With processes alpha, android and no.such.app, and only the
				// first two installed, the list gets two rows.
				ApplicationInfo a = pm.getApplicationInfo(p.processName, 0);
				tasks.add(new TaskInfo(a.loadLabel(pm).toString(), a, p));
			} catch (PackageManager.NameNotFoundException e) {
				// Not an app's own process: left out.
			}
		}
		BatteryUsageAdapter adapter = new BatteryUsageAdapter(c, tasks);
		adapter.setMode(SwipeItemMangerImpl.Mode.Single);
		((ListView) v.findViewById(R.id.lvAppsInfo)).setAdapter(adapter);
		return v;
	}
}
