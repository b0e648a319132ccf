/*
 * For each loaded page, it sets the list's paging from the page number and total count, then
 * passes the JSON records to the fragment to display. Only onPageLoaded acts on the data, and the
 * base callback is built on the list view.
 */
package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;
import com.zalladex.base.net.JsonResponseCallback;

final class YjLogPageCallback extends JsonResponseCallback {
    final YjLogLoadListener yjLogLoader;
	private final int page;

	YjLogPageCallback(YjLogLoadListener yjLogLoader, MyListView listView, 
			String message, int page) {
		super(listView, message);
		this.yjLogLoader = yjLogLoader;
		this.page = page;
	}

    @Override
    public final void onSuccess(JSONArray respArray) {
    	
    }
    
    @Override
	public final void onPageLoaded(JSONArray respArray, int total) {
    	yjLogLoader.yjLogFragment.logList.updatePaging(page, total);
    	yjLogLoader.yjLogFragment.showRecords(respArray);
	}
}
