/*
 * Runs after the server accepts a favorite toggle for the fragment's item. It patches two locally
 * cached responses so later reads match the new state. The first is the detail entry keyed by
 * "queryJyzById" and the item id, whose "other" flag is rewritten. The second is the list keyed by
 * "queryScJyz" and the user id, from which the item is removed or to which it is appended. It then
 * flips fragment.favorited and swaps the icon.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.net.JsonResponseCallback;

import app.fuel.com.R;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.database.AppDatabase;

/**
 * 收藏
 * 
 */
final class JyzFavoriteTask extends JsonResponseCallback {
    final JyzItemFragment fragment;

    JyzFavoriteTask(JyzItemFragment fragment, Context context, String message) {
        super(context, message);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONArray objects) {
        try {
            // A null result means there is no usable entry, and that cache is left untouched.
            ApiCache cache = AppDatabase.getInstance().findValidCache("queryJyzById",
                    StringUtils.getString(fragment.infoJson, "id"));
            if (cache != null) {
                JSONArray detailArray = new JSONArray(cache.getValue());
                // favorited still holds the old state at this point, so unfavoriting writes "0"
                // and favoriting writes "1".
                detailArray.getJSONObject(0).put("other", fragment.favorited ? "0" : "1");
                cache.setValue(detailArray.toString());
                AppDatabase.getInstance().savePostCache(cache);
            }
            cache = AppDatabase.getInstance().findValidCache("queryScJyz",
                    UserProfile.getUid());
            if (cache != null) {
                JSONArray scJyzArray = new JSONArray(cache.getValue());
                if (fragment.favorited) {
                    // 取消收藏:从缓存列表中移除当前加油站
                    JSONArray remaining = new JSONArray();
                    int count = scJyzArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject singleJson = scJyzArray.getJSONObject(i);
                        // Matching is by the "id" string, so every entry with the current id is
                        // dropped, not just the first.
                        if (!StringUtils.getString(singleJson, "id").equals(StringUtils.getString(fragment.infoJson, "id"))) {
                            remaining.put(singleJson);
                        }
                    }

                    cache.setValue(remaining.toString());
                } else {
                    scJyzArray.put(fragment.infoJson);
                    cache.setValue(scJyzArray.toString());
                }
                AppDatabase.getInstance().savePostCache(cache);
            }
        } catch (Exception e) {
        }
        // Reached even when a cache update threw, because the catch above swallows every
        // exception. The icon always follows the flipped flag.
        fragment.favorited = !fragment.favorited;
        if (fragment.favorited) {
            fragment.favoriteIcon.setImageResource(R.drawable.yihuanzhan);
        } else {
            fragment.favoriteIcon.setImageResource(R.drawable.shoucang);
        }
    }
}
