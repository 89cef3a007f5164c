/*
 * Reads memory figures from the activity manager and block counts of the data partition from
 * StatFs. It shows both as used of total in one text view built in code, with no layout.
 */
package utility.speed.booster.cleaner.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * RAM and internal storage, each as used of total.
 */
public class MonitorFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		Context c = getActivity();
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
		StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
		// Total storage is block count times block size and used is total minus available bytes,
		// so 1000 blocks of 4096 bytes with 250 available show 3072000 used of 4096000.
		long total = fs.getBlockCountLong() * fs.getBlockSizeLong();
		TextView txt = new TextView(c);
		// RAM used is total minus available memory; 4 GiB total with 1 GiB available reads as 3
		// GiB used.
		txt.setText("RAM: " + Formatter.formatFileSize(c, mi.totalMem - mi.availMem) + " used of "
				+ Formatter.formatFileSize(c, mi.totalMem) + "\nStorage: "
				+ Formatter.formatFileSize(c, total - fs.getAvailableBytes()) + " used of "
				+ Formatter.formatFileSize(c, total));
		return txt;
	}
}
