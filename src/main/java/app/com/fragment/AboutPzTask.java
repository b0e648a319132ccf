package app.com.fragment;

import android.content.Context;
import android.text.Html;

import com.zalladex.api.StringUtils;
import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AboutPzTask extends JsonResponseCallback {
	final AboutFragment owner;

	AboutPzTask(AboutFragment fragment, Context ctx, String tip) {
		super(ctx, tip);
		owner = fragment;
	}

	@Override
	public final void onSuccess(JSONArray data) {
		try {
			// Only the first element is used. Its "pz" field is rendered as HTML. An empty array
			// raises JSONException, which goes to onError.
			JSONObject jsonObject = data.getJSONObject(0);
			owner.contentText.setText(Html.fromHtml(StringUtils.getString(jsonObject, "pz")));
		} catch (JSONException ex) {
			onError(ex);
		}
	}
}
