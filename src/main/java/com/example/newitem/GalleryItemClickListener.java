/*
 * Reacts to a tap on a book in one shelf's gallery by choosing one of three dialogs. It turns the
 * shelf index and tapped position into a global code, looks up the book id, and checks slotFlags
 * and the download queue. A book that was never flagged or queued gets the download dialog when it
 * has no stored pages, or the open dialog when it has some. Any other book shows either the
 * download progress or a busy dialog. The dialog buttons get listeners holding this object, so on
 * click they read bookCode, bookId and shelfIndex as set by the most recent tap.
 */
package com.example.newitem;

import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;

import app.gallery.BookGallery;

import com.example.foxconniqdemo.R;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	final Learndictionary owner;
	/**
	 * The row's gallery, refreshed here and handed to the download handler as msg.obj.
	 */
	BookGallery gallery;
	/**
	 * Global item index plus 10000000, recomputed on each tap.
	 */
	int bookCode;// 书结合编号
	int shelfIndex;// 书架编号
	/**
	 * Looked up again on each tap and read later by the dialog listeners.
	 */
	int bookId;

	public GalleryItemClickListener(Learndictionary owner, int shelfIndex,
			BookGallery gallery)
	{
		this.owner = owner;
		bookCode = 0;
		bookId = 0;
		this.shelfIndex = shelfIndex;
		this.gallery = gallery;

	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{

		// Counts every book on earlier shelves, adds the position, then adds 10000000. E.g.
		// shelves 1 and 2 hold 5 and 3 books; shelfIndex 2 and position 1 give 9, stored as
		// 10000009.
		bookCode = 0;
		for (int i = 0; i < shelfIndex; i++)
		{
			bookCode = bookCode + owner.bookDao.countBySubject(i + 1);
		}
		bookCode = bookCode + position;
		bookCode = bookCode + 10000000;

		// Subjects are numbered from 1 in the DAO, hence shelfIndex + 1.
		bookId = owner.bookDao.getBookIdBySubject(position, shelfIndex + 1);// 读取书架中第position本书的id

		owner.selectedBookCode = bookCode;
		int id1 = owner.bookDao.getBookIdBySubject(position, shelfIndex + 1);
		System.out.println("你选 中的id为:" + id1);
		System.out.println("当前下载的id为" + owner.progressIds[0]);
		System.out.println("看下下载列表中有没有这本书:" + owner.isInDownloadList(bookId));

		// Subtracting the offset gives the global index used by slotFlags and itemStates.
		if (owner.slotFlags[bookCode - 10000000] == 0
				&& owner.isInDownloadList(bookId) == false)
		{

			// A page sum of 0 leads to the download dialog; any other value leads to the open
			// dialog.
			if (owner.bookDownDao.getSumPage(bookId) == 0)// 判断已有的书籍里面是否有这本书
			{
				System.out.println("进到无下载区了");
				owner.currentShelf = shelfIndex;
				// The gallery adapter is refreshed before the row's gallery gets this book's
				// resources.
				GalleryAdapter adapter = (GalleryAdapter) owner.galleryList
						.getAdapter();
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
				gallery.refreshAdapter(shelfIndex, position,
						owner.bookResources[shelfIndex][position]);// 刷新这本书对应的资源
				try
				{
					// 隐藏正在下载的图标
					if (owner.progressDialog.isShowing())
					{
						owner.progressDialog.dismiss();
					}
				} catch (Exception e)
				{
				}
				owner.refreshAll(0);

				gallery.setPageImages(shelfIndex,
						owner.bookDao.getFirstPagesBySubject(shelfIndex + 1));
				System.out.println("第一次的bu2.show=="
						+ owner.downloadDialog.isShowing());
				// show() is called only when the dialog is not already showing, but its content
				// and button listeners are set again on every tap.
				if (!owner.downloadDialog.isShowing())
				{
					owner.downloadDialog.show();
				}
				System.out.println("第二次的bu2.show=="
						+ owner.downloadDialog.isShowing());
				// 此处为下载书籍
				owner.downloadDialog.setCancelable(true);
				Window dialog2 = owner.downloadDialog.getWindow();

				// The window is 517 by 214 scaled by owner.scale; e.g. scale 1.5 gives 775 by 321
				// pixels.
				dialog2.setLayout((int) (517 * owner.scale),
						(int) (214 * owner.scale));

				// set the window content view
				dialog2.setContentView(R.layout.dialog2);

				ImageButton cancelButton2_1 = (ImageButton) dialog2
						.findViewById(R.id.btn_cancel2_1);
				cancelButton2_1
						.setOnClickListener(new CloseDialog2Listener(this));

				ImageButton okButton2 = (ImageButton) dialog2
						.findViewById(R.id.btn_ok2);
				okButton2
						.setOnClickListener(new GalleryDownloadConfirmListener(this));

				ImageButton cancelButton2 = (ImageButton) dialog2
						.findViewById(R.id.btn_cancel2);
				// The three buttons close the dialog, confirm the download, and read online with
				// this position.
				cancelButton2.setOnClickListener(new ReadOnlineListener(
						this, position));

			} else
			{
				// 弹出对话框Dialog5
				owner.openDialog.show();
				Window dialog5 = owner.openDialog.getWindow();
				owner.openDialog.setCancelable(true);
				dialog5.setLayout((int) (517 * owner.scale),
						(int) (214 * owner.scale));
				dialog5.setContentView(R.layout.dialog5);

				ImageButton okButton5 = (ImageButton) dialog5
						.findViewById(R.id.btn_ok5);
				okButton5.setOnClickListener(new OpenDownloadedListener(
						this, position));
				ImageButton cancelButton5 = (ImageButton) dialog5
						.findViewById(R.id.btn_cancel5);
				cancelButton5
						.setOnClickListener(new CancelDialog5Listener(this));
			}
		} else
		{
			// The book is already flagged or queued. Progress is shown when its state is 2, when
			// it heads the queue, or when the queue head is 0; otherwise the busy dialog appears.
			System.out.println("进入矿山了");
			// 正在下载或者是其他状态
			if ((owner.itemStates[bookCode - 10000000] == 2)
					|| (id1 == owner.progressIds[0])
					|| (owner.progressIds[0] == 0))
			{
				System.out.println("现在是要去显示已下载的图标");
				System.out
						.println("tashikalimitsuketaworiwa ");
				owner.showDownloadProgress(2);
			}

			else
			{
				System.out.println("现在是显示下载完的图标");

				System.out.println("2");
				owner.busyDialog.show();
				Window dialog4 = owner.busyDialog.getWindow();
				owner.busyDialog.setCancelable(true);

				dialog4.setLayout((int) (517 * owner.scale),
						(int) (214 * owner.scale));
				dialog4.setContentView(R.layout.dialog4);
				ImageButton cancelButton_dialog4 = (ImageButton) dialog4
						.findViewById(R.id.btn_cancel4);
				cancelButton_dialog4
						.setOnClickListener(new CancelDialog4Listener(this));

			}
		}
	}
}
