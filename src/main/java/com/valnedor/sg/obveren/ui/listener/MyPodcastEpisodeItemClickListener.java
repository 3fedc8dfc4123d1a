/*
 * Handles play and share taps on an episode item. Play gives the episode to a PodcastManager built
 * from the application context and starts it. Share opens a system chooser with the podcast title
 * as subject and the episode title and page URL as text.
 */
package com.valnedor.sg.obveren.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.obveren.R;
import com.valnedor.sg.obveren.podcastplayer.PodcastManager;
import com.valnedor.sg.obveren.ui.model.PodcastEpisode;

public class MyPodcastEpisodeItemClickListener implements PodcastEpisodeItemClickListener {

    private Activity activity;
    private PodcastManager podcastManager;

    public MyPodcastEpisodeItemClickListener(Activity activity) {
        this.activity = activity;
        this.podcastManager = PodcastManager.with(activity.getApplicationContext());
    }

    @Override
    public void onPlayClicked(PodcastEpisode podcastEpisode) {
        // The episode is set before play is called.
        podcastManager.setPodcastEpisode(podcastEpisode);
        podcastManager.play();
    }

    @Override
    public void onShareClicked(PodcastEpisode podcastEpisode) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(android.content.Intent.EXTRA_SUBJECT,
                podcastEpisode.getPodcastTitle());

        // The body holds the episode title and its page URL, separated by a newline.
        share.putExtra(Intent.EXTRA_TEXT, podcastEpisode.getTitle()
                + "\n" + podcastEpisode.getPage_url());
        // Request code 1 is passed, so any result reaches the activity's onActivityResult with
        // that code.
        activity.startActivityForResult(
                Intent.createChooser(share,
                        activity.getString(R.string.share_title)), 1);
    }
}
