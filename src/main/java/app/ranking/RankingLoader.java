package app.ranking;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.book2.ImageLoader2;
import app.db.HotDao;
import app.store.PageState;
import com.example.database.BookPageDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class RankingLoader { 
		static String response = null;
		BookPageDao store;
		HotDao hotDao; 
		private Context context;  
		private static String url;
		private ImageLoader2 imageLoader;
		RankingFetchTask downloadTask;
		private Handler handler = new RankingHandler(this);
		
		
		
	    public RankingLoader(Context context){  
			this.context=context;
			downloadTask = new RankingFetchTask(handler);
			
			store=new BookPageDao(context);  
			hotDao=new HotDao(context); 
			imageLoader = new ImageLoader2(context);
	    }

	    
	    
	    /**
	     * Turns a JSON array into maps. Only the score field that matches "type" (1 to 4) is
	     * copied in.
	     */
	    private static ArrayList parseRanking(String jsonStr) throws JSONException {
			ArrayList list = new ArrayList(); 
			JSONArray jsonArray = new JSONArray(jsonStr);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				HashMap itemMap = new HashMap();
				// type is a string in the JSON; a non-numeric value throws NumberFormatException
				// here.
				int type = Integer.parseInt(jsonObject.getString("type"));
				
				itemMap.put("type", jsonObject.getString("type"));
				itemMap.put("bookid", jsonObject.getString("bookid"));
				itemMap.put("bookname", jsonObject.getString("bookname"));
				if(type==1){
					itemMap.put("learnhot", jsonObject.getString("learnhot"));
				}
				if(type==2){
					itemMap.put("attackhot", jsonObject.getString("attackhot"));
				}
				if(type==3){
					itemMap.put("downhot", jsonObject.getString("downhot"));
				}
				if(type==4){
					itemMap.put("totalhot", jsonObject.getString("totalhot"));
				}
				list.add(itemMap);
			}
			return list;
	}
	    
		/**
		 * Writes each ranking entry through HotDao.saveHot using PageState fields. pageCount,
		 * currentPage, fontSize and brightness hold the scores for types 1, 2, 3 and 4; the fields
		 * of the other types stay 0.
		 */
		public void applyRanking() {    
			List list = null;
			try{
				// On a parse failure list stays null and the toast below is shown instead.
				list = parseRanking(response); 
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if (list != null) { 
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					HashMap item = (HashMap) iterator.next();
					int type = Integer.parseInt(item.get("type").toString());
					PageState entry = new PageState();
					entry.setBookId(Integer.parseInt(item.get("bookid").toString()));
					entry.setTitle(item.get("bookname").toString());
					// For type 5 or any other value, all four score fields end up 0.
					if (type==1) {
						entry.setPageCount(Integer.parseInt(item.get("learnhot").toString()));
					} else {
						entry.setPageCount(0);
					}
					if (type==2) {
						entry.setCurrentPage(Integer.parseInt(item.get("attackhot").toString()));
					} else {
						entry.setCurrentPage(0);
					}
					if (type==3) {
						entry.setFontSize(Integer.parseInt(item.get("downhot").toString()));
					} else {
						entry.setFontSize(0);
					}
					if (type==4) {
						entry.setBrightness(Integer.parseInt(item.get("totalhot").toString()));
					} else {
						entry.setBrightness(0);
					}
					
					hotDao.saveHot(entry,type);  
					
				}
				
			}else{
				Toast.makeText(context,"服务器有问题,请暂时不要查看排行榜",Toast.LENGTH_SHORT).show();
			}
		}  
			
		public void requestRanking(String url) {
			RankingLoader.url = url;
			// An AsyncTask runs only once, so a second call on the same loader throws
			// IllegalStateException.
			downloadTask.execute(new String[] { url });
		}
	}
