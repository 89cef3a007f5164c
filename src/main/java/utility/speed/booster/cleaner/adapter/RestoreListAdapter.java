/*
 * Lists RestoreApp entries with icon, name and the byte length of each entry's file. Recycled rows
 * are reused through a ViewHolder kept in the view tag. No listener is set on any row here.
 */
package utility.speed.booster.cleaner.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import utility.speed.booster.cleaner.R;
import utility.speed.booster.cleaner.model.RestoreApp;

public class RestoreListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<RestoreApp> appList;

	public RestoreListAdapter(Context context, ArrayList<RestoreApp> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public RestoreApp getItem(int pos) {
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
					R.layout.restore_list_row, root, false);
			holder = new ViewHolder();
			holder.imgTaskIcon = (ImageView) convertView
					.findViewById(R.id.imgTaskIcon);
			holder.txtTaskTitle = (TextView) convertView
					.findViewById(R.id.txtTaskTitle);
			holder.txtTaskMemory = (TextView) convertView
					.findViewById(R.id.txtTaskMemory);
			// Keeping the holder in the tag lets recycled rows skip the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RestoreApp app = appList.get(position);
		holder.imgTaskIcon.setImageDrawable(app.getIcon());
		holder.txtTaskTitle.setText(app.getName());
		// The size is read from the file on every bind, so it tracks the file on disk; File.length
		// gives 0 for a missing file.
		holder.txtTaskMemory.setText("Size: "
				+ Formatter.formatFileSize(context, app.getFile().length()));
		return convertView;
	}

	private class ViewHolder {
		ImageView imgTaskIcon;
		TextView txtTaskTitle, txtTaskMemory;
	}
}
