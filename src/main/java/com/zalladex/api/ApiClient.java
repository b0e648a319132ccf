/*
 * Builds every call the app makes to its backend. Each public method checks its inputs, fills a
 * map of request fields from its arguments and UserSession.profile, and passes the map to
 * sendRequest for a form POST or to sendUploadRequest for a multipart upload. Failed checks, a
 * missing login and no network are all reported through callback.onError, and nothing is sent in
 * those cases. Before sending, the caller's fields are folded into one url-encoded string signed
 * by ParamSigner, and shared fields are added from QjyApp.instance and the profile. Several
 * read-only queries first call ApiCache.loadFromCache and stop there when it returns true.
 */
package com.zalladex.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalladex.base.net.ContextHolder;
import com.zalladex.base.net.HttpHelper;
import com.zalladex.base.net.JsonResponseCallback;
import com.zalladex.base.net.ResponseCallback;
import com.zalladex.base.net.UploadHelper;
import com.zalladex.base.net.cache.ImageCache;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.fuel.com.QjyApp;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.bean.DyItem;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.util.ParamSigner;
import ymz.ok619.com.database.AppDatabase;

public final class ApiClient {

	/**
	 * 10 * 1024 * 1024 = 10,485,760, passed to ImageCache.init as the limit argument after the
	 * package code path.
	 */
	private static final int DISK_IMG_LIMIT = 10 * 1024 * 1024;
	
	/**
	 * Android's Bitmap.compress ignores the quality value for PNG, so IMG_COMPRESS_QUALITY only
	 * has an effect if this format is changed to a lossy one.
	 */
	private static final Bitmap.CompressFormat IMG_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
	private static final int IMG_COMPRESS_QUALITY = 100;

	/**
	 * txid is appended as given, without URL-encoding, so the caller must pass a value that is
	 * already valid inside a query string.
	 */
	public static String getUploadUrl(String txid) {
		return "http://www.fuelapp.example/util/upfile?downyhtx=1&txid=" + txid;
	}
	
	// Signs the url-encoded parameters ("mm") and replaces them with the common request fields.
	private static Map<String, String> buildRequestParams(String method, Map<String, String> params) {
		// The timestamp is the signed data only when params is null. A non-null map resets data to
		// empty below, so a map whose values are all null adds no pairs.
		String data = String.valueOf(new Date().getTime());
		if (params != null) {
			data = "";
			for (Map.Entry<String, String> pair : params.entrySet()) {
				final String value = pair.getValue();
				// Null values are dropped. This is how optional arguments, such as query and
				// jyzids in searchStations, are left out of the request.
				if (value == null) continue;
				// The separator goes before every pair except the first. For example, entries
				// uid=7 and x=1.5 give "uid=7&x=1.5", in the HashMap's iteration order, which is
				// not sorted.
				if (StringUtils.isNotEmpty(data)) {
					data += "&";
				}

				try {
					// URLEncoder turns a space into "+" and non-ASCII text into percent-encoded
					// UTF-8 bytes, so "a b" is added as "a+b".
					data += pair.getKey() + "=" + URLEncoder.encode(value, "UTF-8");
				} catch (Exception e) {
				}

			}
			// The caller's map is emptied and reused as the result, so the original fields reach
			// the server only inside "mm". Callers must not rely on their map's contents after
			// sendRequest.
			params.clear();
		} else {
			// A null map is replaced by a new one, so the common fields below always have a map to
			// go into.
			params = new HashMap<String, String>();
		}
		
		// Every request reads the app version and tempid from global state, so QjyApp.instance and
		// UserSession.profile must already be set before any call is made.
		params.put("method", method);
		params.put("mm", ParamSigner.sign(data));
		params.put("ostype", "android");
		params.put("version", QjyApp.instance.versionName);
		params.put("softtype", "qjy");
		params.put("tempid", UserSession.profile.getTempId());
		
		return params;
		
	}
	
