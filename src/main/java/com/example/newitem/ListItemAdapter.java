/*
 * Supplies list rows for the books of one category, taking their ids from hotDao.getTopIds at
 * construction and storing them on the owner. Each row is inflated fresh. It gets an image picked
 * by a bookDao value for the book and a title from hotDao. Its height, padding and text size are
 * derived from the screen sizes held statically on Learndictionary.
 */
package com.example.newitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.foxconniqdemo.R;

// 书籍列表的adapter
public  class ListItemAdapter extends BaseAdapter
{
	int category;
	Context context;
	final Learndictionary owner;
	String names[] = null;

	public ListItemAdapter(Learndictionary owner, int category,
			String[] names, Context context)
	{
		super();
		this.owner = owner;
		this.category = category;
		this.context = context;
		this.names = names;
		// The row count comes from owner.bookIds, so building another adapter replaces the ids
		// this one reads.
		owner.bookIds = owner.hotDao.getTopIds(category, 0);
	}

	public int getCount()
	{

		return owner.bookIds.length;

	}

	public Object getItem(int arg0)
	{

		// Indexes names rather than bookIds, so names must be at least as long as bookIds.
		return names[arg0];

	}

	public long getItemId(int arg0)
	{

		return arg0;

	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		// category is not read again in this class after the constructor.
		category = position;
		LayoutInflater inflater = (LayoutInflater) owner
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.listph, null);
		RelativeLayout lilph = (RelativeLayout) v
				.findViewById(R.id.listph2li);
		ImageView imph = (ImageView) v.findViewById(R.id.listphimg);
		TextView hang1 = (TextView) v.findViewById(R.id.textlistph);
		// owner.nameText ends up pointing at the title view of the row built last.
		owner.nameText = (TextView) v.findViewById(R.id.listphtext);
		System.out.println("bkd.findx==" + owner.bookDao.getXuanke(owner.bookIds[position]));
		System.out.println("upnum[position]======" + owner.bookIds[position]);
		// A nonzero value is reduced by one before reaching loadBookImage and zero is passed
		// unchanged, so 0 and 1 pick the same entry.
		if (owner.bookDao.getXuanke(owner.bookIds[position]) != 0)// 设置等级图标
			owner.loadBookImage(imph, names, (owner.bookDao.getXuanke(owner.bookIds[position]) - 1));
		else
			owner.loadBookImage(imph, names, (owner.bookDao.getXuanke(owner.bookIds[position])));
		// Row height is screenHeight / 12.5, e.g. 1000 pixels give 80.
		lilph.getLayoutParams().height = (int) (Learndictionary.screenHeight / 12.5);
		owner.nameText.setText(owner.hotDao.getBookString(owner.bookIds[position]));
		owner.nameText.setPadding((int) (Learndictionary.screenWidth / 7f), 0, 0, 0);
		owner.nameText.bringToFront();// 将书名视图显示在它所处的视图层次最顶部
		System.out.println("tph.gettext=" + owner.nameText.getText());
		// Text size is screenHeight / 35 divided by density, truncated; e.g. 1400 and density 2
		// give 20.
		owner.nameText.setTextSize((int) (Learndictionary.screenHeight / 35.0F / Learndictionary.density));
		return v;

	}

}
