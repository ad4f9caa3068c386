package com.example.personalcenter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows the covers of the user's studied books in the personal center's gallery, one image per
 * entry of bookBitmaps.
 */
class BookImageAdapter extends BaseAdapter {

	final PersonalCenter center;

	/**
	 * Every call reads center.bookBitmaps, so the list must be filled before the gallery asks for
	 * its count.
	 */
	BookImageAdapter(PersonalCenter instance) {
		center = instance;
	}

	@Override
	public int getCount() {
		return center.bookBitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return center.bookBitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on each call, and convertView is never reused.
		ImageView imageView = new ImageView(center);
		// 解码失败的封面为null,显示为空白
		imageView.setImageBitmap((Bitmap) center.bookBitmaps.get(position));
		return imageView;
	}
}
