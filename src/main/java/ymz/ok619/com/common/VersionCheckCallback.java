/*
 * Reads the first row of a version-check response and passes its "pz" value, or null, to the
 * loader's showResult together with the report flag.
 */
package ymz.ok619.com.common;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalladex.base.net.JsonResponseCallback;

/**
 * 版本检查的回调：读取配置项的值(最新版本号)
 */
final class VersionCheckCallback extends JsonResponseCallback {
	final DataLoader loader;
	private final boolean report;

	/** 显示进度文字的检查；text为null时后台检查，不显示进度和错误 */
	VersionCheckCallback(DataLoader loader, String text, boolean report) {
		// When text is null, the base class also gets a null context instead of the loader's.
		super(text == null ? null : loader.context, text);
		this.loader = loader;
		this.report = report;
	}

	@Override
	public final void onSuccess(JSONArray rows) {
		// An empty array yields null here, so showResult then receives a null version.
		JSONObject config = rows.optJSONObject(0);
		// The null fallback means a row without a "pz" key also gives null.
		loader.showResult(config == null ? null : config.optString("pz", null), report);
	}
}
