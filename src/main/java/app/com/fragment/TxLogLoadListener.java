/*
 * Loads one page of wallet log records. execute(page) asks ApiClient.queryPagedSytxls for that
 * page, and TxLogPageCallback hands the result back to the fragment. The no-argument execute takes
 * no action.
 */
package app.com.fragment;

import com.zalladex.api.ApiClient;

import ymz.ok619.com.view.ActionTask;

final class TxLogLoadListener extends ActionTask {
    final MyWalletTxlogFragment txLogFragment;

    TxLogLoadListener(MyWalletTxlogFragment txLogFragment) {
        this.txLogFragment = txLogFragment;
    }

    @Override
    public final void execute() {

    }

    @Override
    public final void execute(final int page) {
        ApiClient.queryPagedSytxls(page, new TxLogPageCallback(this, txLogFragment.logList, "加载记录...", page));
    }
}
