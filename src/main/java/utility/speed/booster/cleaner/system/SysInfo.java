package utility.speed.booster.cleaner.system;

/**
 * A system-clean category: its id, name, icon, what it found and whether it is to be cleaned.
 */
public class SysInfo {
	private int id, icon;
	private String name;
	private long count;
	/**
	 * Every category starts checked, so Clean empties all of them until the user unticks one.
	 */
	private boolean checked = true;

	/**
	 * id picks what SysCleanActivity counts: 1, 2, 3 or 9.
	 */
	public SysInfo(int id, String name, int icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
