/*
 * Exposes the views of an onboarding screen: two LinearLayout bars, three buttons, a logo image,
 * an indicator RecyclerView, a skip text view and a ViewPager2 for the pages. bind takes the root
 * of an already inflated ConstraintLayout layout, looks up nine children in a fixed order, and
 * returns a binding holding them all. If any child is absent it throws a NullPointerException
 * whose message names the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout bottomBtBar;

    public final LinearLayout bottomTxtBar;

    public final Button btExplore;

    public final Button btLogin;

    public final AppCompatButton btSignup;

    public final ImageView ivLogo;

    public final RecyclerView rvIndicator;

    public final TextView tvSkip;

    public final ViewPager2 viewPagerOnBoard;

    public OnboardingBinding(ConstraintLayout rootView, LinearLayout bottomBtBar,
            LinearLayout bottomTxtBar, Button btExplore, Button btLogin, AppCompatButton btSignup,
            ImageView ivLogo, RecyclerView rvIndicator, TextView tvSkip,
            ViewPager2 viewPagerOnBoard) {
        this.rootView = rootView;
        this.bottomBtBar = bottomBtBar;
        this.bottomTxtBar = bottomTxtBar;
        this.btExplore = btExplore;
        this.btLogin = btLogin;
        this.btSignup = btSignup;
        this.ivLogo = ivLogo;
        this.rvIndicator = rvIndicator;
        this.tvSkip = tvSkip;
        this.viewPagerOnBoard = viewPagerOnBoard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnboardingBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run bottom_bt_bar, bottom_txt_bar, bt_explore, bt_login, bt_signup,
        // iv_berita_logo, rv_indicator, tv_skip, view_pager_on_board. If bt_login and tv_skip are
        // both missing, the message names bt_login, since the block is left at the first failure
        // and id still holds that value.
        missingId: {
            id = ViewIds.bottom_bt_bar;
            LinearLayout bottomBtBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBtBar == null) {
                break missingId;
            }

            id = ViewIds.bottom_txt_bar;
            LinearLayout bottomTxtBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomTxtBar == null) {
                break missingId;
            }

            id = ViewIds.bt_explore;
            // btExplore and btLogin accept any Button, while btSignup below requires an
            // AppCompatButton; a plain Button under bt_signup fails its cast with
            // ClassCastException.
            Button btExplore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btExplore == null) {
                break missingId;
            }

            id = ViewIds.bt_login;
            Button btLogin = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btLogin == null) {
                break missingId;
            }

            id = ViewIds.bt_signup;
            AppCompatButton btSignup = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btSignup == null) {
                break missingId;
            }

            // The field ivLogo is filled from the id iv_berita_logo, so a search for the field
            // name will not find the id; renaming either must keep this lookup pointing at the
            // layout's real id.
            id = ViewIds.iv_berita_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = ViewIds.rv_indicator;
            RecyclerView rvIndicator = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvIndicator == null) {
                break missingId;
            }

            id = ViewIds.tv_skip;
            TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = ViewIds.view_pager_on_board;
            // The ViewPager2 cast needs the view under view_pager_on_board to be that class or a
            // subclass.
            ViewPager2 viewPagerOnBoard = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOnBoard == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found, and throws
            // ClassCastException if the passed view is not a ConstraintLayout.
            return new OnboardingBinding((ConstraintLayout) rootView, bottomBtBar, bottomTxtBar,
                    btExplore, btLogin, btSignup, ivLogo, rvIndicator, tvSkip,
                    viewPagerOnBoard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
