/*
 * Lays articles out in a grid of rows for tablets, with some rows taking an ad banner. In
 * landscape the first row holds 5 articles and later rows hold 4; in portrait every row holds 3.
 * An ad row gives its first slot to a banner and so holds one article less. getCount, getItem and
 * getItemViewType share this arithmetic, and getView relies on it. The orientation, the list and
 * the ad positions are all read under one lock.
 */
package com.velneria.obveren.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.datastorage.Storage;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.activity.BaseFragmentActivity;

import java.util.List;

public class CAListingTabletAdapter extends BaseAdapter {
    private ApplicationEx appEx = null;
    private LayoutInflater mInflater;
    private OnClickListener listener = null;

    private List<ArticleObj> objList = null;
    private Byte lock = new Byte((byte) 0);

    /**
     * Slot i of a row uses entry i of each of these arrays, so all of them need five entries in
     * the same order.
     */
    private int[] panelIds = { R.id.panel1, R.id.panel2, R.id.panel3,
            R.id.panel4, R.id.panel5 };
    private int[] textIds = { R.id.text1, R.id.text2, R.id.text3, R.id.text4,
            R.id.text5 };
    private int[] datetimeIds = { R.id.datetime1, R.id.datetime2,
            R.id.datetime3, R.id.datetime4, R.id.datetime5 };
    private int[] img_playIds = { R.id.img_play1, R.id.img_play2,
            R.id.img_play3, R.id.img_play4, R.id.img_play5 };
    private int[] imgIds = { R.id.img1, R.id.img2, R.id.img3, R.id.img4,
            R.id.img5 };
    private int[] bookmarkIds = { R.id.icon_bookmark1, R.id.icon_bookmark2,
            R.id.icon_bookmark3, R.id.icon_bookmark4, R.id.icon_bookmark5 };

    /**
     * Row positions that show an ad banner.
     */
    private int[] adBannerIndexes = null;
    /**
     * Indexed first by 0 for portrait and 1 for landscape. Each inner value is an article count
     * past which one extra slot is counted for an ad.
     */
    private int[][] adBannerIndexesContentNo = null;

    private int orientation = 0;
    private String categoryName = null;

    public CAListingTabletAdapter(String categoryName,
            ApplicationEx appEx, OnClickListener listener,
            List<ArticleObj> objList) {
        super();
        this.categoryName = categoryName;
        this.appEx = appEx;
        this.listener = listener;
        this.objList = objList;
        this.mInflater = LayoutInflater.from(appEx);
    }

    public void setAdBannerIndexes(int[] adBannerIndexes,
            int[][] adBannerIndexesContentNo) {
        AppLog.log("setAdBannerIndexes:" + adBannerIndexes);
        synchronized (lock) {
            this.adBannerIndexes = adBannerIndexes;
            this.adBannerIndexesContentNo = adBannerIndexesContentNo;
        }
    }

    public void setOrientation(int orientation) {
        synchronized (lock) {
            this.orientation = orientation;
        }
    }

    public void setDataSet(List<ArticleObj> objList) {
        synchronized (lock) {
            this.objList = objList;
            super.notifyDataSetChanged();
        }
    }

