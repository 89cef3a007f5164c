/*
 * Reuses the launcher's pager screen, but its createAdapter hook hands the pager the
 * backup-and-restore tab adapter instead.
 */
package utility.speed.booster.cleaner;

import android.support.v4.view.PagerAdapter;

import utility.speed.booster.cleaner.adapter.BackupRestoreTabAdapter;

/**
 * Pages Backup and Restore.
 */
public class BackupRestoreActivity extends MainActivity {

	@Override
	protected PagerAdapter createAdapter() {
		return new BackupRestoreTabAdapter(getSupportFragmentManager());
	}
}
