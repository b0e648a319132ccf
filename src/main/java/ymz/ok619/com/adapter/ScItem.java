/*
 * Row tag through which ScAdapter exposes the favourite station JSON a row shows.
 */
package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 收藏推送设置行的标记
 */
public class ScItem {
	public JSONObject data;
}
