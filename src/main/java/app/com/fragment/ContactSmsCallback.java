/*
 * Handles the reply to a recommend-user request. It takes the message text from the response
 * object and opens the platform SMS composer, addressed to the tapped contact's phone and
 * prefilled with that text. The listener back-reference reaches the hosting activity, which starts
 * the intent.
 */
package app.com.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalladex.base.net.JsonResponseCallback;
import com.zalladex.api.StringUtils;
import com.zalladex.view.sortlistview.ContactBean;

final class ContactSmsCallback extends JsonResponseCallback {
	final ContactItemClickListener itemClickListener;
	private final ContactBean contact;

    ContactSmsCallback(ContactItemClickListener itemClickListener, Context context, String message, ContactBean contact) {
        super(context, message);
        this.itemClickListener = itemClickListener;
        this.contact = contact;
    }

    @Override
    public final void onSuccess(JSONArray respArray) {
    	
    }
    
    @Override
    public final void onSuccessObject(JSONObject respObject) {
    	try {
			// The base handling runs first. Any exception from it or from the steps below goes to
			// onError instead of leaving the callback.
			super.onSuccessObject(respObject);
			String smsText = StringUtils.getString(respObject, "other");
			// The smsto: scheme with ACTION_SENDTO sends the intent to an SMS app, and sms_body is
			// the extra key those apps read for the prefilled message.
			Uri smsUri = Uri.parse("smsto:" + contact.getPhone());
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
			intent.putExtra("sms_body", smsText);
			itemClickListener.peopleFragment.hostActivity.startActivity(intent);
		} catch (Exception e) {
			onError(e);
		}
    }
}
