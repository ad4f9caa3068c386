/*
 * Click handler for linkDialog: a flag of 1 finishes the activity first, and with any flag value
 * linkDialog is then dismissed.
 */
package com.example.newitem;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    private final int finishOnClick;

    FinishOnClickListener(Learndictionary host, int finish) {
        activity = host;
        finishOnClick = finish;
    }

    final Learndictionary activity;

    @Override
    public void onClick(View v) {

        if (finishOnClick == 1) activity.finish();
        activity.linkDialog.dismiss();
    }

}
