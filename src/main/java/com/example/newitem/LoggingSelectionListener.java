/*
 * Gallery selection listener that GalleryAdapter installs when it builds a row without a recycled
 * view or with galleryFlag 1. It logs Learndictionary.currentRow and the selected item, then
 * stores the item index in selectedIndex.
 */
package com.example.newitem;

import android.view.View;
import android.widget.AdapterView;

class LoggingSelectionListener implements AdapterView.OnItemSelectedListener {
	final GalleryAdapter adapter;

	LoggingSelectionListener(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		System.out.println("1当前选中的是第"+Learndictionary.currentRow+"行,第"+position+"项");
		
		Learndictionary.selectedIndex = position;

	}

	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}

}
