/*
 * Handles the refuel button on a station's fuel-record list page. It looks up a cached
 * queryYhjlList post for the current user. If one is found, it opens the add page with the
 * station's info; if not, it asks the user to go to the fuel-consumption page first.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.UserSession.UserProfile;

import ymz.ok619.com.listener.ViewClickListener;
import ymz.ok619.com.database.AppDatabase;

/**
 * 加油记录按钮点击事件处理器
 */
final class JyzItemYhListRefuelClick extends ViewClickListener {

    final JyzItemYhListFragment fragment;

    JyzItemYhListRefuelClick(JyzItemYhListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String uid = UserProfile.getUid();
        Object cache = AppDatabase.getInstance().findPostCache("queryYhjlList", uid);
        // A missing cache entry shows the confirm dialog, whose text says this account has not
        // used the fuel-consumption feature on this phone.
        if (cache == null) {
            JyzItemYhListFragment.createCallbackDialog(fragment.hostActivity, "油耗提示", "此帐号在这个手机上登录后还没有使用过油耗功能,我们将跳转到油耗页面,请确认?", new JyzItemYhListRefuelConfirm(this)).show();
        } else {
            fragment.hostActivity.openPage(YhjlAddFragment.class, fragment.infoJson);
        }
    }
}
