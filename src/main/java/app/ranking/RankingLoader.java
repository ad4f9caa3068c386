/*
 * Fetches a hot-books ranking from a server and stores it locally. requestRanking starts the
 * RankingFetchTask, and its reply comes back through RankingHandler. The handler sets the static
 * response and calls applyRanking, which parses the JSON array and writes each entry through
 * HotDao, or shows a toast if parsing fails. The constructor also opens BookPageDao and creates an
 * ImageLoader2, which starts its own loader thread.
 */
package app.ranking;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.book2.ImageLoader2;
import app.db.HotDao;
import app.store.RankingEntry;
import com.example.database.BookPageDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class RankingLoader { 
		/**
		 * Raw JSON from the latest fetch; RankingHandler sets it just before calling applyRanking.
		 */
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
	     * Expects a JSON array of objects with type, bookid and bookname, plus one score field
	     * chosen by type: learnhot for 1, attackhot for 2, downhot for 3 and totalhot for 4. A
	     * missing field or a non-numeric type throws and fails the whole parse. For example,
	     * {"type":"2","bookid":"9","bookname":"A","attackhot":"40"} becomes a map with those four
	     * keys, while an object with type 5 keeps only the three common keys.
	     */
	    private static ArrayList parseRanking(String jsonStr) throws JSONException {
			ArrayList list = new ArrayList(); 
			JSONArray jsonArray = new JSONArray(jsonStr);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				HashMap itemMap = new HashMap();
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
		 * Writes each ranking entry through HotDao.saveHot using RankingEntry fields. learnHot,
		 * attackHot, downHot and recommend hold the scores for types 1, 2, 3 and 4; the fields
		 * of the other types stay 0.
		 */
		public void applyRanking() {    
			List list = null;
			try{
				// Malformed JSON or a missing field lands in the catch and leaves list null, which
				// leads to the toast. An empty array gives an empty list, so nothing is saved and
				// no toast is shown.
				list = parseRanking(response); 
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if (list != null) { 
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					HashMap item = (HashMap) iterator.next();
					// bookid and the score must be integer strings; otherwise Integer.parseInt
					// throws, and this loop does not catch it.
					int type = Integer.parseInt(item.get("type").toString());
					RankingEntry entry = new RankingEntry();
					entry.setBookId(Integer.parseInt(item.get("bookid").toString()));
					entry.setTitle(item.get("bookname").toString());
					if (type==1) {
						entry.setLearnHot(Integer.parseInt(item.get("learnhot").toString()));
					} else {
						entry.setLearnHot(0);
					}
					if (type==2) {
						entry.setAttackHot(Integer.parseInt(item.get("attackhot").toString()));
					} else {
						entry.setAttackHot(0);
					}
					if (type==3) {
						entry.setDownHot(Integer.parseInt(item.get("downhot").toString()));
					} else {
						entry.setDownHot(0);
					}
					if (type==4) {
						entry.setRecommend(Integer.parseInt(item.get("totalhot").toString()));
					} else {
						entry.setRecommend(0);
					}
					
					hotDao.saveHot(entry,type);  
					
				}
				
			}else{
				// applyRanking is reached from RankingHandler, so the toast is shown on that
				// handler's thread.
				Toast.makeText(context,"服务器有问题,请暂时不要查看排行榜",Toast.LENGTH_SHORT).show();
			}
		}  
			
		public void requestRanking(String url) {
			RankingLoader.url = url;
			// AsyncTask allows execute only once per instance, and downloadTask is created once in
			// the constructor, so a second call on the same loader throws IllegalStateException.
			downloadTask.execute(new String[] { url });
		}
	}
