/*
 * Handles messages with what 1 from RankingFetchTask. A non-null body is stored in RankingLoader's
 * static response and the owner is told to parse and save it; a null body is dropped without any
 * feedback.
 */
package app.ranking;

import android.os.Handler;
import android.os.Message;

	class RankingHandler extends Handler {
		final RankingLoader owner;

		RankingHandler(RankingLoader owner) {
			this.owner = owner;
		}

		public void handleMessage(Message m) {
			if (m.what == 1) {
				if (m.obj != null) {
					RankingLoader.response = m.obj.toString();  
					owner.applyRanking(); 
			} 
		}
		}
	}
