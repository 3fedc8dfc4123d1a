/*
 * Binds podcast episode items into RecyclerView rows for the adapter-delegates library.
 * onCreateViewHolder inflates the subclass layout, and PodcastEpisodeItemViewHolder looks up each
 * optional view once. onBindViewHolder passes the holder, the click listener and the subclass
 * share icon to applyValues, which skips any view the layout lacks. Subclasses choose the layout
 * and share drawable, and may override the title and the duration icon. Playing state reaches rows
 * through an inner listener that keeps the holders it has bound and recolors them when the play
 * status changes.
 */
package com.valnedor.sg.obveren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.listener.PodcastEpisodeItemClickListener;
import com.valnedor.sg.obveren.ui.listener.PodcastEpisodePlayStatus;
import com.valnedor.sg.obveren.ui.model.PodcastEpisode;
import com.valnedor.sg.obveren.ui.utils.TextFormatUtils;
import com.valnedor.sg.obveren.ui.utils.ViewUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Shared logic for podcast episode item adapter delegates
 */
public abstract class AbstractPodcastEpisodeAdapterDelegate
        extends AdapterDelegate<List<PodcastEpisode>> {
    /**
     * Line limit for a long description before the user expands it.
     */
    private static final int ITEM_MAX_LINES_COLLAPSED = 3;
    /**
     * Line limit after expanding; a description longer than 50 lines is still cut at 50.
     */
    private static final int ITEM_MAX_LINES_EXPANDED = 50;

    /**
     * May be null, in which case applyValues attaches no play, title or share click handlers.
     */
    private final PodcastEpisodeItemClickListener clickListener;


    public AbstractPodcastEpisodeAdapterDelegate(
            PodcastEpisodeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<PodcastEpisode> items, int position) {
        // For a List<PodcastEpisode> this is true for any non-null element and false only for a
        // null one, so this delegate claims every non-null position.
        return items.get(position) instanceof PodcastEpisode;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with the parent gives the row the parent's layout params, while attachToRoot
        // is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
        ViewUtil.setFullSpan(view);
        return new PodcastEpisodeItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<PodcastEpisode> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every bind is a full rebind of the row.
        Context context = viewHolder.itemView.getContext();
        PodcastEpisode item = items.get(position);
        // The cast relies on this delegate having created the holder in onCreateViewHolder.
        applyValues((PodcastEpisodeItemViewHolder) viewHolder,
                this.clickListener,
                context,
                item,
                getShareDrawableRes());
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    /**
     * Shared by all holders this delegate binds; while it is null, applyValues skips play-state
     * tracking and coloring.
     */
    private ViewHolderEpisodePlayingListenerDelegate viewHolderEpisodePlayingListenerDelegate;

    /**
     * Registers itself with the play status when constructed and stays registered until remove()
     * is called. It remembers bound holders so that a play-state change can recolor every visible
     * row.
     */
    private class ViewHolderEpisodePlayingListenerDelegate implements PodcastEpisodePlayStatus.EpisodePlayingListener {
        /**
         * A holder bound more than once is stored only once, because this is a set.
         */
        Set<PodcastEpisodeItemViewHolder> viewHolderSet = new HashSet<>(3);

        private final PodcastEpisodePlayStatus podcastEpisodePlayStatus;

        ViewHolderEpisodePlayingListenerDelegate(PodcastEpisodePlayStatus podcastEpisodePlayStatus) {
            this.podcastEpisodePlayStatus = podcastEpisodePlayStatus;
            podcastEpisodePlayStatus.addListener(this);
        }

        boolean isPlaying(String episodeId) {
            // A paused or stopped status gives false for every ID; otherwise only the current
            // episode's ID gives true. The argument must be non-null.
            return podcastEpisodePlayStatus.isPlaying() && episodeId.equals(podcastEpisodePlayStatus.getCurrentEpisodeId());
        }

        @Override
        public void notifyNewPlayingState(boolean playing, String episodeId) {
            // Only holders whose episodeId equals the new ID are highlighted, and only when
            // playing is true. Every other holder is reset, so a stop event clears all rows.
            for (PodcastEpisodeItemViewHolder viewHolder : viewHolderSet) {
                if (playing && viewHolder.episodeId.equals(episodeId)) {
                    viewHolder.setIsPlaying(true);
                } else {
                    viewHolder.setIsPlaying(false);
                }
            }
        }

        void addViewHolder(PodcastEpisodeItemViewHolder podcastEpisodeItemViewHolder) {
            viewHolderSet.add(podcastEpisodeItemViewHolder);
        }

        /**
         * Unregisters from the play status so this object no longer receives state changes.
         */
        void remove() {
            podcastEpisodePlayStatus.removeListener(this);
        }
    }

    private void applyValues(@NonNull PodcastEpisodeItemViewHolder holder,
                             @Nullable PodcastEpisodeItemClickListener clickListener,
                             @NonNull Context context,
                             @NonNull PodcastEpisode item, int shareResId) {
        // Stored as a string so it can be compared with the play status's string ID. It is set
        // before the holder joins the set, so notifyNewPlayingState never reads a null episodeId.
        holder.episodeId = String.valueOf(item.getId());
        if (viewHolderEpisodePlayingListenerDelegate != null) {
            viewHolderEpisodePlayingListenerDelegate.addViewHolder(holder);
            holder.setIsPlaying(viewHolderEpisodePlayingListenerDelegate.isPlaying(String.valueOf(item.getId())));
        }

        // Glide loads the image only when the layout has a teaser view and the episode has an
        // image.
        if (holder.teaserImage != null && item.getPodcast_image() != null) {
            Glide.with(context).load(item.getPodcast_image()).into(holder.teaserImage);
        }

        // The duration is formatted by TextFormatUtils, and the row shows the result only when the
        // episode has a duration.
        if (holder.durationText != null && item.getDuration() != null) {
            holder.durationText.setText(TextFormatUtils.getMinutesAndSeconds(item.getDuration().longValue()));
            if (hasDurationSoundLeftDrawable()) {
                ViewUtil.setLeftDrawable(context, holder.durationText, R.drawable.ic_audio_simple);
            }
            holder.durationText.setVisibility(View.VISIBLE);
        }

        if (holder.titleText != null) {
            holder.titleText.setText(getTitle(item, context));
        }

        if (clickListener != null) {
            // The play button is shown only when the episode has a non-empty web URL. Otherwise
            // its handler is removed and it is hidden, so a recycled row cannot keep the previous
            // item's handler.
            if (holder.playButton != null && StringUtils.isNotEmpty(item.getWeb_url())) {
                holder.playButton.setOnClickListener(v -> clickListener.onPlayClicked(item));
                holder.playButton.setVisibility(View.VISIBLE);
            } else if (holder.playButton != null) {
                holder.playButton.setOnClickListener(null);
                holder.playButton.setVisibility(View.GONE);
            }
            // Tapping the title starts playback under the same web-URL condition as the play
            // button.
            if (StringUtils.isNotEmpty(item.getWeb_url())) {
                holder.titleText.setOnClickListener(v -> clickListener.onPlayClicked(item));
            } else {
                holder.titleText.setOnClickListener(null);
            }
            if (holder.shareButton != null) {
                // The share icon comes from the subclass resource and is set again on every bind.
                holder.shareButton.setImageDrawable(AppCompatResources.getDrawable(context, shareResId));
                holder.shareButton.setOnClickListener(v -> clickListener.onShareClicked(item));
            }
        }

        if (holder.dateText != null) {
            // A missing creation timestamp makes the date INVISIBLE rather than GONE, so the row
            // keeps its space.
            if (item.getCreated() != null) {
                holder.dateText.setText(TextFormatUtils.getDateString(item.getCreated().longValue()));
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.INVISIBLE);
            }
        }
        if (holder.descriptionText != null) {
            holder.descriptionText.setText(item.getDescription());
        }
        if (holder.expandButton != null && holder.descriptionGradientView != null) {
            // The threshold counts characters, not lines. For example, a 150-character description
            // is cut to 3 lines and gets the expand button and gradient, while an 80-character
            // description has both of them GONE.
            if (item.getDescription() != null  && item.getDescription().length() > 100) {
                if (holder.descriptionText != null) {
                    holder.descriptionText.setMaxLines(ITEM_MAX_LINES_COLLAPSED);
                }
                holder.expandButton.setVisibility(View.VISIBLE);
                holder.descriptionGradientView.setVisibility(View.VISIBLE);
                // Tapping either the gradient or the button expands the description.
                holder.descriptionGradientView.setOnClickListener((v) -> {
                    onExpandButtonClicked(holder);
                });
                holder.expandButton.setOnClickListener((v) -> {
                    onExpandButtonClicked(holder);
                });
            } else {
                holder.expandButton.setVisibility(View.GONE);
                holder.descriptionGradientView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overwrite episode title only.
     * @param episode episode to process
     * @param context context
     * @return default episode title
     */
    protected String getTitle(PodcastEpisode episode, Context context){
        // The default ignores the context, which is there for overrides that build the title
        // differently.
        return episode.getTitle();
    }

    /**
     * Overwrite podcast title only.
     * @param episode episode to process
     * @param context context
     * @return default episode title
     */
    protected String getPodcastTitle(PodcastEpisode episode, Context context){
        return episode.getTitle();
    }

    /**
     * Leaves the button INVISIBLE rather than GONE, so the layout around it does not shift when
     * the text expands.
     */
    private static void onExpandButtonClicked(@NonNull PodcastEpisodeItemViewHolder holder) {
        holder.descriptionGradientView.setVisibility(View.GONE);
        holder.expandButton.setVisibility(View.INVISIBLE);
        holder.descriptionText.setMaxLines(ITEM_MAX_LINES_EXPANDED);
    }

    private void collapse(@NonNull PodcastEpisodeItemViewHolder holder, int position) {
        holder.descriptionGradientView.setVisibility(View.VISIBLE);
        holder.expandButton.setVisibility(View.VISIBLE);
        holder.descriptionText.setMaxLines(ITEM_MAX_LINES_COLLAPSED);
    }

    /**
     * A subclass returns true to put the audio icon to the left of the duration text.
     */
    protected boolean hasDurationSoundLeftDrawable() {
        return false;
    }

    /**
     * The layout should contain the view IDs the holder looks up; any ID it lacks leaves that
     * field null, and binding skips it.
     */
    public abstract int getItemLayoutResId();


    /**
     * Get resource ID of share drawable resource
     *
     * @return drawable resource
     */
    @DrawableRes
    protected abstract int getShareDrawableRes();

    @VisibleForTesting
    protected static class PodcastEpisodeItemViewHolder extends RecyclerView.ViewHolder {
        ImageView teaserImage;

        TextView titleText;
        TextView durationText;
        AppCompatImageView shareButton;
        TextView dateText;
        TextView descriptionText;
        View descriptionGradientView;
        ImageView expandButton;
        ImageView playButton;
        /**
         * Set on each bind from the item ID and used to match play-state notifications.
         */
        String episodeId;

        /**
         * Each view is looked up once per holder, and an ID missing from the layout leaves its
         * field null.
         */
        public PodcastEpisodeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            teaserImage = itemView.findViewById(R.id.image_teaser);
            durationText = itemView.findViewById(R.id.text_duration);
            titleText = itemView.findViewById(R.id.text_title);
            shareButton = itemView.findViewById(R.id.button_share);
            playButton = itemView.findViewById(R.id.button_play);
            dateText = itemView.findViewById(R.id.text_date);
            descriptionText = itemView.findViewById(R.id.text_description);
            descriptionGradientView = itemView.findViewById(R.id.text_description_gradient);
            expandButton = itemView.findViewById(R.id.button_expand);
        }

        /**
         * Opaque ARGB colors used for the play-state highlight.
         */
        static final int COLOR_GREY = 0xFF808080;
        static final int COLOR_BLACK = 0xFF000000;
        static final int COLOR_DARK_RED = 0xFFB50000;

        /**
         * A playing row has a dark red title and description, and an idle row has a grey title and
         * black description.
         */
        void setIsPlaying(boolean playing) {
            if (titleText != null) {
                titleText.setTextColor(playing ? COLOR_DARK_RED : COLOR_GREY);
            }

            if (descriptionText != null) {
                descriptionText.setTextColor(!playing ? COLOR_BLACK : COLOR_DARK_RED);
            }
        }
    }
}
