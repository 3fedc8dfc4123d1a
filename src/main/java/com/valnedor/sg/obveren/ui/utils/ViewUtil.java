package com.valnedor.sg.obveren.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * View helpers of the podcast lists.
 */
public class ViewUtil {

    /** Tablets are the devices whose smallest width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Makes an item of a staggered grid span all columns. */
    public static void setFullSpan(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        } else if (params != null) {
            StaggeredGridLayoutManager.LayoutParams full = new StaggeredGridLayoutManager.LayoutParams(params);
            full.setFullSpan(true);
            view.setLayoutParams(full);
        }
    }

    /** Puts the drawable at the start of the text. */
    public static void setLeftDrawable(Context context, TextView textView, @DrawableRes int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }
}
