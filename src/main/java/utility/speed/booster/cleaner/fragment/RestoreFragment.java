/*
 * Lists every .apk file in the folder the backup page writes to, each with an icon read from the
 * archive. Tapping a row starts the installer with an ACTION_VIEW intent that carries the file's
 * URI and the package-archive MIME type. The list is built in onCreateView and built again
 * whenever the page becomes visible. A pager can keep this fragment's view alive while a backup is
 * made on the neighbouring page.
 */
package utility.speed.booster.cleaner.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import utility.speed.booster.cleaner.R;
import utility.speed.booster.cleaner.adapter.RestoreListAdapter;
import utility.speed.booster.cleaner.model.RestoreApp;

/**
 * The APKs in the backup folder; a tap hands one to the installer.
 */
public class RestoreFragment extends Fragment {

	/**
	 * Null until onCreateView runs; setUserVisibleHint can arrive before that, so it checks this
	 * before reloading.
	 */
	private ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.uninstall_layout, root, false);
		list = (ListView) v.findViewById(R.id.lvAppsInfo);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(((RestoreApp) parent.getItemAtPosition(pos)).getFile()),
						"application/vnd.android.package-archive");
				startActivity(intent);
			}
		});
		load();
		return v;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads when the user turns to this page, so a backup just made shows.
		if (isVisibleToUser && list != null)
			load();
	}

	/**
	 * Replaces the whole adapter each time rather than updating it; a missing folder gives a null
	 * file array and an empty list.
	 */
	private void load() {
		PackageManager pm = getActivity().getPackageManager();
		ArrayList<RestoreApp> apps = new ArrayList<RestoreApp>();
		File[] files = BackupFragment.folder().listFiles();
		if (files != null)
			for (File f : files) {
				if (!f.getName().endsWith(".apk"))
					continue;
				// The icon comes from the archive where the package manager can read it.
				Drawable icon = pm.getDefaultActivityIcon();
				PackageInfo pi = pm.getPackageArchiveInfo(f.getPath(), 0);
				if (pi != null) {
					// Points both source paths of the parsed archive at the file itself so
					// loadIcon can reach the archive's resources; if parsing returns null the
					// default activity icon stays.
					pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = f.getPath();
					icon = pi.applicationInfo.loadIcon(pm);
				}
				apps.add(new RestoreApp(f, icon));
			}
		list.setAdapter(new RestoreListAdapter(getActivity(), apps));
	}
}
