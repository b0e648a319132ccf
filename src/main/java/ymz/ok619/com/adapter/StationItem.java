/*
 * Row tag through which StationListAdapter exposes the station JSON a row shows.
 */
package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 首页加油站行的标记
 */
public class StationItem {
	public JSONObject info;
}
