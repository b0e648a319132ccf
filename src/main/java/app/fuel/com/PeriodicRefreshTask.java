/*
 * Posts the user info to the server with the result going to RefreshResultCallback, then schedules
 * a new copy of itself on the app handler 600000 ms (ten minutes) later, so each run queues the
 * next.
 */
package app.fuel.com;

import com.zalladex.api.ApiClient;

/**
 * 通过循环任务，刷新系统数据
 */
final class PeriodicRefreshTask implements Runnable {
	
	final QjyApp app;

	PeriodicRefreshTask(QjyApp app) {
		this.app = app;
	}

	@Override
	public final void run() {
		synchronized (app.versionName) {
			ApiClient.postUserInfo(new RefreshResultCallback(this));

			// 10分钟循环刷新一次
			app.handler.postDelayed(new PeriodicRefreshTask(app), 600000L);
		}
	}
}
