package com.example.newitem;

import android.view.View;

/**
 * Closes the dialogJ when clicked.
 */
class DismissJbClickListener implements View.OnClickListener {
    DismissJbClickListener(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void onClick(View v) {
        activity.dialogJ.dismiss();
    }
}
