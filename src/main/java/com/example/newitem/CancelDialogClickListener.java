/*
 * Cancel button of the dialog5 window opened by DialogHandler: reloads the user marked current
 * ("y") and that user's gold and star counts into the static fields and the two counter views,
 * closes openDialog, then refreshes page 0.
 */
package com.example.newitem;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    CancelDialogClickListener(DialogHandler host) {
        dh = host;
    }

    final DialogHandler dh;

    @Override
    public void onClick(View v) {
        try {
            Learndictionary.userId = dh.activity.userMoneyDao.getUserByCurrent("y");
            Learndictionary.coins = dh.activity.userMoneyDao.getGold(Learndictionary.userId);
            Learndictionary.score = dh.activity.userMoneyDao.getStar(Learndictionary.userId);
            Learndictionary.leftCountView.setText(String.valueOf(Learndictionary.score));
            Learndictionary.rightCountView.setText(String.valueOf(Learndictionary.coins));
            dh.activity.openDialog.dismiss();
        } catch (Exception error) {

        }
        // Placed outside the try, so the refresh happens even when reloading the user throws.
        dh.activity.refreshAll(0);

    }
}
