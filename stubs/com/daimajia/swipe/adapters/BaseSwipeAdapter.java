// Stand-in for the swipe-row library, which no registry serves: a list adapter of SwipeLayout rows.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl.Mode;

public abstract class BaseSwipeAdapter extends BaseAdapter {

	private Mode mode = Mode.Single;
	/**
	 * Holds the open row view; the library tracks open positions instead.
	 */
	private SwipeLayout opened;

	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is made once and filled on every call.
		if (convertView == null) {
			convertView = generateView(position, parent);
			final SwipeLayout swipe = (SwipeLayout) convertView
					.findViewById(getSwipeLayoutResourceId(position));
			swipe.setOnOpen(new Runnable() {
				@Override
				public void run() {
					// In Single mode the row open before closes.
					if (mode == Mode.Single && opened != null && opened != swipe)
						opened.close();
					opened = swipe;
				}
			});
		}
		fillValues(position, convertView);
		return convertView;
	}
}
