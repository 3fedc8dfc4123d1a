/*
 * Shows the events of the live-streaming feed given as DATA_FEEDURL in an expandable list: one
 * group per event, with its episodes as children. Its own layout must hold an ExpandableListView
 * as R.id.list, since updateList and onClickEvent cast listView to one. EVENT_LIVESTREAMING
 * redraws the list. Tapping a group header toggles it, and tapping an episode starts playback or a
 * countdown depending on the episode's status.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.obveren.R;
import com.velneria.obveren.adapter.LiveStreamingAdapter;
import com.velneria.obveren.object.EpisodeObj;
import com.velneria.obveren.object.EventObj;

import java.util.LinkedList;
import java.util.List;

/**
 * The live tab and the live sections: the events of a live-streaming feed (DATA_FEEDURL), each
 * opening to its episodes. A live episode plays; an upcoming one opens its countdown.
 */
public class LiveStreamingFragment extends FeedListFragment {
	private LiveStreamingAdapter adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_livestreaming, container, false);
	}

	@Override
	protected String getFeedUrl() {
		// Null without arguments, in which case nothing is requested and the list stays empty.
		return getArguments() == null ? null : getArguments().getString("DATA_FEEDURL");
	}

	@Override
	protected String[] getFeedEvents() {
		return new String[] { "EVENT_LIVESTREAMING" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestLiveStreamingFeed(getFeedUrl(), true);
	}

	@Override
	protected void updateList() {
		List<EventObj> events = getFeedUrl() == null ? null : appEx.getAPIManager().getEventList(getFeedUrl());
		if (events == null)
			events = new LinkedList<EventObj>();
		// Created once with the current orientation; later loads only replace its events.
		if (adapter == null) {
			adapter = new LiveStreamingAdapter(appEx, this, events);
			adapter.setOrientation(getResources().getConfiguration().orientation);
			((ExpandableListView) listView).setAdapter(adapter);
		} else {
			adapter.setDataSet(events);
		}
		// a single event is shown open
		if (events.size() == 1)
			((ExpandableListView) listView).expandGroup(0);
		showEmpty(events.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.panel_group) {
			// The group header's tag holds its group position as an Integer.
			int group = (Integer) v.getTag();
			ExpandableListView list = (ExpandableListView) listView;
			if (list.isGroupExpanded(group))
				list.collapseGroup(group);
			else
				list.expandGroup(group);
		} else if (v.getId() == R.id.panel_content) {
			EpisodeObj episodeObj = (EpisodeObj) v.getTag();
			EventObj.Status status = episodeObj.getStatus();
			// A live episode plays its streamingurl in VideoPlayerActivity. UPNEXT and COMINGSOON
			// open CounterActivity with the episode and the title kept under the R.id.text tag.
			// Any other status does nothing.
			if (status == EventObj.Status.LIVE) {
				Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
				intent.putExtra("DATA_URL", episodeObj.streamingurl);
				intent.putExtra("GFK_CONTENT_ID", "LiveStream");
				startActivity(intent);
			} else if (status == EventObj.Status.UPNEXT || status == EventObj.Status.COMINGSOON) {
				Intent intent = new Intent(getActivity(), CounterActivity.class);
				intent.putExtra("DATA_EPISODEOBJ", episodeObj);
				intent.putExtra("DATA_HEADER_TITLE", (String) v.getTag(R.id.text));
				startActivity(intent);
			}
		}
	}

	@Override
	public String getFragmentClassName() {
		return LiveStreamingFragment.class.getName();
	}
}
