/*
 * Redraws the third-login activity's top bar whenever the webview reports a refresh, by
 * invalidating topBarLayout.
 */
package net.velvevo.gameplatform.entry;

import net.velvevo.gameplatform.entry.view.ThirdLoginWebView.OnRefreshView;

final class TopBarRefreshListener implements OnRefreshView{
	
		TopBarRefreshListener(ThirdLoginActivity thirdloginactivity){
			activity = thirdloginactivity;
		}
		
		@Override
		public final void onRefresh() {
			activity.topBarLayout.invalidate();
		}
		
		final ThirdLoginActivity activity;
	}
