package com.example.newitem;

/**
 * Posts an empty message every sleepInterval ms while playback runs.
 */
class ProgressTickThread extends Thread {
	
	final Book book;

	int sleepInterval = 0; // 睡眠时间间隔

	public ProgressTickThread(Book book, int sleepInterval) {
		this.book = book;
		this.sleepInterval = sleepInterval;
	}

	@Override
	public void run() {
		// The loop stops once running is cleared, the player is null, or playback stops.
		while (book.running && book.mediaPlayer != null
				&& book.mediaPlayer.isPlaying()) {
			try {
				Thread.sleep(sleepInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			book.progressHandler.sendEmptyMessage(0);
		}
	}
}
