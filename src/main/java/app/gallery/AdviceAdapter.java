/*
 * Turns the single advice text held by an AdvicePanel into one list row. getView inflates a row,
 * sizes its image from the panel width and sets the text and its size from the panel's width and
 * scale. The panel builds this adapter in its constructor with itself as owner, so those fields
 * are set before any row is drawn.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.foxconniqdemo.R;

public class AdviceAdapter extends BaseAdapter{
	final AdvicePanel owner;
	public AdviceAdapter(AdvicePanel owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	private Context context;
	/**
	 * Always one row, because the panel holds a single advice text.
	 */
	public int getCount(){
		return 1;
		
	}
	public Object getItem(int index){
		return index;
		
	}
	public long getItemId(int id){
		return id;
		
	}
	public View getView( int arg0, View view,ViewGroup parent){ 
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and the view passed in is not reused.
		LinearLayout plate = (LinearLayout) inflater.inflate(R.layout.aboutwetext, null);
		  TextView advice_text = (TextView) plate.findViewById(R.id.text_advice);
		  ImageView advice_ima = (ImageView) plate.findViewById(R.id.image_advice);
		   ViewGroup.LayoutParams params = advice_ima.getLayoutParams();
		   // The image is square with side width/3.5, so a 1080-wide panel gives 1080/3.5 =
		   // 308.57, cast to 308 pixels.
		   params.height = (int)(owner.width/3.5);
		   params.width = (int)(owner.width/3.5);
		    advice_ima.setLayoutParams(params);
		    advice_text.setText(owner.adviceText);
		   // Text size is width/50 divided by density: 1080/50 = 21.6, and over density 3 that
		   // gives 7.2.
		   advice_text.setTextSize(((owner.width/50)/owner.scale));
		return plate;
			}
		}
