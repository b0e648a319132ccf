/*
 * Menu button handler for MainFragment. It passes the click to the host MainActivity.
 */
package app.com.fragment;

import android.view.View;

import app.fuel.com.MainActivity;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 菜单切换按钮点击事件
 */
final class MainFragmentFilterClick extends ViewClickListener {

    /**
     * Only its hostActivity is used, and it is read when the click happens.
     */
    final MainFragment fragment;

    MainFragmentFilterClick(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This toggles the menu rather than only showing it, and the host must be a MainActivity.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.hostActivity).toggleMenu();
    }
}
