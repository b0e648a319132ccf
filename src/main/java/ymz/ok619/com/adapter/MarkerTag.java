package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 加油站或兴趣点行的标记，data 与 info 为同一对象
 */
public class MarkerTag {
	public JSONObject data;
	public JSONObject info;
}
