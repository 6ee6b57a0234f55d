/*
 * Builds the letters pane in code, with no layout file: a single centred TextView showing the
 * alphabet at 48sp inside a ScrollView.
 */
package com.peldelio.mydrawingbook;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/** The pane the child copies from: the letters A to Z in large text. */
public class SeeAlphaFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		text.setText("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z");
		text.setTextSize(48);
		text.setGravity(Gravity.CENTER);
		// The ScrollView lets letters that overflow the pane at this size be scrolled into view.
		ScrollView scroll = new ScrollView(getActivity());
		scroll.addView(text);
		return scroll;
	}
}
