/*
 * Builds a vertical column of buttons in code, one per tool screen, and starts that screen's
 * activity when its button is pressed. The two arrays are paired by index, so a label and its
 * activity class must stay at the same position.
 */
package utility.speed.booster.cleaner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import utility.speed.booster.cleaner.BackupRestoreActivity;
import utility.speed.booster.cleaner.CacheActivity;
import utility.speed.booster.cleaner.SysCleanActivity;
import utility.speed.booster.cleaner.UninstallActivity;

/**
 * One button per tool screen.
 */
public class ToolsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		LinearLayout l = new LinearLayout(getActivity());
		l.setOrientation(LinearLayout.VERTICAL);
		String[] names = { "Uninstall", "Backup & Restore", "Cache", "System Clean" };
		Class<?>[] screens = { UninstallActivity.class, BackupRestoreActivity.class,
				CacheActivity.class, SysCleanActivity.class };
		for (int i = 0; i < names.length; i++) {
			// Copied into a final local so each anonymous listener captures its own class; the
			// changing loop index can't be captured.
			final Class<?> screen = screens[i];
			Button b = new Button(getActivity());
			b.setText(names[i]);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(getActivity(), screen));
				}
			});
			l.addView(b);
		}
		return l;
	}
}
