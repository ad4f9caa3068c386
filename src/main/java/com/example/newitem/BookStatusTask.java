package com.example.newitem;

import java.util.TimerTask;

/**
 * Sends 119 when the book is online and active, 120 when it is active but offline, and nothing
 * when it is inactive.
 */
class BookStatusTask extends TimerTask {
    BookStatusTask(Book b) {
        book = b;
    }

    final Book book;

    @Override
    public void run() {
        if (book.online && book.active) {
            book.handler.sendEmptyMessage(119);

        } else if (!book.online && book.active) {
            book.handler.sendEmptyMessage(120);

        }
    }
}
