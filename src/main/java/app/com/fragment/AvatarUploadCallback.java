/*
 * Handles a successful avatar upload by storing the fragment's avatarBitmap in the shared
 * ImageLoader under the upload URL and then showing it in the fragment's avatar view. The URL is
 * built from the avatar path already saved in UserSession.profile, not from the server reply. Both
 * avatarBitmap and avatarView are read from the Ok619Fragment when the reply arrives, so they must
 * be set before the request finishes.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;
import com.zalladex.base.net.image.ImageLoader;

final class AvatarUploadCallback extends JsonResponseCallback {
	final Ok619Fragment ok619Fragment;

    AvatarUploadCallback(Ok619Fragment ok619Fragment, Context context, String msg) {
        super(context, msg);
        this.ok619Fragment = ok619Fragment;
    }

    @Override
    public final void onSuccess(JSONArray respArray) {
    	// The response body is ignored. The image path comes from the saved profile.
    	String avatarPath = UserSession.profile.getAvatar();
    	String uri = ApiClient.getUploadUrl(avatarPath);
    	ImageLoader.getInstance().putBitmap(uri, ok619Fragment.avatarBitmap);
    	// The same bitmap object is passed to the loader and then set on the view.
    	ok619Fragment.avatarView.setImageBitmap(ok619Fragment.avatarBitmap);
    }
}
