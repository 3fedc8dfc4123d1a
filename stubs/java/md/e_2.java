// Stand-in for the renamed (obfuscated) com.ethanhua.skeleton.Skeleton the app calls as md.e_2 (library not served).
package md;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class e_2 {
    /** bind(RecyclerView) */
    public static c_2.Builder a(RecyclerView recyclerView) {
        return new c_2.Builder(recyclerView);
    }

    /** bind(View) */
    public static h_2.Builder b(View view) {
        return new h_2.Builder(view);
    }
}
