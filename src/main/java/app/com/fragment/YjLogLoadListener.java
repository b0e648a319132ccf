/*
 * Loads one page of the other wallet log list. execute(page) calls ApiClient.queryPagedSyls with a
 * YjLogPageCallback that carries the page number back. The no-argument execute takes no action.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;

import ymz.ok619.com.view.ActionTask;

final class YjLogLoadListener extends ActionTask {
    final MyWalletYjlogFragment yjLogFragment;

    YjLogLoadListener(MyWalletYjlogFragment yjLogFragment) {
        this.yjLogFragment = yjLogFragment;
    }

    @Override
    public final void execute() {

    }

    @Override
    public final void execute(final int page) {
        ApiClient.queryPagedSyls(page, new YjLogPageCallback(this, yjLogFragment.logList, "加载记录...", page));
    }
}
