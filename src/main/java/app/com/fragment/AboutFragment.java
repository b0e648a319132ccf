/*
 * Shows an about screen: initViews finds the content text view, then asks ApiClient for the config
 * entry "APP.QJY.ABOUT", passing an AboutPzTask bound to this fragment and its host activity along
 * with a loading message.
 */
package app.com.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.base.BaseFragment;

import app.fuel.com.R;

public class AboutFragment extends BaseFragment {
    TextView contentText;

    @Override
    public final int getLayoutId() {
        return R.layout.about;
    }

    @Override
    public final void initViews() {
        contentText = (TextView) rootView.findViewById(R.id.contentText);
        ApiClient.queryConfig("APP.QJY.ABOUT", new AboutPzTask(this,hostActivity,"加载中..."));
    }

    @Override
    public void onClick(View v) {

    }

  
}
