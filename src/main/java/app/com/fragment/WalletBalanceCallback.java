/*
 * Fills the wallet header from the first element of the response. The syxj value is formatted with
 * the 0.00 pattern and shown after a currency sign, and the txzh object is stored in the static
 * MyWalletFragment.withdrawAccount.
 */
package app.com.fragment;

import android.content.Context;
import android.text.Html;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalladex.api.StringUtils;
import com.zalladex.base.net.JsonResponseCallback;

final class WalletBalanceCallback extends JsonResponseCallback {
    final MyWalletFragment walletFragment;

    WalletBalanceCallback(MyWalletFragment walletFragment, Context context, String msg) {
        super(context, msg);
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onSuccess(JSONArray respArray) {
        try {
            JSONObject respObject = respArray.getJSONObject(0);
            double syxj = StringUtils.getDouble(respObject, "syxj");
            String syxjStr = StringUtils.formatNumber(syxj, "0.00");
            // The three nested small tags shrink the currency sign relative to the amount after
            // it.
            String htmlText = "<small><small><small>￥</small></small></small>" + syxjStr;
            walletFragment.headerText.setText(Html.fromHtml(htmlText));
            // optJSONObject returns null when txzh is missing or not an object, so withdrawAccount
            // can end up null.
            MyWalletFragment.withdrawAccount = respObject.optJSONObject("txzh");
        } catch (JSONException e) {

        }
    }
}
