/*
 * Shows one row per string in a MessagePanel's messages. Each row is inflated fresh, and its text
 * size comes from the panel width and density.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.foxconniqdemo.R;

public class MessageAdapter extends BaseAdapter {
	final MessagePanel owner;
	public MessageAdapter(MessagePanel owner, Context context) {
		this.owner =  owner;
		this.context = context;
	}
	private Context context;
	public int getCount(){
		// Reads the static messages array, so the count reflects the panel built most recently.
		return owner.messages.length;
		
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
		LinearLayout plate = (LinearLayout) inflater.inflate(R.layout.listmessage, null);
		
		
	TextView text_message0 = (TextView) plate.findViewById(R.id.selectmessaget1);
	text_message0.setText(owner.messages[arg0]);
	// Size is width/50 over density: 720/50 = 14.4, and divided by 2 that gives 7.2.
	text_message0.setTextSize(((owner.width/50)/owner.scale));
	return plate;
		
		
	}
}
