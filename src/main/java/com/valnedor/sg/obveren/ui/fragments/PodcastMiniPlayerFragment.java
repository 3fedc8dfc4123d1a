/*
 * Reads the episode and the playing state from the PodcastManager when the view is created, on
 * resume and after each tap, and mirrors them in the bar. A tap toggles pause or play through the
 * manager, then updateStatus swaps the button icon.
 */
package com.valnedor.sg.obveren.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveren.R;
import com.valnedor.sg.obveren.podcastplayer.PodcastManager;
import com.valnedor.sg.obveren.ui.activity.BaseFragment;
import com.valnedor.sg.obveren.ui.model.PodcastEpisode;

/**
 * Playback bar of the podcast being played: its title and a play/pause button; hidden while no
 * episode is set.
 */
public class PodcastMiniPlayerFragment extends BaseFragment {
	private PodcastManager podcastManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_podcast_miniplayer, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mainView is set before updateStatus, whose null check skips any call made while no view
		// exists.
		mainView = view;
		podcastManager = PodcastManager.with(requireContext());
		mainView.findViewById(R.id.btn_play).setOnClickListener(this);
		updateStatus();
	}

	@Override
	public void onResumeEx() {
		updateStatus();
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_play) {
			if (podcastManager.isPlaying())
				podcastManager.pause();
			else
				podcastManager.play();
			// The icon follows the state read right after the toggle, without waiting for the next
			// resume.
			updateStatus();
		}
	}

	/** Shows the current episode and whether it plays. */
	public void updateStatus() {
		if (mainView == null || podcastManager == null)
			return;
		PodcastEpisode episode = podcastManager.getPodcastEpisode();
		// The whole bar is hidden while the manager holds no episode, and its title and icon are
		// left untouched.
		mainView.setVisibility(episode == null ? View.GONE : View.VISIBLE);
		if (episode == null)
			return;
		((TextView) mainView.findViewById(R.id.text_title)).setText(episode.getTitle());
		((ImageView) mainView.findViewById(R.id.btn_play))
				.setImageResource(podcastManager.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
	}
}
