/*
 * Row tag through which MapStationAdapter exposes the station JSON a row shows.
 */
package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 地图列表加油站行的标记
 */
public class ListItemTag {
	public JSONObject info;
}