	/**
	 * Searches around the given coordinates with no name or id filter. queryStations runs the same
	 * search around the profile's stored location instead.
	 */
	public static void searchNearbyStations(double x, double y, JsonResponseCallback callback) {
		searchStations(x, y, null, null, callback);
	}
	
	private static void searchStations(double x, double y, String jyzmc, String jyzids, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("x", x + "");
		params.put("y", y + "");
		params.put("maptype", "baidu");
		
		// query and jyzids may be null. buildRequestParams drops null values, so an unfiltered
		// search sends neither field.
		params.put("query", jyzmc);
		params.put("jyzids", jyzids);
		// ccm is added only for a name search, so a nearby search and a name search build
		// different parameter sets and different cache lookups.
		if (StringUtils.isNotEmpty(jyzmc)) {
			params.put("ccm", UserSession.profile.getCcm());
		}
		
		params.put("fields", "id,name,addr,brand,defprice,sckey,distance,service,gastype,price,jyzzt,zhydqk,baidux,baiduy,plpf,jgyhjson,other");
		// The cache lookup sees the full parameter map before sendRequest clears it. When the
		// lookup returns true, no request is made.
		if (ApiCache.loadFromCache("saveSearchFjJyz2", params, callback)) return;
		sendRequest("saveSearchFjJyz2", params, callback);
	}

	/**
	 * The page size is fixed at 10, and pageIndex is sent as decimal text, so page 3 becomes "3".
	 */
	public static void queryPagedSyls(int pageIndex, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");

		sendRequest("querySyls", params, callback);
	}

	/**
	 * ContextHolder is initialised first, then the ImageCache singleton gets the package code
	 * path, the 10 MiB limit and the PNG settings defined above.
	 */
	public static void initImageCache(Context context) {
		ContextHolder.init(context);
		ImageCache imageCache = ImageCache.getInstance();
		
		imageCache.init(context, context.getPackageCodePath(), DISK_IMG_LIMIT, IMG_COMPRESS_FORMAT, IMG_COMPRESS_QUALITY);
		
	}
	
	/**
	 * The avatar travels as the multipart field "pic". buildMultipartParams passes bitmaps through
	 * and keeps them out of the signed string.
	 */
	public static void uploadAvatar(Bitmap tx, JsonResponseCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pic", tx);
		params.put("uid", UserSession.profile.getUid());
		sendUploadRequest("updateYhtx", params, callback);
	}
	
	/**
	 * Sends uid together with the profile's push channel and user ids. Any of these that is null
	 * is dropped before signing.
	 */
	public static void logout(ResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("channelid", UserSession.profile.getPushChannelId());
		params.put("userid", UserSession.profile.getPushUserId());
		sendRequest("loginOut", params, callback);
	}

	/**
	 * The cache is checked by method name and uid before any parameters are built, so a hit does
	 * no map work and sends nothing.
	 */
	public static void queryFavoriteStations(JsonResponseCallback callback) {
		if (ApiCache.loadFromCache("queryScJyz", UserSession.profile.getUid(), callback)) return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("fields", "id,name,addr,brand,defprice,sckey,plpf,other,gastype,price");
		sendRequest("queryScJyz", params, callback);
	}

	/**
	 * Comments are paged 5 at a time, unlike the 10 used by the other paged queries here.
	 */
	public static void queryStationComments(String jyzid, int pageIndex, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jyzid", jyzid);
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", 5 + "");
		sendRequest("queryJyzpl", params, callback);
	}

