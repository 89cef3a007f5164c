package utility.speed.booster.cleaner;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import utility.speed.booster.cleaner.adapter.SysCleanAdapter;
import utility.speed.booster.cleaner.system.SysInfo;

/**
 * Cache, thumbnails, log files and empty folders, with what each holds; Clean deletes what the
 * checked ones hold.
 */
public class SysCleanActivity extends ActionBarActivity {

	private ArrayList<SysInfo> sysList = new ArrayList<SysInfo>();
	private SysCleanAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_button_layout);
		// The id chooses what count scans: 1 app cache folders, 2 thumbnails, 3 .log files, 9
		// empty folders.
		sysList.add(new SysInfo(1, "Cache", android.R.drawable.ic_menu_delete));
		sysList.add(new SysInfo(2, "Thumbnails", android.R.drawable.ic_menu_gallery));
		sysList.add(new SysInfo(3, "Log files", android.R.drawable.ic_menu_info_details));
		// Empty folders come last, so a clean also removes folders that the categories above it
		// have just emptied.
		sysList.add(new SysInfo(9, "Empty folders", android.R.drawable.ic_menu_agenda));
		adapter = new SysCleanAdapter(this, sysList);
		((ListView) findViewById(R.id.lvAppsInfo)).setAdapter(adapter);
		Button btn = (Button) findViewById(R.id.btnAction);
		btn.setText("Clean");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				update(true);
			}
		});
		update(false);
	}

	/** Counts every category; with clean set, first deletes what each checked one holds. */
	private void update(boolean clean) {
		// Every category is recounted after cleaning, so the figures show what remains; unchecked
		// ones keep their count.
		for (SysInfo s : sysList) {
			if (clean && s.isChecked())
				count(s.getId(), true);
			s.setCount(count(s.getId(), false));
		}
		adapter.notifyDataSetChanged();
	}

	private long count(int id, boolean clean) {
		File root = Environment.getExternalStorageDirectory();
		// Ids above 2 scan the whole external storage; 9 passes no ext, so it counts empty
		// folders.
		if (id > 2)
			return scan(root, id == 3 ? ".log" : null, clean);
		long n = 0;
		// Thumbnails are counted per entry, not in bytes; a missing folder counts 0.
		File[] files = new File(root, id == 1 ? "Android/data" : "DCIM/.thumbnails").listFiles();
		if (files != null)
			for (File f : files) {
				if (id == 1)
					n += scan(new File(f, "cache"), "", clean);
				else {
					n++;
					if (clean)
						f.delete();
				}
			}
		return n;
	}

	/**
	 * Bytes of the files below dir whose names end in ext or, with ext null, the number of empty
	 * folders below it; clean deletes what it counts.
	 */
	public static long scan(File dir, String ext, boolean clean) {
		long n = 0;
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files) {
				// Counting alone, empty/inner gives 1, since empty still holds inner; a clean
				// deletes inner, then empty, and gives 2.
				if (f.isDirectory())
					n += scan(f, ext, clean);
				// A folder is looked at after its contents, so nested empty folders go in one clean.
				if (ext == null ? f.isDirectory() && f.list().length == 0
						: f.isFile() && f.getName().endsWith(ext)) {
					n += ext == null ? 1 : f.length();
					if (clean)
						f.delete();
				}
			}
		return n;
	}
}
