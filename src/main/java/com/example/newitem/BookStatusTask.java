package com.example.newitem;

import java.util.TimerTask;

/**
 * Ticks after a drag of the note popup: 119 first (clears touching), then 120, which puts the popup
 * back and clears moving; nothing while moving is false.
 */
class BookStatusTask extends TimerTask {
    BookStatusTask(Book b) {
        book = b;
    }

    final Book book;

    @Override
    public void run() {
        if (book.touching && book.moving) {
            book.handler.sendEmptyMessage(119);

        } else if (!book.touching && book.moving) {
            book.handler.sendEmptyMessage(120);

        }
    }
}
