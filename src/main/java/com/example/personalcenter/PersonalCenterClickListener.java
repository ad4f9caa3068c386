/*
 * Routes each click on the personal center screen, by view id, to the PersonalCenter it holds. It
 * quits the screen, toggles the lock state and shows or dismisses the photo popup. It also starts
 * the camera or a gallery pick with request codes 4 and 5, which PersonalCenter.onActivityResult
 * handles.
 */
package com.example.personalcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.example.foxconniqdemo.R;

class PersonalCenterClickListener implements View.OnClickListener{
	
	final PersonalCenter center;

   PersonalCenterClickListener(PersonalCenter instance) {
       center = instance;
   }

	@SuppressLint("NewApi")
	@Override
	public void onClick (View v) {
		switch (v.getId()) {
		case R.id.quit:
			center.finish();
			break;
		case R.id.lockbutton:
			// Unlocked shows the open-lock icon, and clicking again locks the fields.
			if(center.unlocked){
				center.lockEditText(center.introduceEdit);
				center.lockButton.setBackground(center.getResources().getDrawable(R.drawable.lock));
				center.unlocked=false;
			}else{
				center.lockButton.setBackground(center.getResources().getDrawable(R.drawable.lock_open));
				center.unlockEditText(center.introduceEdit);
				center.unlocked=true;
			}
			// setEditMode gets the flag just flipped, so the name, age and school fields and the
			// photo control follow the introduction field.
			center.setEditMode(center.unlocked);
			break;
		case R.id.photoReset:
			// The popup is anchored at the bottom of the window and fills the screen.
			center.photoPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_take_photo:
			
			center.startActivityForResult(center.cameraIntent, 4);
			break;
		case R.id.btn_pick_photo:
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			center.startActivityForResult(intent, 5);
			break;
		case R.id.btn_cancel:
			center.photoPopup.dismiss();
			break;
		}
	}
}
