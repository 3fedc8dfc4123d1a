// Stand-in for com.ethanhua.skeleton.RecyclerViewSkeletonScreen (Skeleton loading views library, not served):
// no placeholder rows are drawn; hide() puts the adapter given to the builder on the list.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    protected final RecyclerView recyclerView;
    protected final RecyclerView.Adapter<?> actualAdapter;
    protected final int layoutId;
    protected final int color;
    private boolean shown;

    protected RecyclerViewSkeletonScreen(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.actualAdapter = builder.adapter;
        this.layoutId = builder.layoutId;
        this.color = builder.color;
    }

    @Override
    public void show() {
        // Only sets a flag, so the list keeps whatever adapter it has, while the library puts an
        // adapter of placeholder rows on the list.
        shown = true;
    }

    @Override
    public void hide() {
        shown = false;
        if (recyclerView != null && actualAdapter != null && recyclerView.getAdapter() != actualAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static class Builder {
        final RecyclerView recyclerView;
        RecyclerView.Adapter<?> adapter;
        int layoutId;
        int color;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
