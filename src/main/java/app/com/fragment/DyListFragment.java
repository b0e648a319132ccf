/*
 * Shows locally stored messages of one type, configured through infoJson. initViews reads the
 * title, msgtype and icon resource, builds the adapter, registers a RefreshDyListTask loader and
 * adds a clear button handled by ClearDyClickListener. loadList appends the matching messages from
 * AppDatabase. If infoJson's "num" is positive, it also calls ApiClient.pushMessageStatus for that
 * type.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import ymz.ok619.com.adapter.DyListAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;
import ymz.ok619.com.database.AppDatabase;

public class DyListFragment extends BaseFragment implements LayoutPage {
    private MyListView listView;

    DyListAdapter adapter;
    private int iconRes;

    /**
     * Starts empty and is set from infoJson before the first refresh; loadList uses it as the
     * database filter.
     */
    String msgType = "";

    @Override
    public final int getLayoutId() {
        return R.layout.dy_list2;
    }

    @Override
    public final void initViews() {
        actionBar.setRightButton("清空", new ClearDyClickListener(this));
        listView = (MyListView) rootView.findViewById(R.id.xlistView);

        actionBar.setTitle(StringUtils.getString(infoJson, "title"));
        msgType = StringUtils.getString(infoJson, "msgtype");
        iconRes = StringUtils.getInt(infoJson, "ico");
        adapter = new DyListAdapter(hostActivity, iconRes);
        listView.setListAdapter(adapter);
        listView.setLoader("您暂无订阅消息!",new RefreshDyListTask(this));
        listView.refresh();
    }


    @Override
    public void onClick(View v) {

    }

    public final void loadList() {
        adapter.getItems().addAll(AppDatabase.getInstance().listMessages(msgType));
        adapter.notifyDataSetChanged();
        if (StringUtils.getInt(infoJson, "num") > 0) {//有未读消息时
            ApiClient.pushMessageStatus(msgType, new DyListCallback(this));
        }
    }
}
