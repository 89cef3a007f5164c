/*
 * Supplies two pager pages. Index 0 builds a new BackupFragment and index 1 builds a new
 * RestoreFragment, and each page takes its title from the matching array slot.
 */
package utility.speed.booster.cleaner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import utility.speed.booster.cleaner.fragment.BackupFragment;
import utility.speed.booster.cleaner.fragment.RestoreFragment;

public class BackupRestoreTabAdapter extends FragmentStatePagerAdapter {

	public BackupRestoreTabAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		// An index other than 0 or 1 leaves this null.
		Fragment frag = null;
		if (index == 0)
			frag = new BackupFragment();
		if (index == 1)
			frag = new RestoreFragment();
		return frag;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int index) {
		return new String[] { "Backup", "Restore" }[index];
	}
}
