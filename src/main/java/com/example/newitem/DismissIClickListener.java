/*
 * Click handler tied to one Learndictionary; that activity's dialogI must already exist when a
 * click arrives, since onClick dismisses it directly.
 */
package com.example.newitem;

import android.view.View;

/**
 * Closes the dialogI when clicked.
 */
class DismissIClickListener implements View.OnClickListener {
    DismissIClickListener(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void onClick(View v) {
        activity.dialogI.dismiss();
    }
}
