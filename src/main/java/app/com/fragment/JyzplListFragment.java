/*
 * Comment list for the record in infoJson. initViews sets a title with a count of 0, attaches a
 * JyzplAdapter with a JyzplListPager loader, refreshes, and wires the comment button. On the first
 * tap, onClick builds one CommentDialog from infoJson's id and a JyzplRefreshClick, and reuses it
 * on later taps. addComments appends each page of results.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;
import com.zalladex.base.BaseListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.JyzplAdapter;
import ymz.ok619.com.dialog.CommentDialog;
import ymz.ok619.com.view.MyListView;

public class JyzplListFragment extends BaseFragment {
    MyListView listView;
    private BaseListAdapter<JSONObject> adapter;
    private CommentDialog commentDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.jyzpl_list;
    }

    @Override
    public final void initViews() {
        actionBar.setTitle("查看评论(0条)");
        listView = (MyListView) rootView.findViewById(R.id.xlistView);
        adapter = new JyzplAdapter(hostActivity);
        listView.setListAdapter(adapter);
        listView.setLoader("此加油站暂无评论!", new JyzplListPager(this), true);
        listView.refresh();

        super.setClickListeners(new int[]{R.id.commentBtn});
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentBtn:
                // Created once and then kept, so the id read from infoJson on the first tap is
                // used for every later show.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(hostActivity, StringUtils.getString(infoJson, "id"), new JyzplRefreshClick(this));
                }
                commentDialog.show();
                break;
        }
    }

    public final void addComments(JSONArray items) {
        int size = items.length();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                try {
                    adapter.getItems().add(items.getJSONObject(i));
                } catch (JSONException e) {
                    // If an entry is not a JSON object, the whole list is refreshed from inside
                    // the loop. The loop then goes on adding the remaining entries.
                    listView.refresh();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
