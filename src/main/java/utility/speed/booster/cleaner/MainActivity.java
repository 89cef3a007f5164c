/*
 * Hosts a view pager whose pages come from whatever adapter createAdapter returns, asked once in
 * onCreate after the layout holding the pager is set.
 */
package utility.speed.booster.cleaner;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import utility.speed.booster.cleaner.adapter.TabAdapter;

/**
 * The launcher: pages Monitor, Process and Tools.
 */
public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_layout);
		((ViewPager) findViewById(R.id.pager)).setAdapter(createAdapter());
	}

	/**
	 * Subclasses override this to show other pages in the same screen; the default gives the
	 * launcher's tabs.
	 */
	protected PagerAdapter createAdapter() {
		return new TabAdapter(getSupportFragmentManager());
	}
}
