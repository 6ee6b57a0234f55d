/*
 * Creates a DrawingView as the fragment's whole content, plus a pen-size dialog for it, and stores
 * both in static fields that every onCreateView call replaces.
 */
package com.peldelio.mydrawingbook;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The drawing pane, drawingView, and its PEN SIZE dialog. */
public class DrawFragment extends Fragment {

	private static final String[] SIZE_NAMES = {"Small", "Medium", "Large"};
	private static final float[] SIZES = {5, 10, 25};

	static DrawingView drawingView;
	static Dialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		drawingView = new DrawingView(getActivity());
		dialog = new AlertDialog.Builder(getActivity())
				.setTitle("PEN SIZE")
				.setItems(SIZE_NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface picked, int which) {
						// which is the clicked row, so SIZES and SIZE_NAMES must keep the same
						// length and order; picking "Large" sets width 25.
						drawingView.setSize(SIZES[which]);
					}
				})
				.create();
		return drawingView;
	}
}
