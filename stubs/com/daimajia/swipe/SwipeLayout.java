// Stand-in for the swipe-row library, which no registry serves: a row whose first child is the
// bottom view and whose last child is the surface; dragging the surface left reveals the bottom.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

	private float downX, startX;
	private Runnable onOpen;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnOpen(Runnable onOpen) {
		this.onOpen = onOpen;
	}

	private View surface() {
		return getChildAt(getChildCount() - 1);
	}

	/**
	 * Jumps open with no animation, unlike the library's open(), which slides the surface by
	 * default.
	 */
	public void open() {
		surface().setTranslationX(-getChildAt(0).getWidth());
		if (onOpen != null)
			onOpen.run();
	}

	public void close() {
		surface().setTranslationX(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
			startX = surface().getTranslationX();
		}
		return e.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(e.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int w = getChildAt(0).getWidth();
		float x = Math.max(-w, Math.min(0, startX + e.getX() - downX));
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			surface().setTranslationX(x);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past half the bottom's width the row snaps open, else shut.
			if (x < -w / 2)
				open();
			else
				close();
		}
		return true;
	}
}
