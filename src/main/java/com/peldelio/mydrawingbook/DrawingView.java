/*
 * Finger drawing surface: a touch-down starts a new Path and stores it with a copy of the current
 * pen, later events of that touch extend it with straight segments, and onDraw paints the page
 * white and then every stored path in the order it was begun. The setters change only the shared
 * pen, so they affect strokes begun afterwards, and clearScreen drops every stroke at once.
 */
package com.peldelio.mydrawingbook;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/** A white page drawn on with a finger; each stroke keeps the pen it began with. */
public class DrawingView extends View {

	private final Map<Path, Paint> strokes = new LinkedHashMap<>();
	private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path;

	public DrawingView(Context context) {
		super(context);
		pen.setColor(Color.BLACK);
		pen.setStyle(Paint.Style.STROKE);
		pen.setStrokeWidth(10);
	}

	public void setColor(int color) {
		pen.setColor(color);
	}

	/** 1 draws strokes as lines, 2 fills their shapes. */
	public void setStyle(int style) {
		// Any value other than 2, including 0, gives STROKE.
		pen.setStyle(style == 2 ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	public void setSize(float size) {
		pen.setStrokeWidth(size);
	}

	public void clearScreen() {
		strokes.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		for (Map.Entry<Path, Paint> stroke : strokes.entrySet()) {
			canvas.drawPath(stroke.getKey(), stroke.getValue());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			path = new Path();
			path.moveTo(event.getX(), event.getY());
			// Storing a copy freezes colour, width and style for this stroke; storing pen itself
			// would restyle all earlier strokes at the next setter call.
			strokes.put(path, new Paint(pen));
		} else {
			path.lineTo(event.getX(), event.getY());
		}
		invalidate();
		return true;
	}
}
