package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 修改密码提交点击
 */
final class ChangePasswordSubmitClick extends ViewClickListener {

    final ChangePasswordFragment fragment;

    ChangePasswordSubmitClick(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both fields are sent as entered, and the reply is handled by ChangePasswordSubmitCallback.
        ApiClient.changePassword(fragment.oldPasswordField.getValue(), fragment.newPasswordField.getValue(),
                new ChangePasswordSubmitCallback(this, fragment.hostActivity, "正在提交..."));
    }
}
