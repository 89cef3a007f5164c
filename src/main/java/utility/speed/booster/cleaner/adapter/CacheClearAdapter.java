/*
 * Binds CacheApp entries to read-only rows showing icon, title and formatted cache size. Recycled
 * rows are reused through a ViewHolder kept in the view tag. The adapter reads the caller's list
 * directly, so the list's contents at bind time decide what each row shows.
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
import utility.speed.booster.cleaner.model.CacheApp;

public class CacheClearAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CacheApp> appList;

	public CacheClearAdapter(Context context, ArrayList<CacheApp> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public CacheApp getItem(int pos) {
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
					R.layout.cache_list_row, root, false);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.imgCacheicon);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txtCacheTitle);
			holder.txtSize = (TextView) convertView.findViewById(R.id.txtCacheSize);
			// Keeping the looked-up views with the row lets reuse skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CacheApp app = appList.get(position);
		holder.img.setImageDrawable(app.getIcon());
		holder.txtTitle.setText(app.getTitle());
		// formatFileSize treats the size as bytes and picks the unit, so 2048 shows as about 2 KB.
		holder.txtSize.setText("Size: "+Formatter.formatFileSize(context, app.getSize()));
		return convertView;
	}
	
	private class ViewHolder {
		ImageView img;
		TextView txtTitle,txtSize;
	}
}
