/*
 * One row of the postcache table: a method, a unionId key, the cached JSON text and the time it
 * was saved. loadFromCache asks AppDatabase for a still-valid row. On a hit it gives the parsed
 * rows to the callback; otherwise it gives the callback the key under which the network result
 * should be stored.
 */
package ymz.ok619.com.bean;

import com.zalladex.base.net.JsonResponseCallback;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

import ymz.ok619.com.database.AppDatabase;

/**
 * 接口缓存（postcache 表的一行）
 */
public class ApiCache {
	private String method;
	private String unionId;
	private String value;
	private long cacheTime;

	/**
	 * 新缓存，缓存时间为当前时间
	 */
	public ApiCache(String method, String unionId, String value) {
		// The cache time is taken from System.currentTimeMillis.
		this(method, unionId, value, System.currentTimeMillis());
	}

	public ApiCache(String method, String unionId, String value, long cacheTime) {
		this.method = method;
		this.unionId = unionId;
		this.value = value;
		this.cacheTime = cacheTime;
	}

	public String getMethod() {
		return method;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getCacheTime() {
		return cacheTime;
	}

	/**
	 * 有效缓存直接交给回调并返回true；否则让回调在成功后按此键保存结果，返回false
	 */
	public static boolean loadFromCache(String method, String unionId, JsonResponseCallback cb) {
		// AppDatabase.findValidCache decides validity; a null result is a miss.
		ApiCache cache = AppDatabase.getInstance().findValidCache(method, unionId);
		if (cache != null) {
			JSONArray rows = null;
			try {
				// Text that does not parse as a JSON array leaves rows null and is treated as a
				// miss, not an error.
				rows = new JSONArray(cache.getValue());
			} catch (Exception e) {
			}
			if (rows != null) {
				cb.onCached(rows);
				return true;
			}
		}
		// On a miss the callback learns its key, so a successful response can be saved; the caller
		// still has to send the request.
		cb.setCacheKey(method, unionId);
		return false;
	}

	/**
	 * 以按参数名排序的 k=v&k=v 作为缓存键，参数表不变
	 */
	public static boolean loadFromCache(String method, Map<String, String> params, JsonResponseCallback cb) {
		StringBuilder key = new StringBuilder();
		// The TreeMap copy sorts by name, so the same parameters in any order give one key, e.g.
		// {page=2, city=x} becomes "city=x&page=2"; the caller's map is not reordered.
		for (Map.Entry<String, String> pair : new TreeMap<String, String>(params).entrySet()) {
			if (key.length() > 0) {
				key.append('&');
			}
			key.append(pair.getKey()).append('=').append(pair.getValue());
		}
		return loadFromCache(method, key.toString(), cb);
	}
}