    /**
     * Converts the article count into a number of rows, after adding one slot for each ad
     * threshold below the count.
     */
    @Override
    public int getCount() {
        int count = 0;
        synchronized (lock) {
            if (this.objList == null) {
                return 0;
            }

            count += this.objList.size();

            int whichContent = orientation == Configuration.ORIENTATION_LANDSCAPE ? 1
                    : 0;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape : 5 row + 4 row
                if (count <= 5) {
                    return 1;
                } else {
                    if (adBannerIndexesContentNo != null) {
                        for (int i = adBannerIndexesContentNo[whichContent].length -1; i >= 0; i--) {
                            // The count grows inside the loop, so a later threshold is compared
                            // against the raised count.
                            if (count > adBannerIndexesContentNo[whichContent][i]) {
                                count++;
                            }
                        }
                    }
                    // The first row takes 5 and the rest are rounded up by 4. For example, 14
                    // articles give 1 + 2 + 1 = 4 rows.
                    int count2 = 1 + ((count - 5) / 4)
                            + (((count - 5) % 4 != 0) ? 1 : 0);
                    return count2;
                }
            } else {
                // Portrait : 3 row
                if (adBannerIndexesContentNo != null) {
                    for (int i = adBannerIndexesContentNo[whichContent].length - 1; i >= 0; i--) {
                        // The loop runs from the last threshold to the first.
                        if (count > adBannerIndexesContentNo[whichContent][i]) {
                            count++;
                        }
                    }
                }
                // Rounds up by 3. For example, 7 articles with a threshold of 3 become 8 slots,
                // which gives 3 rows.
                int count2 = (count / 3) + ((count % 3 != 0) ? 1 : 0);
                return count2;
            }
        }
    }

    /**
     * Returns an array with the articles for one row, found by walking the earlier rows and taking
     * one away from the start offset for each ad row before this position.
     */
    @Override
    public Object getItem(int position) {
        synchronized (lock) {
            if (this.objList == null) {
                return null;
            }

            int newsoffset = 0;
            int newsindex = 0;
            int newscount = 0;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (position == 0) {
                    // Takes up to 5 articles. Below 5, size % 5 equals size.
                    newscount = (objList.size() >= 5) ? 5 : (objList.size() % 5);
                    newsindex = 0;
                } else {
                    // Without ads, row p starts at 5 + (p-1)*4. For example, row 3 with an ad at
                    // row 2 starts at 13 - 1 = 12.
                    newsoffset = 5 + ((position - 1) * 4);
                    // an ad row holds one article less
                    int rowSlots = 4;
                    if (adBannerIndexes != null) {
                        int len = adBannerIndexes.length;
                        for (int i = 0; i < len; i++) {
                            // An ad row stops the scan, because it only changes the slot count of
                            // the current row.
                            if (position == adBannerIndexes[i]) {
                                rowSlots = 3;
                                break;
                            } else if (position > adBannerIndexes[i]) {
                                newsoffset--;
                            }
                        }
                    }

                    newsindex = newsoffset;
                    // The row is cut short when fewer than rowSlots articles remain.
                    newscount = (objList.size() <= 5) ? objList.size() :
                            ((newsindex + rowSlots - 1 < objList.size()) ? rowSlots
                                    : (objList.size() - newsindex));
                }
            } else {
                // Portrait example: with an ad at row 1, rows hold articles 0-2, 3-4 and then 5-7,
                // because row 2 starts at 6 - 1 = 5.
                newsoffset = position * 3;
                // an ad row holds one article less
                int rowSlots = 3;
                if (adBannerIndexes != null) {
                    int len = adBannerIndexes.length;
                    for (int i = 0; i < len; i++) {
                        if (position == adBannerIndexes[i]) {
                            rowSlots = 2;
                            break;
                        } else if (position > adBannerIndexes[i]) {
                            newsoffset--;
                        }
                    }
                }

                newsindex = newsoffset;
                newscount = (newsindex + rowSlots - 1 < objList.size()) ? rowSlots
                        : (objList.size() - newsindex);
            }

            // A start index past the end of the list makes the count negative, and then array
            // creation throws.
            ArticleObj[] objs = new ArticleObj[newscount];
            for (int i = 0; i < objs.length; i++) {
                objs[i] = this.objList.get(newsindex + i);
            }

            return objs;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;

        synchronized (lock) {
            try {
                // The type chooses the layout: 0 and 1 are the first row, 2 and 3 are plain rows,
                // and 4 and 5 are ad rows.
                int type = getItemViewType(position);
                int count = 0;
                int offset = 0;
                if (type == 0 || type == 1) {
                    if (convertView == null) {
                        contentView = mInflater.inflate(
                                R.layout.row_programme_line1_tablet, null);
                    } else {
                        contentView = convertView;
                    }

                    offset = 0;
                } else if (type == 2 || type == 3) {
                    if (convertView == null) {
                        contentView = mInflater.inflate(
                                R.layout.row_programme_line2_tablet, null);
                    } else {
                        contentView = convertView;
                    }

                    offset = 0;
                } else if (type == 4 || type == 5) {
                    if (convertView == null) {
                        contentView = mInflater
                                .inflate(R.layout.row_programme_line2_withadv_tablet,
                                        null);
                    } else {
                        contentView = convertView;
                    }

                    LinearLayout pannel = ((LinearLayout) contentView
                            .findViewById(R.id.advpanel));
                    // The panel tag remembers which position the banner was requested for, so a
                    // recycled view that is shown again at the same position keeps its ad.
                    Integer oldpos = (Integer) pannel.getTag();
                    AppLog.log("getView[" + position + "]::oldpos=" + oldpos);
                    if (oldpos == null || oldpos != position) {
                        pannel.setTag(position);
                        requestAdBanner(pannel);
                    }

                    // the first slot of an ad row is left to the banner
                    offset = 1;
                } else {
                    contentView = convertView;
                }

                // This must agree with the slot counts in getItem: 5 for the landscape first row,
                // 4 for other landscape rows and 3 for portrait.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    count = (position == 0) ? 5 : 4;
                } else {
                    count = 3;
                }

                Object obj = getItem(position);
                if (obj != null) {
                    ArticleObj[] objs = (ArticleObj[]) obj;

                    // In an ad row, slot i shows article i-1, so slot 0 is skipped.
                    for (int i = offset; i < count; i++) {
                        View panel = (View) contentView.findViewById(panelIds[i]);

                        if ((i - offset) < objs.length) {
                            final ArticleObj item = objs[i - offset];
                            item.formatDate();

                            panel.setVisibility(View.VISIBLE);
                            panel.setOnClickListener(listener);
                            // The position tag is the row position plus the slot index, not an
                            // index into the article list.
                            panel.setTag(R.id.listitem_position, Integer.valueOf(position + i));
                            panel.setTag(item);
                            ((TextView) contentView.findViewById(textIds[i]))
                                    .setText(item.title);
                            ((TextView) contentView.findViewById(datetimeIds[i]))
                                    .setText(item.pubDate);
                            ((ImageView) contentView.findViewById(img_playIds[i]))
                                    .setVisibility(item.isVideo ? View.VISIBLE
                                            : View.GONE);

                            ImageView imageView = ((ImageView) contentView.findViewById(imgIds[i]));
                            imageView.setImageResource(R.drawable.news_placeholder);

                            Bitmap bmp = appEx.getImageCache().getGenericImage(item.thumbnail);
                            if (bmp == null) {
                                appEx.getImageCache().loadImage(item.thumbnail, this);
                            }
                            else {
                                imageView.setImageBitmap(bmp);
                            }

                            // Only the first slot of the first row shows the article's brief text.
                            if (position == 0 && i == 0) {
                                ((TextView) contentView.findViewById(R.id.desc1))
                                        .setText(item.brief);
                            }

                            boolean isBookmarked = appEx.getAPIManager().isBookmarked(
                                    item.guid);
                            ((ImageView) contentView.findViewById(bookmarkIds[i]))
                            .setImageResource(isBookmarked ? R.drawable.icon_bookmark_yellow
                                    : R.drawable.icon_bookmark_grey);
                            contentView.findViewById(bookmarkIds[i]).setTag(item);
                            contentView.findViewById(bookmarkIds[i]).setOnClickListener(
                                    listener);
                        } else {
                            // Empty slots keep their space but are hidden, and their click
                            // listener is cleared so they cannot be clicked.
                            panel.setVisibility(View.INVISIBLE);
                            panel.setOnClickListener(null);
                        }
                    }

                    return contentView;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Binding errors are printed and rethrown unchecked.
                throw new RuntimeException(e);
            }

            return contentView;
        }
    }

    /**
     * Row 0 has its own types. After that, a row counts as an ad row only if its position appears
     * in adBannerIndexes, and landscape always takes the even number of each pair.
     */
    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {

            if (position == 0) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return 0;
                } else {
                    return 1;
                }
            }

            if (adBannerIndexes == null) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return 2;
                } else {
                    return 3;
                }
            }

            int len = adBannerIndexes.length;
            for (int i = 0; i < len; i++) {
                if (position == adBannerIndexes[i]) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        return 4;
                    } else {
                        return 5;
                    }
                }
            }

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    /**
     * Pauses and then destroys the ad view held in the first child, and clears the container.
     * Destroy still runs if the pause or the cast fails.
     */
    protected void removeAdBanner(LinearLayout vwContainer) {
        if (vwContainer.getChildCount() > 0) {
            PublisherAdView currentAdView = null;
            try {
                currentAdView = (PublisherAdView)vwContainer.getChildAt(0);
                if(currentAdView != null) {
                    currentAdView.pause();
                }
            }
            catch (Exception e) {
                // the old ad view is still destroyed and removed below
            }
            finally {
                if(currentAdView != null) {
                    currentAdView.destroy();
                }
            }

            vwContainer.removeAllViews();
        }
    }


    /**
     * When the ads SDK is enabled, this replaces the container's banner with a new
     * medium-rectangle ad. Its unit is chosen by whether the category name contains "ramadan" or
     * "Ramadan". A load failure, or an SDK that is off, broadcasts EVENT_ADBANNER_FAILED with the
     * category, so a receiver can react.
     */
    protected void requestAdBanner(LinearLayout parent) {
        if (Storage.isSDKEnabled(appEx,Storage.GOOGLEADS)){
            AppLog.log("requestPublisherAdView::"+Const.DEVICETYPE);
            final PublisherAdView adView = new PublisherAdView(appEx);
            if(categoryName.contains("ramadan") || categoryName.contains("Ramadan")){
                adView.setAdUnitId("YOUR_RAMADAN_AD_UNIT_ID");
            }else {
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            }
            AppLog.log("requestPublisherAdView::YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Intent intent = new Intent("EVENT_ADBANNER_FAILED");
                    intent.putExtra("DATA_ENCATEGORY", categoryName);
                    appEx.sendBroadcast(intent);
                }

                @Override
                public void onAdLoaded() {
                }
            });
            // The old banner is destroyed before the new one is added, so the container holds at
            // most one ad view.
            removeAdBanner(parent);
            parent.addView(adView);
            Bundle bundle = BaseFragmentActivity.getBundleForCustomeLomame();
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addNetworkExtras(
                            new AdMobExtras(bundle))
                    .build();
            adView.loadAd(adRequest);
        } else {
            Intent intent = new Intent("EVENT_ADBANNER_FAILED");
            intent.putExtra("DATA_ENCATEGORY", categoryName);
            appEx.sendBroadcast(intent);
        }
    }

    /**
     * Must cover the types 0 to 5 that getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

}
