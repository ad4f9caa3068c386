/*
 * Shows an exam result. onCreate reads the score, elapsed time and a flag from the launching
 * Intent, then picks a pass or fail background, formats the score and coin reward, and starts the
 * entrance animations. Its two buttons hand off to ReturnClickListener and
 * ResultExitClickListener, which write the attack state through controlsDao and then finish. The
 * screen stays portrait because onResume routes through onConfigurationChanged, which requests
 * portrait whatever the current orientation.
 */
package com.example.exam;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.database.ControlsDao;
import com.example.foxconniqdemo.R;

import java.math.BigDecimal;

public class jiangbei extends Activity {
	private Intent in;
	/**
	 * Package-visible so the two click listeners can write the attack state through it.
	 */
	ControlsDao controlsDao = new ControlsDao(this);
	private String total;
	private String right;
	private String time;
	private TextView resultView;
	private ImageView imgview;
	private ImageView fbtn;
	private Animation animation;
	private Animation animation2;
	private TextView defeng_tv;
	private TextView yongshi_tv;
	private TextView jinbi_tv;
	private ImageButton imageButton2;
	/**
	 * Overwritten in onCreate by the "true" extra, or by "f" when that extra is absent.
	 */
	private String trueFlag = "s";
	private int num = 0;
	exam_main exam = new exam_main();
	private FrameLayout layout1;
	private Animation animation01;
	
	
    /**
     * Reads the activity's current configuration rather than newConfig, so the call from onResume
     * with an empty Configuration still works; both branches request portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {   
        super.onConfigurationChanged(newConfig);   
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横向   
         	
         	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         	
        }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖向   
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }   
    }   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiangbei);
		in = getIntent();
		// The total extra must be a numeric string, since Float.valueOf and BigDecimal below throw
		// on null or non-numeric text.
		total = in.getStringExtra("total");
		right = in.getStringExtra("right");
		time = in.getStringExtra("time");
		trueFlag = in.getStringExtra("true");
		
		
		if(trueFlag==null){
			trueFlag="f";
		}
		resultView = (TextView) this.findViewById(R.id.imgv2);
		System.out.println("total2==:"+total);
		// Scores under 100 swap in the fail background; 100 or more keep the layout's default.
		if(Float.valueOf(total)<100){
			resultView.setBackgroundResource(R.drawable.fail_page);
			
		}
		fbtn = (ImageView) this.findViewById(R.id.imageButton1);
		animation = AnimationUtils.loadAnimation(jiangbei.this,R.anim.scale_gz);
		animation2 = AnimationUtils.loadAnimation(jiangbei.this,R.anim.scale_gz_jiang);
		animation01 = AnimationUtils.loadAnimation(jiangbei.this,R.anim.alpha_gz);
		imgview = (ImageView) this.findViewById(R.id.imgv3);
		imageButton2 = (ImageButton) this.findViewById(R.id.imageButton2);
		defeng_tv = (TextView) this.findViewById(R.id.defeng_tv);
		yongshi_tv = (TextView) this.findViewById(R.id.yongshi_tv);
		jinbi_tv = (TextView) this.findViewById(R.id.jinbi_tv);
		layout1 = (FrameLayout)this.findViewById(R.id.frame01);
		BigDecimal decimal  = new BigDecimal( total );  
		// Rounds half up, so a total of "87.345" is shown as 87.35.
		defeng_tv.setText("得分:"+decimal.setScale(2, BigDecimal.ROUND_HALF_UP)+"分");
		yongshi_tv.setText("用时：" + time + "秒");
		// Coins need both a full score and the "true" extra equal to "1"; e.g. total "100" with
		// flag "f" shows 0 coins.
		if (Float.parseFloat(total) >= 100&&trueFlag.equals("1")) {
			jinbi_tv.setText("金币：100金币");
		}else{
			jinbi_tv.setText("金币：0金币");
		}
		layout1.startAnimation(animation2);
		imgview.startAnimation(animation);

		
		
		imageButton2.setOnClickListener(new ReturnClickListener(jiangbei.this));
		fbtn.setOnClickListener(new ResultExitClickListener(jiangbei.this));

	}

	@Override
	protected void onResume() {
		this.onConfigurationChanged(new Configuration());
		super.onResume();
	}

	@Override
	protected void onStop() {
		if(num==1){
			finish();
			System.out.println("num=="+num);
		}
		super.onStop();
		
	}
}
