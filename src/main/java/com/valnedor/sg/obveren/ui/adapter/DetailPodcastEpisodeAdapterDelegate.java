/*
 * Episode delegate for the podcast detail screen that supplies the podcast_episode_item layout and
 * the icon_share drawable, leaving all binding to the base class.
 */
package com.valnedor.sg.obveren.ui.adapter;

import com.obveren.R;
import com.valnedor.sg.obveren.ui.listener.PodcastEpisodeItemClickListener;

/**
 * Podcast episode item in Podcast Detail screen
 */
public class DetailPodcastEpisodeAdapterDelegate
        extends AbstractPodcastEpisodeAdapterDelegate {

    public DetailPodcastEpisodeAdapterDelegate(PodcastEpisodeItemClickListener clickListener) {
        super(clickListener);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.podcast_episode_item;
    }

    @Override
    protected int getShareDrawableRes() {
        return R.drawable.icon_share;
    }
}
