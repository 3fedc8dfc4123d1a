// Stand-in for the renamed com.ethanhua.skeleton.RecyclerViewSkeletonScreen the app calls as md.c_2 (library not served).
package md;

import androidx.recyclerview.widget.RecyclerView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

public class c_2 extends RecyclerViewSkeletonScreen {
    c_2(Builder builder) {
        super(builder);
    }

    /** hide() */
    public void a() {
        hide();
    }

    public static class Builder extends RecyclerViewSkeletonScreen.Builder {
        Builder(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /** adapter(adapter) */
        public Builder k(RecyclerView.Adapter<?> adapter) {
            adapter(adapter);
            return this;
        }

        /** color(colorRes) */
        public Builder l(int color) {
            color(color);
            return this;
        }

        /** load(layoutId) */
        public Builder m(int layoutId) {
            load(layoutId);
            return this;
        }

        /** show() */
        public c_2 n() {
            c_2 screen = new c_2(this);
            screen.show();
            return screen;
        }
    }
}
