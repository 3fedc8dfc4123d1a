/*
 * Keeps a percentage clamped to 0..100 and redraws on each change. It paints a full grey track
 * ring, then a red arc over it covering that share of the circle.
 */
package com.valnedor.sg.obveren.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise to a percentage (the live-stream countdown).
 */
public class CircleView extends View {
	private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int percentage = 0;

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float stroke = 6 * getResources().getDisplayMetrics().density;
		track.setStyle(Paint.Style.STROKE);
		track.setStrokeWidth(stroke);
		track.setColor(Color.LTGRAY);
		fill.setStyle(Paint.Style.STROKE);
		fill.setStrokeWidth(stroke);
		fill.setColor(Color.RED);
	}

	public void changePercentage(int percentage) {
		this.percentage = Math.max(0, Math.min(100, percentage));
		invalidate();
	}

	public int getPercentage() {
		return percentage;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The ring fits the smaller side and is inset by half the stroke so the stroke isn't
		// clipped at the edges.
		float half = track.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		bounds.set(half, half, size - half, size - half);
		canvas.drawArc(bounds, 0, 360, false, track);
		// The arc starts at -90 degrees, the top; 25 percent sweeps 90 degrees round to the right
		// side.
		canvas.drawArc(bounds, -90, 360f * percentage / 100, false, fill);
	}
}
