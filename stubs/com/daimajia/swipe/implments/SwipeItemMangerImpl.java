// Stand-in for the swipe-row library, which no registry serves: only its Mode enum is used.
package com.daimajia.swipe.implments;

public class SwipeItemMangerImpl {

	/** Single lets one row stay open at a time, Multiple any number. */
	public enum Mode {
		Single, Multiple
	}
}
