/*
 * Shows the non-system installed apps, each wrapped as a BackupApp so it can carry a checked flag,
 * above a Backup button. Pressing the button creates the backup folder if needed and copies the
 * APK at each checked app's sourceDir into it, named by the app's label plus .apk. It then toasts
 * how many copies finished. The restore page lists the same folder through folder().
 */
package utility.speed.booster.cleaner.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import utility.speed.booster.cleaner.R;
import utility.speed.booster.cleaner.adapter.BackupListAdapter;
import utility.speed.booster.cleaner.apps.AppInfo;
import utility.speed.booster.cleaner.apps.PInfo;
import utility.speed.booster.cleaner.model.BackupApp;

/**
 * The user apps with checkboxes; Backup copies each checked app's APK into the backup folder.
 */
public class BackupFragment extends Fragment {

	/**
	 * Rebuilt on every onCreateView; the click handler reads the checked flags from these same
	 * objects the list adapter shows.
	 */
	private ArrayList<BackupApp> apps;

	/** The backup folder under the external storage directory. */
	static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "AppBackup");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_button_layout, root, false);
		apps = new ArrayList<BackupApp>();
		for (PInfo p : new AppInfo(getActivity()).getInstalledApps(false))
			apps.add(new BackupApp(p));
		((ListView) v.findViewById(R.id.lvAppsInfo)).setAdapter(new BackupListAdapter(getActivity(), apps));
		Button btn = (Button) v.findViewById(R.id.btnAction);
		btn.setText("Backup");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int n = 0;
				folder().mkdirs();
				for (BackupApp app : apps) {
					if (!app.isChecked())
						continue;
					try {
						// A second app with the same label writes to the same file and replaces
						// it; a failed copy is only logged and not counted, so the toast can
						// report fewer than were checked.
						copy(new File(app.sourceDir), new File(folder(), app.getAppName() + ".apk"));
						n++;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				Toast.makeText(getActivity(), n + " apps backed up", Toast.LENGTH_SHORT).show();
			}
		});
		return v;
	}

	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		// Copies in 8 KB chunks until read returns -1 at end of file.
		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) > 0)
			out.write(buf, 0, len);
		in.close();
		out.close();
	}
}
