/*
 * Shows BackupApp entries as checkable rows and writes each checkbox change back into the list
 * item, so anyone holding the same list can read the selection later. getView reuses recycled rows
 * through a ViewHolder kept in the view tag. The adapter itself is the click listener for every
 * checkbox.
 */
package utility.speed.booster.cleaner.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import utility.speed.booster.cleaner.R;
import utility.speed.booster.cleaner.model.BackupApp;

public class BackupListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private ArrayList<BackupApp> appList;

	public BackupListAdapter(Context context, ArrayList<BackupApp> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public BackupApp getItem(int pos) {
		return appList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup root) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.backup_list_row, root, false);
			holder = new ViewHolder();
			holder.imgAppIcon = (ImageView) convertView
					.findViewById(R.id.imgAppIcon);
			holder.txtAppTitle = (TextView) convertView
					.findViewById(R.id.txtAppTitle);
			holder.txtAppSize = (TextView) convertView
					.findViewById(R.id.txtAppSize);
			holder.txtAppVersion = (TextView) convertView
					.findViewById(R.id.txtAppVersion);
			holder.chkAppChecked = (CheckBox) convertView
					.findViewById(R.id.chkAppChecked);
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BackupApp app = appList.get(position);
		holder.imgAppIcon.setImageDrawable(app.getIcon());
		holder.txtAppTitle.setText(app.getAppName());
		holder.txtAppSize.setText("Size: "
				+ Formatter.formatFileSize(context, app.getMem()));
		holder.txtAppVersion.setText("Version: " + app.getVersionName());
		// The checked state is set from the model on every bind, because a recycled row still
		// shows the previous item's state.
		holder.chkAppChecked.setChecked(app.isChecked());
		// The position tag is how onClick finds the item, since one listener serves all rows.
		holder.chkAppChecked.setTag(position);
		holder.chkAppChecked.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		CheckBox chk = (CheckBox) v;
		int pos = (Integer) chk.getTag();
		appList.get(pos).setChecked(chk.isChecked());
	}

	private class ViewHolder {
		ImageView imgAppIcon;
		TextView txtAppTitle, txtAppSize, txtAppVersion;
		CheckBox chkAppChecked;
	}
}
