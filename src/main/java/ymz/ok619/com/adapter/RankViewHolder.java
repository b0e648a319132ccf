/*
 * Row tag through which RankAdapter exposes the ranking JSON a row shows.
 */
package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 排行行的标记（加油站）
 */
public class RankViewHolder {
	public JSONObject item;
}
