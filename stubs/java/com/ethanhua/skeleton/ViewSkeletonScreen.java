// Stand-in for com.ethanhua.skeleton.ViewSkeletonScreen (Skeleton loading views library, not served):
// records whether the placeholder is shown; the view itself is left as it is.
package com.ethanhua.skeleton;

import android.view.View;

public class ViewSkeletonScreen implements SkeletonScreen {
    protected final View view;
    protected final int layoutId;
    protected final boolean shimmer;
    protected final int color;
    protected final int duration;
    private boolean shown;

    protected ViewSkeletonScreen(Builder builder) {
        this.view = builder.view;
        this.layoutId = builder.layoutId;
        this.shimmer = builder.shimmer;
        this.color = builder.color;
        this.duration = builder.duration;
    }

    @Override
    public void show() {
        // Only sets a flag, so the view stays on screen unchanged, while the library swaps the
        // view for the placeholder layout until hide().
        shown = true;
    }

    @Override
    public void hide() {
        shown = false;
    }

    public static class Builder {
        final View view;
        int layoutId;
        boolean shimmer = true;
        int color;
        int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
