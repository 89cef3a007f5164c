/*
 * Supplies the three main pager pages, building a new MonitorFragment, ProcessFragment or
 * ToolsFragment for indexes 0, 1 and 2 and titling each from the matching array slot.
 */
package utility.speed.booster.cleaner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import utility.speed.booster.cleaner.fragment.MonitorFragment;
import utility.speed.booster.cleaner.fragment.ProcessFragment;
import utility.speed.booster.cleaner.fragment.ToolsFragment;

public class TabAdapter extends FragmentStatePagerAdapter {

	public TabAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		// An index outside 0 to 2 matches no branch and returns null; getCount tells the pager to
		// ask only for indexes 0 to 2.
		Fragment frag = null;
		if (index == 0)
			frag = new MonitorFragment();
		if (index == 1)
			frag = new ProcessFragment();
		if (index == 2)
			frag = new ToolsFragment();
		return frag;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int index) {
		return new String[] { "Monitor", "Process", "Tools" }[index];
	}
}
