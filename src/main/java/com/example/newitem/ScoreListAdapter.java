/*
 * Lists score history rows for the Select screen. Data comes from Select.historyList through the
 * SelectClickListener that built it, and each row shows the "xingming", "score" and "game_time"
 * values.
 */
package com.example.newitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.foxconniqdemo.R;

/**
 * The row count is read live from historyList, so replacing that list changes what the list shows
 * without a new adapter.
 */
class ScoreListAdapter extends BaseAdapter {
final SelectClickListener parent;
ScoreListAdapter(SelectClickListener 	listener) {
	parent=listener;
}
	@Override
	public int getCount() {
		return parent.activity.historyList.size();
	}
	@Override
	public Object getItem(int position) {
		// No item objects are exposed; rows are built from historyList by position.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		// A new row is inflated on every call and convertView is not reused. label1 to label3 on
		// the activity are set again for each row, so afterwards they point at the last row built.
		View view = parent.activity.getLayoutInflater().inflate(R.layout.item, null);		
		parent.activity.label1 = (TextView) view.findViewById(R.id.textview9);
		parent.activity.label2 = (TextView) view.findViewById(R.id.textview99);
		parent.activity.label3 = (TextView) view.findViewById(R.id.textview999);		
		parent.activity.label1.setText(parent.activity.historyList.get(position)	.get("xingming").toString());
		parent.activity.label2.setText(parent.activity.historyList.get(position).get("score").toString());
		parent.activity.label3.setText(parent.activity.historyList.get(position).get("game_time").toString());
		// Text size is scaled by Select.scaleFactor, so a factor of 0.5 gives 22.5.
		parent.activity.label1.setTextSize(45*Select.scaleFactor);
		parent.activity.label2.setTextSize(45*Select.scaleFactor);
		parent.activity.label3.setTextSize(45*Select.scaleFactor);
		return view;
	}
}