	public static void submitFeedback(String content, Bitmap pic, JsonResponseCallback callback) {
		// Empty content fails through the callback and nothing is sent. pic may be null; it is
		// then dropped, and the feedback goes without an image.
		if (StringUtils.isEmpty(content)) {
			callback.onError(new Throwable("请输入您要反馈内容!"));
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		// A fixed suffix is appended to the feedback text before it is signed.
		params.put("nr", content + "---来自android");
		params.put("jylx", "qjy");
		params.put("pic", pic);
		params.put("uid", UserSession.profile.getUid());
		params.put("yhm", UserSession.profile.getUserName());

		sendUploadRequest("saveYj", params, callback);
	}

	/**
	 * Unlike the request methods, this has no network check. The resolved URL goes straight to
	 * HttpHelper.download, with a listener bound to the given view.
	 */
	public static void loadImage(String imgUrl, ImageView iv) {
		HttpHelper.download(resolveImageUrl(imgUrl), new ImageLoadListener(iv));
	}

	public static void changeUsername(String newUsername, ResponseCallback callback) {
		// An empty name fails through the callback before uid is read or any request is built.
		if (StringUtils.isEmpty(newUsername)) {
			callback.onError(new Throwable("请新的用户名!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("yhm", newUsername);
		sendRequest("changeYhm", params, callback);
	}

	public static void queryStationById(String stationId, JsonResponseCallback callback) {
		// The result is cached per station id, and the lookup runs before any parameters are
		// built.
		if (ApiCache.loadFromCache("queryJyzById", stationId, callback)) return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("jyzid", stationId);
		sendRequest("queryJyzById", params, callback);
	}

	/**
	 * score is sent as decimal text, so 4 becomes "4"; its range is not checked here. Only content
	 * is validated.
	 */
	public static void submitStationComment(String jyzid, String content, int score, JsonResponseCallback callback) {
		if (StringUtils.isEmpty(content)) {
			callback.onError(new Throwable("请输入您的评论内容!"));
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("jyzid", jyzid);
		params.put("pl", content);
		params.put("zpf", score + "");
		params.put("uid", UserSession.profile.getUid());
		sendRequest("createJyzpl", params, callback);
	}

	/**
	 * Only price is validated; jyzid and upImg pass through as given. addr is null, so
	 * submitPriceReport leaves it out.
	 */
	public static void submitPriceCorrection(String jyzid, String price, Bitmap upImg, JsonResponseCallback callback) {
		if (StringUtils.isEmpty(price)) {
			callback.onError(new Throwable("请输入您要纠错的油价!"));
			return;
		}

		submitPriceReport(jyzid, price, upImg, null, callback);
	}
	
	/**
	 * Shared by price and location corrections, each optional field is added only when present. A
	 * location correction sends just jyzid, addr and uid. A price correction without a photo sends
	 * jyzid, jgdata and uid.
	 */
	private static void submitPriceReport(String jyzid, String jgdata, Bitmap upImg, String addr, JsonResponseCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("jyzid", jyzid);
		if (upImg != null) params.put("pic", upImg);
		if (StringUtils.isNotEmpty(jgdata)) params.put("jgdata", jgdata);
		if (StringUtils.isNotEmpty(addr)) params.put("addr", addr);
		
		params.put("uid", UserSession.profile.getUid());
		
		sendUploadRequest("saveTgjg", params, callback);
	}

	public static void login(String username, String password, ResponseCallback callback) {
		// Both username and password must be non-empty. The profile's push channel and user ids
		// are sent along with the credentials.
		if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
			callback.onError(new Throwable("请输入手机号和登录密码!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("yhm", username);
		params.put("kl", password);
		params.put("channelid", UserSession.profile.getPushChannelId());
		params.put("userid", UserSession.profile.getPushUserId());
		sendRequest("login", params, callback);
	}

	/**
	 * yzmtype is fixed at "2" here, while checkSmsCode and sendSmsCode take it from the caller.
	 */
	public static void changeBindPhone(String phoneNumber, String smsCode, JsonResponseCallback callback) {
		if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(smsCode)) {
			callback.onError(new Throwable("请输入您的手机号和短信验证码!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("yzmtype", "2");
		params.put("sjhm", phoneNumber);
		params.put("yzm", smsCode);
		params.put("uid", UserSession.profile.getUid());
		sendRequest("changeBdSjhm", params, callback);
	}

	public static void checkSmsCode(String type, String phoneNumber, String smsCode, ResponseCallback callback) {
		if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(smsCode)) {
			callback.onError(new Throwable("请输入您的手机号和短信验证码!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("yzmtype", type);
		params.put("sjhm", phoneNumber);
		params.put("yzm", smsCode);
		params.put("uid", UserSession.profile.getUid());
		sendRequest("checkAppYzm", params, callback);
	}

	/**
	 * The brand goes under the key "breadname". The cache is checked with all three values, so
	 * each optype, brand and style combination has its own lookup.
	 */
	public static void queryCarModelDict(String optype, String brandName, String stylename, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("optype", optype);
		params.put("breadname", brandName);
		params.put("stylename", stylename);
		if (ApiCache.loadFromCache("queryClxhDict", params, callback)) return;
		
		sendRequest("queryClxhDict", params, callback);
	}

	/**
	 * The checks run in order and stop at the first empty field. With both the bank code and the
	 * amount missing, only the bank message is reported. The amount is sent as the text given,
	 * without numeric parsing.
	 */
	public static void submitWithdraw(String bankCode, 
			String accountNumber, String accountHolderName, String withdrawAmount, JsonResponseCallback callback) {

		if (StringUtils.isEmpty(bankCode)) {
			callback.onError(new Throwable("请选择银行!"));
			return;
		}

		if (StringUtils.isEmpty(accountNumber)) {
			callback.onError(new Throwable("请输入银行帐号!"));
			return;
		}

		if (StringUtils.isEmpty(accountHolderName)) {
			callback.onError(new Throwable("请输入开户姓名!"));
			return;
		}
		
		if (StringUtils.isEmpty(withdrawAmount)) {
			callback.onError(new Throwable("请输入提现金额!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("blankno", accountNumber);
		params.put("blankcode", bankCode);
		params.put("xm", accountHolderName);
		params.put("je", withdrawAmount);
		params.put("uid", UserSession.profile.getUid());
		
		sendRequest("saveTxjl", params, callback);
	}

	public static void register(String phoneNumber, String smsCode,
				String password, String username, String referrerPhone, ResponseCallback callback) {

		// Only the phone number and password are required. A null smsCode, username or
		// referrerPhone is dropped by buildRequestParams.
		if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(password)) {
			callback.onError(new Throwable("请输入您的手机号和登录密码!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("sjhm", phoneNumber);
		params.put("yzm", smsCode);
		params.put("kl", password);
		params.put("yhm", username);
		params.put("tjm", referrerPhone);
		params.put("ccm", UserSession.profile.getCcm());
		
		sendRequest("register", params, callback);
	}

	/**
	 * Only the plate number is validated. Every other argument, including upImg, may be null and
	 * is then left out of the upload.
	 */
	public static void saveVehicle(String plateNumber, String platePrefix,
		String carCode, String modelDictId, String modelName,
		String displacement, String displacementUnit, String transmissionType, 
				Bitmap upImg, JsonResponseCallback callback) {

		if (StringUtils.isEmpty(plateNumber)) {
			callback.onError(new Throwable("请输入车辆车牌号!"));
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pic", upImg);
		params.put("cph", plateNumber);
		params.put("cpsz", platePrefix);
		params.put("clid", carCode);
		params.put("dictid", modelDictId);
		params.put("name", modelName);
		params.put("pl", displacement);
		params.put("pldw", displacementUnit);
		params.put("dclx", transmissionType);
		params.put("uid", UserSession.profile.getUid());

		sendUploadRequest("saveWdcl", params, callback);
	}
	
	private static void sendRequest(String method, Map<String, String> params, ResponseCallback callback) {

		// The network check runs before buildRequestParams. When offline, the caller's map is left
		// intact and onError is called directly on the calling thread.
		if (!StringUtils.isNetworkAvailable(QjyApp.instance)) {
			callback.onError(new Throwable("没有可用网络,请检查网络是否打开!"));
			return;
		}

		// Every form request goes to the same endpoint, and the operation is selected only by the
		// "method" field.
		HttpHelper.post("http://www.fuelapp.example/app.do", buildRequestParams(method, params), callback);
	}

	public static void saveFuelRecord(Yhjl jlBean, 
					Bitmap upImg, JsonResponseCallback callback) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", UserSession.profile.getUid());
		// jlid is included only when the record already has one.
		if (StringUtils.isNotEmpty(jlBean.getJlid())) {
			params.put("jlid", jlBean.getJlid());
		}
		
		params.put("clxh", jlBean.getClxh());
		
		params.put("lcds", jlBean.getLcds() + "");
		params.put("yqbm", jlBean.getYqbm());
		params.put("zje", jlBean.getZje() + "");
		params.put("dj", jlBean.getDj() + "");
		params.put("jyl", jlBean.getJyl() + "");
		
		params.put("jyrq", jlBean.getJyrq());
		params.put("jyzid", jlBean.getJyzid());
		params.put("bz", "android去加油" + QjyApp.instance.versionName);
		params.put("hjbm", "0");
		
		// requesthd is set only when there is both an image and an existing jlid. A new record
		// with an image, or an edit without one, omits it.
		if (upImg != null) {
			params.put("pic", upImg);
			if (StringUtils.isNotEmpty(jlBean.getJlid())) {
				params.put("requesthd", "1");
			}
		}

		params.put("ccm", UserSession.profile.getCcm());
		
		sendUploadRequest("saveWdyhjl", params, callback);

	}

	/**
	 * When primary is true, this sends zbph=0, phvs=0 and wdvs=1. When it is false, it sends
	 * zbph=1, phvs=1 and wdvs=0. wdph is "1" in both cases.
	 */
	public static void queryFuelRank(boolean primary, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("x", UserSession.profile.getLongitude() + "");
		params.put("y", UserSession.profile.getLatitude() + "");
		params.put("clxh", UserSession.profile.getSelectedCode());
		params.put("ccm", UserSession.profile.getCcm());

		params.put("zbph", primary ? "0" : "1");
		params.put("wdph", "1");

		params.put("phvs", primary ? "0" : "1");
		params.put("wdvs", primary ? "1" : "0");
		
		// The profile's location and selected vehicle code are part of the cached parameters, so a
		// change in either gives a different lookup.
		if (ApiCache.loadFromCache("getVS_Yhjlph", params, callback)) return;
		sendRequest("getVS_Yhjlph", params, callback);
		
	}
	
	public static String resolveImageUrl(String imgUrl) {
		String url = imgUrl;
		// indexOf must be greater than 0, so a string that begins with "savePath=" is not parsed
		// and is used as the path itself.
		if (imgUrl.indexOf("savePath=") > 0) {
			Map<String, String> params = StringUtils.parseQuery(imgUrl);
			url = params.get("savePath");
		}
		
		if (url.startsWith("http://")) {
			return url;
		}
		
		return "http://images.fuelapp.example/" + url;
	}
	
	// Bitmaps are passed through for the multipart body; all other values are signed into "mm".
	private static Map<String, Object> buildMultipartParams(String method, Map<String, Object> params) {
		// The timestamp is the signed data only for a null map, as in buildRequestParams.
		String data = String.valueOf(new Date().getTime());
		// Unlike buildRequestParams, the result is a new map. The caller's map is still cleared
		// below.
		Map<String, Object> ps = new HashMap<String, Object>();
		if (params != null) {
			data = "";
			for (Map.Entry<String, Object> pair : params.entrySet()) {
				final Object val = pair.getValue();
				// The Bitmap check comes before the null check. A null pic fails instanceof and is
				// then skipped, so uploads without an image carry no pic field.
				if (val instanceof Bitmap) {
					ps.put(pair.getKey(), pair.getValue());
					continue;
				}
				
				if (val == null) continue;
				if (StringUtils.isNotEmpty(data)) {
					data += "&";
				}

				try {
					// Other values are turned into text with + "" before encoding, so an Integer 5
					// is signed as "5".
					data += pair.getKey() + "=" + URLEncoder.encode(val + "", "UTF-8");
				} catch (Exception e) {
				}

			}
			params.clear();
		}
		
		// Multipart requests also carry className and isnewapp, which form requests do not.
		ps.put("className", "appService");
		ps.put("isnewapp", "qjy");
		ps.put("method", method);
		ps.put("mm", ParamSigner.sign(data));
		ps.put("ostype", "android");
		ps.put("version", QjyApp.instance.versionName);
		ps.put("softtype", "qjy");
		ps.put("tempid", UserSession.profile.getTempId());
		
		return ps;
	}

	/**
	 * pageIndex is part of the cached parameters, so each page is looked up separately.
	 */
	public static void queryOilSuppliers(int pageIndex, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("ccm", UserSession.profile.getCcm());
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");
		if (ApiCache.loadFromCache("queryGysy", params, callback)) return;
		sendRequest("queryGysy", params, callback);
	}

	/**
	 * pushmsg is always "1", and unmsgtype is read from the profile.
	 */
	public static void registerPush(ResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelid", UserSession.profile.getPushChannelId());
		params.put("userid", UserSession.profile.getPushUserId());
		params.put("pushmsg", "1");
		params.put("uid", UserSession.profile.getUid());
		params.put("unmsgtype", UserSession.profile.getUnmsgType());
		sendRequest("baiduPushConfig", params, callback);
	}

	public static void postUserInfo(JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("maptype", "baidu");
		params.put("uid", UserSession.profile.getUid());
		params.put("yhm", UserSession.profile.getUserName());
		
		// pendingReset is raised before sendRequest runs. It therefore stays set even if the
		// network check fails or the request returns an error.
		if (StringUtils.isNotEmpty(UserSession.profile.getOldTempId())) {
			QjyApp.instance.pendingReset = true;
			params.put("oldtempid", UserSession.profile.getOldTempId());
		}
		
		params.put("x", UserSession.profile.getLongitude() + "");
		params.put("y", UserSession.profile.getLatitude() + "");
		
		params.put("channelid", UserSession.profile.getPushChannelId());
		params.put("userid", UserSession.profile.getPushUserId());
		params.put("city", UserSession.profile.getCity());
		// sjhm carries the profile's login name, not a separate phone field.
		params.put("sjhm", UserSession.profile.getLoginName());
		sendRequest("postInfo", params, callback);
	}

	public static void queryStationRecords(String stationId, int pageIndex, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jyzid", stationId);
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", 10 + "");
		
		if (ApiCache.loadFromCache("queryJyzYhjl", params, callback)) return;
		sendRequest("queryJyzYhjl", params, callback);
	}

	/**
	 * Both the number and the photo are required here, unlike the other uploads, where the image
	 * is optional.
	 */
	public static void saveDrivingLicense(String cardNumber, Bitmap upImg, JsonResponseCallback callback) {
		if (StringUtils.isEmpty(cardNumber)) {
			callback.onError(new Throwable("请输入您的驾驶证号!"));
			return;
		}

		if (upImg == null) {
			callback.onError(new Throwable("请上传您的驾驶证照片!"));
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jsz", cardNumber);
		params.put("pic", upImg);
		params.put("uid", UserSession.profile.getUid());
		params.put("ccm", UserSession.profile.getCcm());
		
		sendUploadRequest("saveJsz", params, callback);
	}

	public static void resetPasswordBySms(String phoneNumber, ResponseCallback callback) {
		if (StringUtils.isEmpty(phoneNumber)) {
			callback.onError(new Throwable("请输入您绑定的手机号!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("sjhm", phoneNumber);
		sendRequest("sendKlBySjhm", params, callback);
	}

	public static void pushMessageStatus(String msgtype, JsonResponseCallback callback) {
		// The login is checked first, so no push ids or uid are read for a logged-out user.
		if (!UserSession.isLoggedIn()) {
			callback.onError(new Throwable("请登录后再执行操作!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("channelid", UserSession.profile.getPushChannelId());
		params.put("userid", UserSession.profile.getPushUserId());
		params.put("uid", UserSession.profile.getUid());
		
		params.put("msgtype", msgtype);
		
		sendRequest("updatePushLogStatuByMsgType", params, callback);
	}

	public static void changePassword(String oldPwd, String newPwd, ResponseCallback callback) {
		
		// Both passwords must be non-empty. They are sent as oldkl and newkl alongside uid.
		if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd)) {
			callback.onError(new Throwable("请输入新的密码和当前登录密码!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("oldkl", oldPwd);
		params.put("newkl", newPwd);
		
		sendRequest("changeKl", params, callback);
	}

	public static void saveSjhmTg(String jyzid, 
						String sjhm, Bitmap zp, JsonResponseCallback callback) {
		
		// Only sjhm is validated. A null zp is dropped, so the number can be submitted without a
		// photo.
		if (StringUtils.isEmpty(sjhm)) {
			callback.onError(new Throwable("请输入您要提交的电话号码!"));
			return;
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("jyzid", jyzid);
		params.put("pic", zp);
		params.put("sjhm", sjhm);
		
		params.put("uid", UserSession.profile.getUid());
		
		sendUploadRequest("saveTgSjhm", params, callback);
	}

	public static void queryStations(String jyzmc, String jyzids, JsonResponseCallback callback) {
		// The profile's stored longitude and latitude are used as x and y.
		searchStations(UserSession.profile.getLongitude(), UserSession.profile.getLatitude(), jyzmc, jyzids, callback);
	}

	/**
	 * Runs the same checks and sends the same fields as submitWithdraw, minus the amount, under a
	 * different method name.
	 */
	public static void saveWithdrawAccount(String bankCode, 
					String accountNumber, String accountHolderName, JsonResponseCallback callback) {

		if (StringUtils.isEmpty(bankCode)) {
			callback.onError(new Throwable("请选择银行!"));
			return;
		}

		if (StringUtils.isEmpty(accountNumber)) {
			callback.onError(new Throwable("请输入银行帐号!"));
			return;
		}

		if (StringUtils.isEmpty(accountHolderName)) {
			callback.onError(new Throwable("请输入开户姓名!"));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("blankno", accountNumber);
		params.put("blankcode", bankCode);
		params.put("xm", accountHolderName);
		params.put("uid", UserSession.profile.getUid());
		
		sendRequest("saveTxjlzh", params, callback);

	}

	private static void sendUploadRequest(String method, Map<String, Object> params, ResponseCallback callback) {

		// Offline handling is the same as in sendRequest, but the multipart body goes to the
		// upload endpoint, not the form endpoint.
		if (!StringUtils.isNetworkAvailable(QjyApp.instance)) {
			callback.onError(new Throwable("没有可用网络,请检查网络是否打开!"));
			return;
		}

		UploadHelper.upload("http://www.fuelapp.example/util/upfile", buildMultipartParams(method, params), callback);

	}

	public static void queryPagedSytxls(int pageIndex, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");
		sendRequest("querySytxls", params, callback);
	}

	public static void queryDict(JsonResponseCallback callback) {
		// The cache lookup uses a fixed key that does not depend on the user. The requested
		// dictionary types are fixed in versiontype.
		if (ApiCache.loadFromCache("queryDict", "", callback)) return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("versiontype", "YZPP,JYZFWLX,JYZZT,JYZYDQK,BLANKCODE");
		sendRequest("queryDict", params, callback);
	}

	public static void queryQueueLog(String stationId, int pageIndex, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("jyzid", stationId);
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");
		sendRequest("queryJyzyd", params, callback);
	}

	/**
	 * jlids is forwarded unchanged as the ids field.
	 */
	public static void deleteFuelRecords(String jlids, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("ids", jlids);
		sendRequest("deleteWdyhjl", params, callback);
	}

	public static void sendSmsCode(String type, String phoneNumber, ResponseCallback callback) {
		if (StringUtils.isEmpty(phoneNumber)) {
			callback.onError(new Throwable("请输入您的手机号!"));
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("yzmtype", type);
		params.put("sjhm", phoneNumber);
		params.put("uid", UserSession.profile.getUid());
		sendRequest("sendAppYzm", params, callback);
		
	}

	public static void saveFavorite(String stationId, String action, JsonResponseCallback callback) {
		// A login is required. action is forwarded as optype without checking its value.
		if (!UserSession.isLoggedIn()) {
			callback.onError(new Throwable("请登录后再执行操作!"));
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("jyzid", stationId);
		params.put("optype", action);
		params.put("uid", UserSession.profile.getUid());
		sendRequest("saveScjyz", params, callback);
	}

	public static void queryTjyhList(int pageIndex, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");
		
		sendRequest("queryTjyhlb", params, callback);
	}

	public static void queryPushLog(JsonResponseCallback callback) {
		// The result is cached per uid. On a miss, readtime is added only when the local database
		// returns a latest message; otherwise it is omitted.
		if (ApiCache.loadFromCache("queryPushLog", UserSession.profile.getUid(), callback)) return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelid", UserSession.profile.getPushChannelId());
		params.put("userid", UserSession.profile.getPushUserId());
		params.put("uid", UserSession.profile.getUid());		
		params.put("yqbz", "0");
		
		DyItem item = AppDatabase.getInstance().findLatestMessage(null);
		if (item != null) {
			params.put("readtime", item.getMsgTime());
		}
		
		sendRequest("queryPushLog", params, callback);
	}

	public static void queryConfig(String key, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pzkey", key);
		// The result is cached per config key, so each pzkey has its own lookup.
		if (ApiCache.loadFromCache("queryXtpz", params, callback)) return;
		
		sendRequest("queryXtpz", params, callback);
	}

	public static void updateFavoritePushStatus(String stationId, String status, ResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("uid", UserSession.profile.getUid());
		params.put("jyzid", stationId);
		params.put("push", status);
		
		sendRequest("updateScJyzPushStatus", params, callback);
	}

	public static void saveQueueReport(String stationId, String status, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jyzid", stationId);
		params.put("zt", status);
		params.put("uid", UserSession.profile.getUid());
		sendRequest("saveJyzyd", params, callback);
	}

	public static void queryFuelRecordList(JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		sendRequest("queryYhjlList", params, callback);
	}

	public static void deleteVehicle(String clid, JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("clid", clid);
		params.put("uid", UserSession.profile.getUid());
		sendRequest("deleteWdcl", params, callback);
	}

	public static void recommendUser(String phoneNumber, String name, ResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sjhm", phoneNumber);
		params.put("xm", name);
		params.put("uid", UserSession.profile.getUid());
		sendRequest("tjyh", params, callback);
	}

	/**
	 * addr is not validated. If it is empty, submitPriceReport leaves it out, and only jyzid and
	 * uid are sent.
	 */
	public static void submitLocationCorrection(String stationId, String addr, JsonResponseCallback callback) {
		submitPriceReport(stationId, null, null, addr, callback);
	}

	public static void queryWallet(JsonResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.profile.getUid());
		sendRequest("getGdzc", params, callback);
	}

}
