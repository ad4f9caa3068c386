/*
 * Gallery selection listener that GalleryAdapter installs on recycled rows. It stores the selected
 * item index in Learndictionary.selectedIndex without logging and ignores an empty selection.
 */
package com.example.newitem;

import android.view.View;
import android.widget.AdapterView;

class SelectionListener implements AdapterView.OnItemSelectedListener {
	final GalleryAdapter adapter;

	SelectionListener(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
	
		Learndictionary.selectedIndex = position;

	}

	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
