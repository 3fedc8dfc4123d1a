package com.valnedor.sg.obveren.ui.activity;

/**
 * The latest news tab on tablets (the list lays its articles out in boxes there).
 */
public class LatestNewsTabletFragment extends LatestNewsFragment {

	@Override
	public String getFragmentClassName() {
		return LatestNewsTabletFragment.class.getName();
	}
}
