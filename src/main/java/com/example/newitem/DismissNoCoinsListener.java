/*
 * Click listener that closes the host activity's noCoinsDialog; it keeps a reference to the host
 * and does nothing else.
 */
package com.example.newitem;

import android.view.View;

/**
 * Closes the noCoinsDialog when clicked.
 */
class DismissNoCoinsListener implements View.OnClickListener {
    DismissNoCoinsListener(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void onClick(View v) {
        activity.noCoinsDialog.dismiss();
    }
}
