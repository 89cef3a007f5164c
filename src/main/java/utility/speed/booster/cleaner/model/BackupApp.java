package utility.speed.booster.cleaner.model;

import utility.speed.booster.cleaner.apps.PInfo;

/**
 * An installed app on the backup list, unchecked until the user ticks it.
 */
public class BackupApp extends PInfo {
	private boolean checked;

	/**
	 * Copies every PInfo field; checked starts false, so nothing is backed up until ticked.
	 */
	public BackupApp(PInfo p) {
		appname = p.appname;
		pname = p.pname;
		versionName = p.versionName;
		sourceDir = p.sourceDir;
		icon = p.icon;
		mem = p.mem;
	}

	public long getMem() {
		return mem;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
