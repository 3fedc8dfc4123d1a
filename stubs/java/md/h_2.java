// Stand-in for the renamed com.ethanhua.skeleton.ViewSkeletonScreen the app calls as md.h_2 (library not served).
package md;

import android.view.View;
import com.ethanhua.skeleton.ViewSkeletonScreen;

public class h_2 extends ViewSkeletonScreen {
    h_2(Builder builder) {
        super(builder);
    }

    /** hide() */
    public void c() {
        hide();
    }

    public static class Builder extends ViewSkeletonScreen.Builder {
        Builder(View view) {
            super(view);
        }

        /** load(layoutId) */
        public Builder i(int layoutId) {
            load(layoutId);
            return this;
        }

        /** shimmer(boolean) */
        public Builder j(boolean shimmer) {
            shimmer(shimmer);
            return this;
        }

        /** color(colorRes) */
        public Builder g(int color) {
            color(color);
            return this;
        }

        /** duration(millis) */
        public Builder h(int duration) {
            duration(duration);
            return this;
        }

        /** show() */
        public h_2 k() {
            h_2 screen = new h_2(this);
            screen.show();
            return screen;
        }
    }
}
