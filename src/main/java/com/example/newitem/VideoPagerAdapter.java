/*
 * Feeds the book's pager with page views inflated from the view layout, sized from the screen
 * dimensions. It decides for each page whether the video surface and its control frame stay.
 * getCount also posts a message to book.handler and sets book.lin's visibility from static Book
 * state, so every count query has those side effects. After instantiateItem, book.pageView is the
 * page just built, and that page is also handed to book.pager.addPage.
 */
package com.example.newitem;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.foxconniqdemo.R;

/**
 * Pager adapter that builds one page per entry of pageUrls, each with a background and, only
 * where book.pageIndexes lists the page, a video surface and controls.
 */
class VideoPagerAdapter extends PagerAdapter {

	final Book book;
	/**
	 * One entry per page; its length is the page count, and when plist2 is null each entry is the
	 * background source for its page.
	 */
	String[] pageUrls;
	int lastPosition;

	public VideoPagerAdapter(Book book, String[] pageUrls) {
		this.book = book;
		this.pageUrls = pageUrls;
	}

	@Override
	public int getCount() {
		// Every getCount call posts a message whose what is 500, not just the first one.
		Message message = book.handler.obtainMessage();
		message.what = 500;
		book.handler.sendMessage(message);

		if (pageUrls != null) {
			// Because && binds tighter than ||, lin is shown when pendingStateS is 1. It is also
			// shown when savedPage is 0 or equals the page count while pendingStateU is 0 and
			// savedPage is neither length-2 nor 1. For example, with 10 pages, savedPage 10 and
			// pendingStateU 0, lin is visible.
			if ((Book.savedPage == pageUrls.length || Book.savedPage == 0)
					&& Book.pendingStateU == 0
					&& Book.savedPage != pageUrls.length - 2
					&& Book.savedPage != 1
					|| Book.pendingStateS == 1) {

				book.lin.setVisibility(View.VISIBLE);
			} else {

				// Otherwise lin is hidden only when pendingStateU is not 0; with pendingStateU 0,
				// its visibility is left as it was.
				if (Book.pendingStateU != 0) {
					book.lin.setVisibility(View.INVISIBLE);
				}

			}
		}
		// Outside the null check, so a null pageUrls throws here.
		return pageUrls.length;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		LayoutInflater inflater = book.getLayoutInflater();
		System.out.println("1111111111111111111111111111111");
		book.pageView = (FrameLayout) inflater.inflate(R.layout.view, null);

		final SurfaceView surfaceView = (SurfaceView) book.pageView
				.findViewById(R.id.surfaceviews);
		TextView textView = (TextView) book.pageView
				.findViewById(R.id.textview1);

		final FrameLayout frameLayout = (FrameLayout) book.pageView
				.findViewById(R.id.linear2);
		System.out.println("222222222222222222222222222222222222222222");
		textView.setBackground(book.getResources().getDrawable(
				R.drawable.back009));
		System.out.println("33333333333333333333333333333333333333333333333");
		LinearLayout linear1 = (LinearLayout) book.pageView
				.findViewById(R.id.linear1);
		LinearLayout linear3 = (LinearLayout) book.pageView
				.findViewById(R.id.frali1);
		LinearLayout linear2 = (LinearLayout) book.pageView
				.findViewById(R.id.linearview2);

		SeekBar seekBar = (SeekBar) book.pageView.findViewById(R.id.seekbar);
		book.toolButton = (ImageButton) book.pageView
				.findViewById(R.id.players1);
		// 将按钮点到最前方
		book.toolButton.bringToFront();
		// Each page's play button gets its own PagePlayClickListener, but all of them drive the
		// one MediaPlayer on book.
		book.toolButton.setOnClickListener(new PagePlayClickListener(this));
		surfaceView.setOnClickListener(new SurfaceClickListener(this));
		// Sizes scale with the screen: on a 1280 by 800 screen the seek bar is 752 wide, linear3
		// is 1066 by 200 with padding 28, 16, 35, 6, and linear1 is 1066 by 44 with a bottom
		// margin of 40.
		seekBar.getLayoutParams().width = (int) (book.screenWidth / 1.7);
		linear3.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (book.screenWidth / 1.2), (int) (book.screenHeight / 4.0F)));
		linear3.setPadding((int) (book.screenWidth / 45.0F),
				(int) (book.screenHeight / 49.5),
				(int) (book.screenWidth / 36.0F),
				(int) (book.screenHeight / 120.0F));

		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				(int) (book.screenWidth / 1.2),
				(int) (book.screenHeight / 18.0F));
		params1.setMargins(0, 0, 0, (int) (book.screenHeight / 20.0F));
		linear1.setLayoutParams(params1);

		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				(int) (book.screenWidth / 1.2),
				(int) (book.screenHeight / 26.0F));
		params3.setMargins((int) (book.screenWidth / 45.0F),
				(int) (book.screenHeight / 120.0F),
				(int) (book.screenWidth / 36.0F),
				(int) (book.screenHeight / 60.0F));

		linear2.setLayoutParams(params3);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(30);
		try {
			textView.setTextColor(Color.WHITE);
		} catch (Exception e) {
			Toast.makeText(book, " OutOfMemoryError", Toast.LENGTH_LONG).show();
		}
		// These 30s are raw pixels, unlike the screen-scaled sizes above.
		textView.setPadding(30, 30, 30, 30);

		// Pages come from plist2 (a book read online) when it is set, otherwise from pageUrls, so
		// plist2 must have at least as many entries as pageUrls.
		if (book.plist2 != null) {
			System.out.println("uristring+++++++" + Book.basePath);
			book.imageLoader.showImage(textView, book.plist2[position], 0,
					Book.basePath);
		} else {
			book.setPageBackground(textView, pageUrls[position]);
		}

		// imgCut[0] comes from the pager's current item, one-based, not from position. For a
		// neighbouring page built ahead of time, it therefore names the page being shown, not this
		// one.
		Book.imgCut[0] = book.pager.getCurrentItem() + 1;
		System.out.println("position==" + position);

		// 此页是否有视频
		int videoPage = -1;
		// pageIndexes holds one-based page numbers, hence the -1 when comparing with the
		// zero-based position; an entry 4 matches position 3 and makes videoPage 4.
		if (book.pageIndexes != null) {
			for (int i = 0; i < book.pageNames.length; i++) {
				if (position == book.pageIndexes[i] - 1) {
					videoPage = book.pageIndexes[i];
					break;
				}
			}
		}

		// videoName follows the shown page in imgCut[0], not position: it takes the matching
		// pageNames entry, or pageNames[0] when pageIndexes is non-empty and nothing matches.
		if (book.pageIndexes != null) {

			for (int j = 0; j < book.pageIndexes.length; j++) {
				if (Book.imgCut[0] == book.pageIndexes[j]) {
					book.videoName = book.pageNames[j];
					break;
				} else {
					book.videoName = book.pageNames[0];
				}
			}
		}

		if (videoPage == -1) {
			book.pageView.removeView(surfaceView);
			book.pageView.removeView(frameLayout);
		}

		System.out.println("videoss===============" + book.videoName);
		container.addView(book.pageView);

		// destroyItem later removes the view from the container only.
		book.pager.addPage(book.pageView, position);
		return book.pageView;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		lastPosition = position;
		container.removeView((View) object);
	}
	@Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view==object;
    }
}
