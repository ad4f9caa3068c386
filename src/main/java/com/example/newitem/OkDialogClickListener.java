/*
 * OK button of the dialog5 window opened by DialogHandler message 1500: marks bookIds[index] as
 * looked at ("y") in bookDownDao, starts the Select activity, finishes and releases the current
 * one, then closes openDialog.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

class OkDialogClickListener implements View.OnClickListener {
    OkDialogClickListener(DialogHandler host, int index) {
        dh = host;
        this.index = index;
    }

    final DialogHandler dh;
    private final int index;

    @Override
    public void onClick(View v) {
        dh.activity.bookDownDao.updateIsLook(dh.activity.bookIds[index], "y");
        dh.activity.startActivity(new Intent(dh.activity, (Select.class)));
        dh.activity.finish();
        dh.activity.releaseResources();
        dh.activity.openDialog.dismiss();

    }
}
