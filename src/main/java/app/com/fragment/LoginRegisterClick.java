/*
 * Register button on the login page; a click opens RegisterStep1Fragment in the host activity with
 * no arguments.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 注册按钮点击
 */
final class LoginRegisterClick extends ViewClickListener {

    final LoginFragment fragment;

    LoginRegisterClick(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hostActivity.openPage(RegisterStep1Fragment.class);
    }
}
