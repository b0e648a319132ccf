/*
 * Receives one page of log records. It updates the list's paging with the requested page number
 * and the total count, then has the fragment show the records. The base callback is built on the
 * list view rather than on a context.
 */
package app.com.fragment;

import org.json.JSONArray;

import ymz.ok619.com.view.MyListView;
import com.zalladex.base.net.JsonResponseCallback;

final class TxLogPageCallback extends JsonResponseCallback {
    final TxLogLoadListener txLogLoader;
	private final int page;

	TxLogPageCallback(TxLogLoadListener txLogLoader, MyListView listView, 
			String message, int page) {
		super(listView, message);
		this.txLogLoader = txLogLoader;
		this.page = page;
	}

    @Override
    public final void onSuccess(JSONArray respArray) {
    	
    }
    
    @Override
	public final void onPageLoaded(JSONArray respArray, int total) {
    	txLogLoader.txLogFragment.logList.updatePaging(page, total);
    	txLogLoader.txLogFragment.showRecords(respArray);
	}
}
