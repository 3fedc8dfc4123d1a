/*
 * Overrides only measurement: the width comes from the parent's spec and the height is derived
 * from the drawable's intrinsic size.
 */
package com.valnedor.sg.obveren.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as wide as its parent allows, whose height follows the image's aspect ratio.
 */
public class ResizableImageView extends AppCompatImageView {

	public ResizableImageView(Context context) {
		super(context);
	}

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		// Without a drawable or a positive intrinsic width, the ratio can't be formed, so the
		// normal measurement applies. For example, a 300 px spec over a 600x400 drawable gives a
		// height of 200.
		if (d != null && d.getIntrinsicWidth() > 0) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
