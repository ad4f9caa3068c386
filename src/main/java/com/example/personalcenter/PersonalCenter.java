/*
 * Shows the user's profile: name, age and school fields, an introduction, coins and score, a
 * gallery of the user's book images and an avatar. A lock button handled by
 * PersonalCenterClickListener flips the unlocked flag and uses lockEditText, unlockEditText and
 * setEditMode to make the fields editable. Replacing the avatar runs through request codes shared
 * with that listener: 4 for the camera, which writes to photoFile, and 5 for a gallery pick. Both
 * lead to startCrop, whose result under code 6 is shown and saved as a JPEG to savedPhotoFile,
 * which the next onCreate loads again.
 */
package com.example.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.database.BookUpDao;
import com.example.foxconniqdemo.R;
import com.example.newitem.Learndictionary;
import dictionary.app.ServerConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalCenter extends Activity{
	private Button quitButton; // 退出按钮
	private TextView wealthView; // 显示财富的TextView
	private TextView experienceView; // 显示经验的TextView
	private LinearLayout photoResetLayout;
	private TextView nameView; //显示给用户姓名的一栏
	private TextView ageView; // 显示给用户年龄的一栏
	private TextView schoolView;//显示给用户学校的一栏
	private EditText nameEdit; // 用户姓名编辑框
	private EditText ageEdit; // 用户年龄编辑框
	private EditText schoolEdit; // 用户学校编辑框
	private float textSize; // 字体大小
	private float introTextSize;
	private ImageView profileImage;//个人头像
	ImageView lockButton; //个人介绍锁定按钮
	PopupWindow photoPopup; //弹出的popwindow
	Button takePhotoButton, pickPhotoButton, cancelButton; //popwindow的按钮
	public String userId;
	EditText introduceEdit; //个人介绍
	private Gallery lessonGallery;
	private BookUpDao studyDataSource;//数据库存储的对象
	private List bookImageNames;//图片集合
	List bookBitmaps;
	private LinearLayout contentLayout;
	private LinearLayout bottomLayout;
	private int screenWidth,screenHeight;
	private float density;
	private BaseAdapter adapter;
	private File savedPhotoFile;
	private File photoFile;
	final String quitKey = "quit.programs.uuuuuuu";
	/**
	 * True while the profile fields are editable; the lock button handler flips it.
	 */
	boolean unlocked=false;
	Intent cameraIntent;
	
	/**
	 * Builds a name from the literal IMG, an underscore and the current time to the second, plus
	 * .jpg. It is called once per onCreate, so photoFile keeps one name for the life of the
	 * activity.
	 */
	private String createPhotoFileName(){
		Date date = new Date(System.currentTimeMillis());		
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
	};
	
	/**
	 * Codes 4 and 5 come from PersonalCenterClickListener and 6 from startCrop; any other code is
	 * ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	switch (requestCode) {
	// 如果是直接从相册获取
	case 5:
		if (data != null) {
			// A picked image's URI goes straight to a 150×150 crop. A cancelled pick returns no
			// data and stops here.
			startCrop(data.getData(), 150);
		}
		break;
	// 如果是调用相机拍照时
	case 4:
		// The camera writes to photoFile through EXTRA_OUTPUT, so the result intent is not used
		// here; a cancelled shot leaves no file to crop.
		if (resultCode == RESULT_OK)
			startCrop(Uri.fromFile(photoFile), 150);
		break;
	case 6:
		if (data != null) {
			// data is null when the crop is cancelled, so the avatar stays as it was.
			saveCroppedPhoto(data);
		}
		break;
	}
	super.onActivityResult(requestCode, resultCode, data);
   }
	
	
	/**
	 * Reads the bitmap that the crop returns in the data extra, shows it, then writes it as a
	 * quality-100 JPEG to savedPhotoFile, replacing any earlier avatar. Write errors are only
	 * printed, so the new image can be on screen while the file still holds the old one.
	 */
	private void saveCroppedPhoto(Intent data) {
		Bundle extras = data.getExtras();

		if (extras != null) {

			Bitmap bitmap = extras.getParcelable("data");

			profileImage.setImageBitmap(bitmap);

			profileImage.setDrawingCacheEnabled(true);
			File photoPath = savedPhotoFile;

			if (!photoPath.getParentFile().exists())
			{
				photoPath.getParentFile().mkdirs();
			}

			BufferedOutputStream bos = null;
			try {

				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				byte[] photodata = baos.toByteArray();

				java.io.FileOutputStream fos = new java.io.FileOutputStream(

				photoPath);

				bos = new BufferedOutputStream(fos);

				bos.write(photodata);

			} catch (Exception e) {

			e.printStackTrace();

			} finally {
				try {
					if (bos != null)

						bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}
	
	/**
	 * Asks the system crop activity for a 1:1 crop scaled to size×size pixels. return-data makes
	 * it hand the bitmap back in the result extras, which saveCroppedPhoto reads under request
	 * code 6.
	 */
	private void startCrop(Uri uri,int size)
	{
		// 调用系统裁剪处理
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置可裁剪
		intent.putExtra("crop", "true");
		// 设置宽高比
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后图像大小
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		// 能够返回数据
		intent.putExtra("return-data", true);
		// 开启
		startActivityForResult(intent, 6);
	}

	/**
	 * setFilters replaces any existing filters. With the reject-all filter and no focus, neither
	 * typing nor deleting changes the text.
	 */
	void lockEditText(EditText editText){
		editText.setFilters(new InputFilter[]{ new RejectAllInputFilter(this)});;
		editText.setFocusable(false); 
		editText.setFocusableInTouchMode(false);
	}
	
	/**
	 * Switches the name, age and school fields and the photo control together; the lock listener
	 * handles the introduction field separately. Locking uses INVISIBLE, so the photo layout keeps
	 * its space, and 0x00FFFFFF has zero alpha, which makes the backgrounds transparent.
	 */
	void setEditMode(boolean b){
		if(b){
			photoResetLayout.setVisibility(View.VISIBLE);
			unlockEditText(nameEdit);
			unlockEditText(ageEdit);
			unlockEditText(schoolEdit);
			nameEdit.setBackgroundColor(Color.WHITE);
			ageEdit.setBackgroundColor(Color.WHITE);
			schoolEdit.setBackgroundColor(Color.WHITE);
		}else{
			photoResetLayout.setVisibility(View.INVISIBLE);
			lockEditText(nameEdit);
			lockEditText(ageEdit);
			lockEditText(schoolEdit);
			nameEdit.setBackgroundColor(0x00FFFFFF);
			ageEdit.setBackgroundColor(0x00FFFFFF);
			schoolEdit.setBackgroundColor(0x00FFFFFF);
		}
	}
	
	final void unlockEditText(EditText editText){
		 editText.setFilters(new InputFilter[]{ new AcceptAllInputFilter(this)});;
		 editText.setFocusable(true); 
		 editText.setFocusableInTouchMode(true);
	}
	
	/**
	 * Both branches request portrait, so a turn to landscape is turned back and the screen stays
	 * portrait. The orientation is read from the resources, not from newConfig.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if (getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center01);
		
		
		userId = Learndictionary.userId;
		savedPhotoFile = new File("mnt/sdcard/hawin/"+userId+".jpg");
		
		// 获取手机屏幕的长、宽和密度
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
		density = metrics.density;
        
		// 按屏幕宽度计算字体大小
		textSize = 35 * screenWidth / 860 / density;
		introTextSize = 30 * screenWidth / 860 / density;
        
		// Without a user id no book images load and the gallery gets a null adapter, so it shows
		// nothing.
		if(userId != null){
			bookImageNames = new ArrayList();
			bookBitmaps = new ArrayList();
			studyDataSource = new BookUpDao(this);
			bookImageNames = studyDataSource.getBookImageNames(userId);
             
			for(int i = 0; i < bookImageNames.size(); i++){
				Bitmap bitmap;
				// decodeFile returns null for a missing or unreadable file. That null is still
				// added, keeping bookBitmaps index-aligned with bookImageNames.
				bitmap = BitmapFactory.decodeFile(ServerConfig.storageDir + "/foxlearn/foxbookimg/" + bookImageNames.get(i));
				bookBitmaps.add(bitmap);
			}
             
			adapter = new BookImageAdapter(PersonalCenter.this);
             
		}else{
			adapter = null;
		}
         
		// 获取底部课程显示的Gallery
		lessonGallery = (Gallery)findViewById(R.id.myStudyLesson);
		// 获取个人信息的LinearLayout
	    contentLayout = (LinearLayout)findViewById(R.id.Linear01);
		// 获取个人财富、经验部分的linearyLayout
	    bottomLayout = (LinearLayout)findViewById(R.id.linear03);
		lessonGallery.setAdapter(adapter);
         
     
		
		// 获取退出按钮Button对象
		quitButton = (Button)findViewById(R.id.quit);
		lockButton = (ImageView)findViewById(R.id.lockbutton);
		
		profileImage = (ImageView)findViewById(R.id.perPic);
		photoResetLayout = (LinearLayout)findViewById(R.id.photoReset);
		// 获取个人信息的TextView
		nameView = (TextView)findViewById(R.id.name);
		ageView = (TextView)findViewById(R.id.age);
		schoolView = (TextView)findViewById(R.id.school);
		// 个人信息的编辑框
		nameEdit = (EditText)findViewById(R.id.name_edit);
		ageEdit = (EditText)findViewById(R.id.age_edit);
		schoolEdit = (EditText)findViewById(R.id.school_edit);
		// 设置字体大小
		nameView.setTextSize(textSize);
		ageView.setTextSize(textSize);
		schoolView.setTextSize(textSize);
		nameEdit.setTextSize(textSize);
		ageEdit.setTextSize(textSize);
		schoolEdit.setTextSize(textSize);
		
		nameEdit.setText(userId);
		
		introduceEdit = (EditText)findViewById(R.id.perIntroduce);
		lockEditText(introduceEdit);
		introduceEdit.setTextSize(introTextSize);
		// 获得个人财富、经验的TextView对象
		wealthView = (TextView)findViewById(R.id.perWealth);
		experienceView = (TextView)findViewById(R.id.perExperience);
		// 设置字体大小
		wealthView.setTextSize(textSize);
		experienceView.setTextSize(textSize);
		
		// 设置能显示经验财富的数据框
		wealthView.setText(Learndictionary.coins + ""); 
		experienceView.setText(Learndictionary.score + "");
		
		quitButton.setOnClickListener(new PersonalCenterClickListener(this));
		lockButton.setOnClickListener(new PersonalCenterClickListener(this));
		photoResetLayout.setOnClickListener(new PersonalCenterClickListener(this));
		
		// 显示已保存的头像
		if(savedPhotoFile.exists()){
			// Loads the avatar that saveCroppedPhoto wrote, from the same path as savedPhotoFile.
			Bitmap images = BitmapFactory.decodeFile("mnt/sdcard/hawin/"+userId+".jpg");

            profileImage.setImageBitmap(images);

		}
		
		// 获得弹出窗口的视图
		View popupView = LayoutInflater.from(this).inflate(R.layout.popup_photo01, null);
		// The popup fills the whole screen; the photo controls show it, and cancel dismisses it.
		photoPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// 获得弹出窗口的之间按钮
		takePhotoButton = (Button)popupView.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button)popupView.findViewById(R.id.btn_pick_photo);
		cancelButton = (Button)popupView.findViewById(R.id.btn_cancel);
		// 设置监听事件
		takePhotoButton.setOnClickListener(new PersonalCenterClickListener(this));
		pickPhotoButton.setOnClickListener(new PersonalCenterClickListener(this));
		cancelButton.setOnClickListener(new PersonalCenterClickListener(this));
		
		// The camera writes its shot into this file through EXTRA_OUTPUT, and request code 4 crops
		// it from here.
		photoFile=new File(Environment.getExternalStorageDirectory(),createPhotoFileName());
		cameraIntent =
        new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("camerasensortype", 2); // 调用前置摄像头
        cameraIntent.putExtra("autofocus", true); // 自动对焦
        cameraIntent.putExtra("fullScreen", false); // 不使用全屏
        cameraIntent.putExtra("showActionIcons", false);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));      

	}
	

	@Override
	protected void onResume() {
		Configuration configuration = new Configuration();
		// Calling this on each resume reapplies the portrait request; the new Configuration is
		// only passed on to the superclass.
		onConfigurationChanged(configuration);
		super.onResume();
	}

	
}
