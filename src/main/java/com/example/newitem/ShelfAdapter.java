/*
 * Lays out downloaded books three to a shelf row. The row count is fixed from owner.fileNames when
 * the adapter is built. Each row decides which of its three slots to fill by comparing against
 * bookDownDao.countBooks(), and an empty slot hides its button and shelf image. Filled slots get
 * their cover through owner.setBookImage, and every button gets click and long-click listeners
 * carrying the row position. Sizes are fractions of Learndictionary.screenHeight.
 */
package com.example.newitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.foxconniqdemo.R;

// Book Shelf Adapter
public class ShelfAdapter extends BaseAdapter
{
	/**
	 * Only its length is used here, as the row count.
	 */
	int[] ids;
	final Learndictionary owner;

	int partialRow;// 是否有不足书架的零书

	public ShelfAdapter(Learndictionary owner)
	{
		super();
		this.owner = owner;
		if (owner.fileNames != null)
		{

			partialRow = owner.fileNames.length % 3 > 0 ? 1 : 0;// 多余的不足三本的书占一行
			// Full triples plus one row for any remainder; e.g. 7 files give 7 / 3 = 2 plus 1,
			// three rows.
			ids = new int[owner.fileNames.length / 3 + partialRow];
		} else
		{
			// Without fileNames the adapter reports zero rows.
			ids = null;
			partialRow = 0;
		}
	}

	public int getCount()
	{
		return ids == null ? 0 : ids.length;
	}

	public Object getItem(int i)
	{
		return ids[i];
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int position, View convertView, ViewGroup viewparent)
	{

		LayoutInflater inflater = (LayoutInflater) this.owner
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each call inflates a new row; convertView is not used.
		View row = inflater.inflate(R.layout.shelf_list_item, null);

		ImageView button1 = (ImageView) row.findViewById(R.id.button_1);
		ImageView button2 = (ImageView) row.findViewById(R.id.button_2);
		ImageView button3 = (ImageView) row.findViewById(R.id.button_3);

		ImageView shelfImg1 = (ImageView) row.findViewById(R.id.shelfimg1);
		ImageView shelfImg2 = (ImageView) row.findViewById(R.id.shelfimg2);
		ImageView shelfImg3 = (ImageView) row.findViewById(R.id.shelfimg3);

		// Shelf images are screenHeight / 18 wide and / 35 tall, e.g. 77 by 40 at 1400 pixels.
		shelfImg1.getLayoutParams().height = (int) (Learndictionary.screenHeight / 35.0F);
		shelfImg1.getLayoutParams().width = (int) (Learndictionary.screenHeight / 18.0F);

		shelfImg2.getLayoutParams().height = (int) (Learndictionary.screenHeight / 35.0F);
		shelfImg2.getLayoutParams().width = (int) (Learndictionary.screenHeight / 18.0F);

		shelfImg3.getLayoutParams().height = (int) (Learndictionary.screenHeight / 35.0F);
		shelfImg3.getLayoutParams().width = (int) (Learndictionary.screenHeight / 18.0F);

		TextView hinttext = (TextView) row.findViewById(R.id.hinttext);
		hinttext.setPadding(0, 0, 0, (int) (Learndictionary.screenHeight / 25.0F));

		// Buttons are screenHeight / 6.5 tall, 215 at 1400 pixels.
		button1.getLayoutParams().height = (int) (Learndictionary.screenHeight / 6.5);
		button2.getLayoutParams().height = (int) (Learndictionary.screenHeight / 6.5);
		button3.getLayoutParams().height = (int) (Learndictionary.screenHeight / 6.5);

		// Slot k (0 to 2) of row p is filled when 3p + k < countBooks(); e.g. 7 books fill rows 0
		// and 1 and only the first slot of row 2.
		if ((position * 3) < this.owner.bookDownDao.countBooks())
		{
			if (position >= 3)
			{

				System.out.println("position==" + position
						+ "filestring[3*position]" + owner.fileNames[3 * position]);
			}
			// A failure to load the cover only prints a message; the slot stays visible.
			try
			{
				this.owner.setBookImage(button1,
						this.owner.fileNames[(3 * position)]);
			} catch (Exception e)
			{
				System.out.println("问1");
			}
		} else
		{
			button1.setVisibility(View.GONE);
			shelfImg1.setVisibility(View.GONE);
		}

		if ((position * 3) < this.owner.bookDownDao.countBooks() - 1)
		{
			if (position >= 3)
			{
				System.out.println("filestring[3*position+1]" + owner.fileNames[3 * position + 1]);
			}
			try
			{
				this.owner.setBookImage(button2,
						this.owner.fileNames[(3 * position + 1)]);
			} catch (Exception e)
			{
				System.out.println("问1");
			}
		} else
		{
			button2.setVisibility(View.GONE);
			shelfImg2.setVisibility(View.GONE);
		}

		if ((position * 3) < this.owner.bookDownDao.countBooks() - 2)
		{
			try
			{
				this.owner.setBookImage(button3,
						this.owner.fileNames[(3 * position + 2)]);
			} catch (Exception e)
			{
				System.out.println("问1");
			}
		} else
		{
			button3.setVisibility(View.GONE);
			shelfImg3.setVisibility(View.GONE);
		}

		// All three buttons get listeners built from the same row position, so they carry no slot
		// index.
		button1.setOnClickListener(new ShelfBookClickListener(this.owner,
				position));
		button2.setOnClickListener(new ShelfBookClickListener(this.owner,
				position));
		button3.setOnClickListener(new ShelfBookClickListener(this.owner,
				position));

		button1.setOnLongClickListener(new ShelfBookLongClickListener(
				this.owner, position));
		button2.setOnLongClickListener(new ShelfBookLongClickListener(
				this.owner, position));
		button3.setOnLongClickListener(new ShelfBookLongClickListener(
				this.owner, position));

		return row;
	}
}
