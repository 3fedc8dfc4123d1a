/*
 * Feeds a list widget with one row for each article: title, date, category, video marker,
 * thumbnail and bookmark icon. All reads and writes of the list and of the orientation happen
 * under one lock, and getView calls getItem while already holding it, which the reentrant monitor
 * allows. The same click listener handles both the row panel and the bookmark icon, which carry
 * the article and its position as tags.
 */
package com.velneria.obveren.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

import java.util.List;

public class CALatestEpisodeTabletAdapter extends BaseAdapter {
    private ApplicationEx appEx = null;
    private LayoutInflater mInflater;
    private OnClickListener listener = null;

    private List<ArticleObj> objList = null;
    /**
     * Used only as the monitor for this adapter's shared state.
     */
    private Byte lock = new Byte((byte) 0);
    private int orientation = 0;

    public CALatestEpisodeTabletAdapter(ApplicationEx appEx,
            OnClickListener listener, List<ArticleObj> objList) {
        super();
        this.appEx = appEx;
        this.listener = listener;
        this.objList = objList;
        this.mInflater = LayoutInflater.from(appEx);
    }

    public void setOrientation(int orientation) {
        synchronized (lock) {
            this.orientation = orientation;
        }
    }

    /**
     * Swaps the whole list and asks the widget to redraw. A null list makes the adapter report
     * zero rows.
     */
    public void setDataSet(List<ArticleObj> objList) {
        synchronized (lock) {
            this.objList = objList;
            super.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int count = 0;

        synchronized (lock) {
            if (this.objList == null) {
                return 0;
            }

            count += this.objList.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set. A position outside the list lets List.get throw.
        synchronized (lock) {
            if (this.objList == null) {
                return null;
            }

            return this.objList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;
        AppLog.log("getView::" + position);

        synchronized (lock) {
            try {
                // Reuses a recycled row when one is given and inflates a new row otherwise, so
                // every field below must be set again each time.
                if (convertView == null) {
                    contentView = mInflater.inflate(
                            R.layout.row_latestepisodes_tablet, null);
                } else {
                    contentView = convertView;
                }

                Object obj = getItem(position);
                if (obj != null) {
                    final ArticleObj item = (ArticleObj) obj;
                    item.formatDate();

                    contentView.findViewById(R.id.panel_content)
                            .setOnClickListener(listener);
                    // The listener reads the article from the plain tag and the position from the
                    // keyed tag.
                    contentView.findViewById(R.id.panel_content).setTag(item);

                    contentView
                            .findViewById(R.id.panel_content)
                            .setTag(R.id.listitem_position, Integer.valueOf(position));

                    ((TextView) contentView.findViewById(R.id.ca_title))
                            .setText(item.title);
                    ((TextView) contentView.findViewById(R.id.ca_datetime))
                            .setText(item.pubDate);

                    AppLog.log("category::" + item.category);
                    ((ImageView) contentView.findViewById(R.id.ca_btn_videoplay))
                            .setVisibility(item.isVideo ? View.VISIBLE
                                    : View.GONE);

                    ImageView imageView = ((ImageView) contentView.findViewById(R.id.ca_img));
                    // The placeholder is set first so that a recycled row does not keep the
                    // previous thumbnail while the image is loading.
                    imageView.setImageResource(R.drawable.news_placeholder);

                    // On a cache miss the load is started with this adapter passed along, and the
                    // row keeps the placeholder for now.
                    Bitmap bmp = appEx.getImageCache().getGenericImage(item.thumbnail);
                    if (bmp == null) {
                        appEx.getImageCache().loadImage(item.thumbnail, this);
                    }
                    else {
                        imageView.setImageBitmap(bmp);
                    }

                    ((TextView) contentView.findViewById(R.id.ca_category))
                            .setText(item.category);

                    // The icon is reset to yellow or grey each time because recycled rows carry
                    // the previous state.
                    boolean isBookmarked = appEx.getAPIManager().isBookmarked(
                            item.guid);
                    ((ImageView) contentView.findViewById(R.id.icon_bookmark))
                    .setImageResource(isBookmarked ? R.drawable.icon_bookmark_yellow
                            : R.drawable.icon_bookmark_grey);
                    contentView.findViewById(R.id.icon_bookmark).setTag(item);
                    contentView.findViewById(R.id.icon_bookmark).setOnClickListener(
                            listener);

                    return contentView;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any binding error is printed and rethrown unchecked, which stops the list rather
                // than showing a half-bound row.
                throw new RuntimeException(e);
            }

            // A null item returns the view unbound.
            return contentView;
        }
    }

    /**
     * Portrait rows are type 0 and every other orientation is type 1, so recycled views are not
     * shared between orientations.
     */
    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Must match the number of distinct values that getItemViewType can return.
     */
    public int getViewTypeCount() {
        return 2;
    }

}
