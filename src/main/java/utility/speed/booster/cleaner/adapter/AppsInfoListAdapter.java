/*
 * Binds a list of PInfo entries to swipeable rows. generateView inflates the row layout, and
 * fillValues fills it with icon, name, version and size and wires two buttons. The uninstall
 * button opens the system app-details screen for the package, and the open button starts the app
 * through its launch intent. The constructor stores the caller's list itself, not a copy, so the
 * rows read whatever that list holds.
 */
package utility.speed.booster.cleaner.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

import utility.speed.booster.cleaner.R;
import utility.speed.booster.cleaner.apps.PInfo;

public class AppsInfoListAdapter extends BaseSwipeAdapter {

	private Context context;
	private ArrayList<PInfo> taskList = null;

	public AppsInfoListAdapter(Context context, ArrayList<PInfo> taskList) {
		this.context = context;
		this.taskList = taskList;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public PInfo getItem(int pos) {
		return taskList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Runs each time a row is bound, so both listeners are set again and capture that row's PInfo.
	 */
	@Override
	public void fillValues(int pos, View v) {

		ImageView taskIcon = (ImageView) v.findViewById(R.id.imgTaskIcon);
		TextView taskTitle = (TextView) v.findViewById(R.id.txtTaskTitle);
		TextView taskMem = (TextView) v.findViewById(R.id.txtTaskMemory);
		TextView taskCPU = (TextView) v.findViewById(R.id.txtTaskCPU);

		final PInfo info = taskList.get(pos);
		taskIcon.setImageDrawable(info.getIcon());
		taskTitle.setText(info.getAppName());
		taskCPU.setText("Version: " + info.getVersionName());
		// A size of zero clears only the size text.
		if (info.mem == 0) {
			taskMem.setText("");
		} else {
			// formatFileSize treats mem as bytes and picks the unit, so 1536 shows as about 1.5
			// KB.
			String m = Formatter.formatFileSize(context, info.mem);
			taskMem.setText("Size: " + m);
		}

		ImageView btnUninstall = (ImageView) v.findViewById(R.id.btnUnintall);
		btnUninstall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View mView) {
				Uri uri = Uri.parse("package:" + info.getpName());
				Intent intent = new Intent(
						Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// NEW_TASK is set because the stored context need not be an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(uri);
				context.startActivity(intent);
			}
		});

		Button btnAppOpen = (Button) v.findViewById(R.id.btnOpenApp);
		btnAppOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View mView) {
				// Any exception from looking up or starting the launch intent is only logged, so
				// the click does not crash the list.
				try {
					Intent launchIntent = context.getPackageManager()
							.getLaunchIntentForPackage(info.getpName());
					context.startActivity(launchIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public View generateView(int pos, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.listview_item,
				parent, false);
	}

	@Override
	public int getSwipeLayoutResourceId(int pos) {
		// Tells the swipe base class which view inside the row is the swipe layout.
		return R.id.swipe;
	}
}
