/*
 * Counts viewed items against a fixed total; only the viewed count can change after construction.
 */
package com.obveren.analytics.domain;

public final class ViewedPercentage {
    private final int totalItemCount;
    private int viewedItemCount;

    /**
     * Argument order is viewed, then total; nothing keeps viewed within 0..total, and no
     * percentage is computed here.
     */
    public ViewedPercentage(int viewedItemCount, int totalItemCount) {
        this.viewedItemCount = viewedItemCount;
        this.totalItemCount = totalItemCount;
    }

    public final int getTotalItemCount() {
        return this.totalItemCount;
    }

    public final int getViewedItemCount() {
        return this.viewedItemCount;
    }

    public final void setViewedItemCount(int i) {
        this.viewedItemCount = i;
    }
}
