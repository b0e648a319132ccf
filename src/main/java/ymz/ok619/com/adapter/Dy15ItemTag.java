package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 活动关联加油站行的标记
 */
public class Dy15ItemTag {
	public JSONObject json;
}
