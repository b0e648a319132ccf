/*
 * Row tag through which ListItemAdapter exposes the favourite station JSON a row shows.
 */
package ymz.ok619.com.adapter;

import org.json.JSONObject;

/**
 * 收藏加油站行的标记
 */
public class ListItem {
	public JSONObject data;
}
