/*
 * Holder for one info JSON object, for use as a view tag.
 */
package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 加油站或兴趣点行的标记
 */
public class MarkerTag {
	public JSONObject info;
}
