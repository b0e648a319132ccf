/*
 * Receives the dictionary query response started in QjyApp.onCreate and does nothing with the
 * returned array.
 */
package app.fuel.com;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class AppDataCallback extends JsonResponseCallback {

	final QjyApp app;

	AppDataCallback(QjyApp app) {
		this.app = app;
	}

	@Override
	public final void onSuccess(JSONArray json) {}
}
