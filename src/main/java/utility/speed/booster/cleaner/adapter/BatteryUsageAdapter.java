/*
 * Shows running tasks as swipeable rows with an estimated share of CPU time, which it presents as
 * battery use. The constructor reads the total from /proc/stat once, and each row reads its own
 * process times from /proc/<pid>/stat and divides them by that total. The close and details
 * buttons both lead to the system app-details screen. For a fixed set of core system packages, a
 * confirmation dialog comes first.
 */
package utility.speed.booster.cleaner.adapter;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import utility.speed.booster.cleaner.R;
import utility.speed.booster.cleaner.process.TaskInfo;

public class BatteryUsageAdapter extends BaseSwipeAdapter {

	private Context context;
	private ArrayList<TaskInfo> taskList = null;
	private PackageManager pm = null;
	private ActivityManager acm = null;
	/**
	 * Sum of user and system CPU time from /proc/stat, taken at construction and not refreshed
	 * while the adapter lives.
	 */
	private double totalTime;

	public BatteryUsageAdapter(Context context, ArrayList<TaskInfo> taskList) {
		this.context = context;
		this.taskList = taskList;
		pm = context.getPackageManager();
		// Read once here, so every row's share is measured against the same total.
		totalTime = getBatteryInfo();
		acm = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public TaskInfo getItem(int pos) {
		return taskList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public void fillValues(int pos, View v) {

		ImageView btnClose = (ImageView) v.findViewById(R.id.btnClose);
		Button btnAppDetails = (Button) v.findViewById(R.id.btnAppDetails);
		ImageView imgproIcon = (ImageView) v.findViewById(R.id.imgproIcon);
		TextView txtTaskTitle = (TextView) v.findViewById(R.id.txtTaskTitle);
		ProgressBar pgBattery = (ProgressBar) v.findViewById(R.id.pgBattery);
		TextView txtBatteryPercentage = (TextView) v
				.findViewById(R.id.txtBatteryPercantage);

		final TaskInfo info = taskList.get(pos);

		imgproIcon.setImageDrawable(info.getAppinfo().loadIcon(pm));
		txtTaskTitle.setText(info.getTitle());
		// getBatteryPower returns hundredths of a percent, which the next two lines scale back to
		// percent.
		int power = getBatteryPower(info.getRuninfo().pid,
				info.getPackageName());
		// The bar gets whole percents, truncated: a power of 250 becomes 2.5, then 2.
		pgBattery.setProgress((int) (power / 100f));
		txtBatteryPercentage.setText(power / 100f + "%");

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Core packages need a Yes in the dialog before the details screen opens; other
				// packages go there at once.
				if (isImportant(info.getPackageName())) {
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setCancelable(false);
					alert.setTitle(info.getTitle());
					alert.setMessage("Do you want to close it?");
					alert.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dg,
										int which) {
									GoToDetails(info);
									dg.dismiss();
								}
							});
					alert.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alert.show();
				} else {
					GoToDetails(info);
				}
			}
		});

		btnAppDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GoToDetails(info);
			}
		});
	}

	/**
	 * Shared by both buttons and by the dialog's Yes; it only opens the settings page for the
	 * package and closes nothing itself.
	 */
	private void GoToDetails(TaskInfo info) {
		Uri uri = Uri.parse("package:" + info.getPackageName());
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(uri);
		context.startActivity(intent);
	}

	@Override
	public View generateView(int pos, ViewGroup root) {
		return LayoutInflater.from(context).inflate(
				R.layout.battery_usage_list_row, root, false);
	}

	@Override
	public int getSwipeLayoutResourceId(int id) {
		return R.id.swipe;
	}

	/**
	 * Exact string matches, so a package whose name merely starts with one of these is not treated
	 * as core.
	 */
	private boolean isImportant(String pname) {
		return (pname.equals("android")
				|| pname.equals("android.process.acore")
				|| pname.equals("system") || pname.equals("com.android.phone")
				|| pname.equals("com.android.systemui") || pname
					.equals("com.android.launcher"));
	}

	private int getBatteryPower(int pid, String packagename) {
		int powerInt = 0;
		try {
			BufferedReader reader = new BufferedReader(
					new FileReader("/proc/" + pid + "/stat"));
			// Fields are split on runs of whitespace; in the proc stat format, indexes 13 to 16
			// hold user time, system time and waited-for-children user and system time, in clock
			// ticks.
			String[] fields = reader.readLine().trim().split("\\s+");
			reader.close();
			long utime = Long.parseLong(fields[13]);
			long stime = Long.parseLong(fields[14]);
			long cutime = Long.parseLong(fields[15]);
			long cstime = Long.parseLong(fields[16]);
			// In hundredths of a percent of the total CPU time
			powerInt = (int) (10000L * (utime + stime + cutime + cstime) / totalTime);
			// One hard-coded package has its value cut to a quarter.
			if (packagename.equals("com.ezzebd.androidassistant")) {
				powerInt /= 4;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Stays 0 when the stat file can't be read. For example, times adding to 500 ticks against
		// a total of 100000 give 10000 * 500 / 100000 = 50, which shows as 0.5%.
		return powerInt;
	}

	/**
	 * Uses the first line of /proc/stat, the all-CPU summary, where fields 1 and 3 are user and
	 * system time; nice and idle time are left out. Any failure returns 0.0.
	 */
	public double getBatteryInfo() {
		double total;
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
			String[] fields = reader.readLine().trim().split("\\s+");
			reader.close();
			total = Double.parseDouble(fields[1]) + Double.parseDouble(fields[3]);
		} catch (Exception e) {
			e.printStackTrace();
			total = 0.0;
		}
		return total;
	}
}
