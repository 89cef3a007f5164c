/*
 * Shows the installed apps so the user can remove them. Each resume starts a RunningAppsTask: it
 * shows a progress dialog, fetches the apps from AppInfo off the main thread, then gives the
 * result to an AppsInfoListAdapter on the ListView. Pause cancels that task and dismisses its
 * dialog, so a fresh load runs every time the screen comes back. The up button and the back key
 * both close the screen with the same slide transition.
 */
package utility.speed.booster.cleaner;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListView;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;

import java.util.ArrayList;

import utility.speed.booster.cleaner.adapter.AppsInfoListAdapter;
import utility.speed.booster.cleaner.apps.AppInfo;
import utility.speed.booster.cleaner.apps.PInfo;

public class UninstallActivity extends ActionBarActivity {

	private ListView lvAppsInfo;
	private AppsInfoListAdapter adapter;
	/**
	 * Created in onCreate, before onResume can start a task, because doInBackground reads it.
	 */
	private AppInfo appInfo = null;
	private RunningAppsTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall_layout);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		lvAppsInfo = (ListView) findViewById(R.id.lvAppsInfo);
		appInfo = new AppInfo(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new task is built each time because an AsyncTask instance can be executed only once.
		task = new RunningAppsTask();
		task.execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The list loads again on resume, so a load still running stops here with its dialog.
		task.cancel(false);
		task.pd.dismiss();
	}

	private class RunningAppsTask extends
			AsyncTask<Void, Void, ArrayList<PInfo>> {
		/**
		 * Set in onPreExecute on the main thread; onPause reaches into this field directly to
		 * dismiss it.
		 */
		private ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(UninstallActivity.this, "",
					"Please wait...");
		}

		@Override
		protected ArrayList<PInfo> doInBackground(Void... params) {
			return appInfo.getInstalledApps(false);
		}

		@Override
		protected void onPostExecute(ArrayList<PInfo> result) {
			if (pd != null)
				pd.dismiss();
			// The adapter is rebuilt from the fresh list on each load rather than updated in
			// place.
			adapter = new AppsInfoListAdapter(UninstallActivity.this, result);
			lvAppsInfo.setAdapter(adapter);
			// Single mode lets only one row's swipe layout be open at a time.
			adapter.setMode(SwipeItemMangerImpl.Mode.Single);
		}
	}
}
