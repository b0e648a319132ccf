package ymz.ok619.com.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.bean.ApiCache;
import com.zalladex.api.StringUtils;

/**
 * Dictionary entries grouped by the lowercased visiontype, filled by loadDictionaries;
 * RefreshResultCallback also adds a list under dqbm + "yqzl" (not lowercased, e.g. "A1yqzl").
 */
public final class DictionaryCache {
    public static final Map<String, List<ActionItem>> dictionaries = new HashMap<String, List<ActionItem>>();

    /**
     * The lookup key is not lowercased here, so callers must pass it lowercase. Returns code
     * itself when the type or the code is unknown. code must be non-null once the type exists.
     */
    public static String translate(String visionType, String code) {
        List<ActionItem> items = dictionaries.get(visionType);
        if (items == null) {
            return code;
        }
        for (ActionItem item : items) {
            if (code.equals(item.code)) {
                return item.name;
            }
        }
        return code;
    }

    /**
     * Appends to the existing lists without clearing them, so every call adds the entries again. A
     * missing cache or bad JSON is swallowed and leaves the map as far as it got.
     */
    public static void loadDictionaries() {
        ApiCache model = AppDatabase.getInstance().findPostCache("queryDict", "");

        try {
            JSONArray items = new JSONArray(model.getValue());
            int count = items.length();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject item = items.getJSONObject(i);
                    String visionType = StringUtils.getString(item, "visiontype").toLowerCase();
                    List<ActionItem> vitems = dictionaries.get(visionType);
                    if (vitems == null) {
                        vitems = new ArrayList<ActionItem>();
                        dictionaries.put(visionType, vitems);
                    }
                    vitems.add(new ActionItem(StringUtils.getString(item, "codename"), StringUtils.getString(item, "code"),StringUtils.getInt(item, "zdxh")));
                }
            }
        } catch (Exception e) {
        }
    }
}
