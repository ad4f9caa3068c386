package com.example.newitem;

import android.view.View;

/**
 * Reloads the flagged user's coins and score into the fields and labels. Failures are ignored, and
 * index 0 is always selected afterwards.
 */
class CancelDialogClickListener implements View.OnClickListener {
    CancelDialogClickListener(DialogHandler host) {
        dh = host;
    }

    final DialogHandler dh;

    @Override
    public void onClick(View v) {
        try {
            Learndictionary.userId = dh.activity.userStore.flagValue("y");
            Learndictionary.coins = dh.activity.userStore.coinsOf(Learndictionary.userId);
            Learndictionary.score = dh.activity.userStore.scoreOf(Learndictionary.userId);
            Learndictionary.scoreText.setText(String.valueOf(Learndictionary.score));
            Learndictionary.coinsText.setText(String.valueOf(Learndictionary.coins));
            dh.activity.bookDialog.dismiss();
        } catch (Exception error) {

        }
        dh.activity.selectIndex(0);

    }
}
