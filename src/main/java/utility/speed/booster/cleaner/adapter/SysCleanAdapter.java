/*
 * Shows SysInfo cleaning categories as checkable rows and writes checkbox changes back into the
 * list items. getView reuses rows through a ViewHolder and chooses the detail text by the item's
 * id. Some ids format the count as a byte size and others as a file or folder total, while ids 4
 * to 8 get an empty detail. The adapter itself is the click listener for all checkboxes and finds
 * each item through a position tag.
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
import utility.speed.booster.cleaner.system.SysInfo;

public class SysCleanAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private ArrayList<SysInfo> sysList;

	public SysCleanAdapter(Context context, ArrayList<SysInfo> sysList) {
		this.context = context;
		this.sysList = sysList;
	}

	@Override
	public int getCount() {
		return sysList.size();
	}

	@Override
	public SysInfo getItem(int pos) {
		return sysList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.system_clean_list_row, parent, false);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView
					.findViewById(R.id.imgSystemClean);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtSysCleanTitle);
			holder.txtCount = (TextView) convertView
					.findViewById(R.id.txtSysCount);
			holder.chk = (CheckBox) convertView.findViewById(R.id.chkSysClean);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SysInfo s = sysList.get(position);
		// getIcon supplies a drawable resource id here, which is why setImageResource is used.
		holder.img.setImageResource(s.getIcon());
		holder.txtTitle.setText(s.getName());
		// The count's meaning depends on the id: bytes for 1 and 3, a file total for 2, and a
		// folder total for 9.
		switch (s.getId()) {
		case 1:
			// A count of 1048576 shows as about 1 MB, while 0 or less shows the not-found text.
			if (s.getCount() > 0) {
				holder.txtCount.setText("Size: "
						+ Formatter.formatFileSize(context, s.getCount()));
			} else {
				holder.txtCount.setText("No cache found");
			}
			break;
		case 2:
			if (s.getCount() > 0) {
				holder.txtCount.setText("Total File: " + s.getCount());
			} else {
				holder.txtCount.setText("No thumbnail cache found");
			}
			break;
		case 3:
			if (s.getCount() > 0) {
				holder.txtCount.setText("Size: "
						+ Formatter.formatFileSize(context, s.getCount()));
			} else {
				holder.txtCount.setText("No log file found");
			}
			break;
		// The text is cleared explicitly so a recycled row does not keep another category's count.
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			holder.txtCount.setText("");
			break;
		case 9:
			if (s.getCount() > 0) {
				holder.txtCount.setText("Total Folder: " + s.getCount());
			} else {
				holder.txtCount.setText("No empty folder found");
			}
			break;

		default:
			break;
		}
		// The checked state comes from the model on every bind and overwrites whatever the
		// recycled row showed.
		holder.chk.setChecked(s.isChecked());
		holder.chk.setTag(position);
		holder.chk.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		CheckBox chk = (CheckBox) v;
		int pos = (Integer) chk.getTag();
		sysList.get(pos).setChecked(chk.isChecked());
	}

	private class ViewHolder {
		ImageView img;
		TextView txtTitle, txtCount;
		CheckBox chk;
	}
}
