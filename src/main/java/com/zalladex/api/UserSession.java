/*
 * Keeps user and device settings in a static in-memory map mirrored to a private SharedPreferences
 * file, and wraps a few support-library fragment transactions for the home screen. init must run
 * first: it reloads the map from disk and creates a random temporary device id when none is
 * stored. get, put and every UserProfile accessor touch only the map. Nothing reaches disk until
 * save writes every entry, except setValue, which saves at once. Missing keys read as "" and null
 * writes are stored as "", so callers never see null.
 */
package com.zalladex.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalladex.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.fuel.com.QjyApp;
import app.fuel.com.R;

/**
 * 用户会话：用户资料保存在私有SharedPreferences中；首页各区域的页面管理
 */
public final class UserSession {

	/**
	 * Name of the SharedPreferences file; changing it would start from an empty store.
	 */
	private static final String PREFS_NAME = "user_session";
	/**
	 * Shared by every accessor and holds only strings, with numbers kept as their text.
	 */
	private static final Map<String, String> values = new HashMap<String, String>();

	/** 当前用户资料 */
	public static UserProfile profile = new UserProfile();

	/** 读取保存的资料，首次运行时生成临时设备id */
	public static void init() {
		// Clearing first drops any values that were put but never saved, so calling init also
		// discards unsaved changes.
		values.clear();
		for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
			// String.valueOf converts any non-string preference, so a stored boolean becomes
			// "true".
			values.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		// Runs only when no id is stored, so the UUID stays the same across launches until the
		// preferences are cleared. It is saved immediately instead of waiting for the next save
		// call.
		if (StringUtils.isEmpty(get("tempid"))) {
			put("tempid", UUID.randomUUID().toString());
			save();
		}
	}

	private static SharedPreferences prefs() {
		return QjyApp.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 保存全部资料 */
	public static void save() {
		// Writes every entry in the map, not just the ones that changed.
		SharedPreferences.Editor editor = prefs().edit();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		// commit writes synchronously before returning, unlike apply.
		editor.commit();
	}

	/** 保存了用户id即为已登录 */
	public static boolean isLoggedIn() {
		// setLoggedIn(false) stores "" for uid, which this check treats as logged out; the change
		// reaches disk only after save.
		return StringUtils.isNotEmpty(get("uid"));
	}

	public static String getValue(String key) {
		return get(key);
	}

	/** 保存单项设置，立即写入 */
	public static void setValue(String key, String value) {
		put(key, value);
		// Persists the whole map, so pending puts from other callers are written too.
		save();
	}

	static String get(String key) {
		String value = values.get(key);
		// Absent keys read as "".
		return value == null ? "" : value;
	}

	static void put(String key, String value) {
		// null is stored as "", so later get and save calls never handle null.
		values.put(key, value == null ? "" : value);
	}

	static double getNumber(String key) {
		try {
			// Unset keys hold "", which fails to parse and gives 0; any other non-numeric text
			// also gives 0.
			return Double.parseDouble(get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 添加页面到容器，tag为页面类名 */
	public static void addFragment(FragmentActivity activity, int containerId, Fragment fragment) {
		// The fragment's simple class name is used as its tag, so two instances of the same class
		// in one activity share a tag. This commit is asynchronous; call commit(activity) when the
		// fragment must exist before the next line runs.
		activity.getSupportFragmentManager().beginTransaction()
				.add(containerId, fragment, fragment.getClass().getSimpleName()).commit();
	}

	/** 立即执行已添加的页面 */
	public static void commit(FragmentActivity activity) {
		// Runs queued transactions now, for example right after addFragment when the fragment's
		// views are needed at once.
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	/** 替换首页内容区的页面 */
	public static void replaceFragment(FragmentActivity activity, Fragment fragment) {
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, fragment, fragment.getClass().getSimpleName()).commit();
	}

	/** 移除页面 */
	public static void closePage(BaseFragment fragment) {
		// Uses the fragment's own manager and an asynchronous commit, so the fragment is still
		// attached when this method returns.
		fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
	}

	/**
	 * 用户资料，修改后调用UserSession.save()保存
	 */
	public static final class UserProfile {

		// 用户
		public static String getUid() { return get("uid"); }
		/**
		 * Like every setter in UserProfile, this changes memory only until UserSession.save runs.
		 */
		public static void setUid(String uid) { put("uid", uid); }
		/** 退出登录时清除用户id */
		public static void setLoggedIn(boolean loggedIn) { if (!loggedIn) put("uid", ""); }
		public static String getUserName() { return get("yhm"); }
		public static void setYhm(String yhm) { put("yhm", yhm); }
		/** 登录用的手机号 */
		public static String getLoginName() { return get("sjhm"); }
		public static void setPhone(String sjhm) { put("sjhm", sjhm); }
		/**
		 * Stores the flag as "1" or "0".
		 */
		public static void setBdsj(boolean bdsj) { put("bdsj", bdsj ? "1" : "0"); }
		public static void setPassword(String password) { put("password", password); }
		public static void setToken(String token) { put("token", token); }
		public static void setGender(String gender) { put("gender", gender); }
		public static void setNickname(String nickname) { put("nickname", nickname); }
		public static String getAvatar() { return get("avatar"); }
		public static void setAvatar(String avatar) { put("avatar", avatar); }
		public static String getBalance() { return get("ymbsl"); }
		public static void setYmbsl(String ymbsl) { put("ymbsl", ymbsl); }
		/** 等级名称 */
		public static String getLevelName() { return get("djmc"); }
		public static void setDjmc(String djmc) { put("djmc", djmc); }
		public static void setWdjf(String wdjf) { put("wdjf", wdjf); }
		public static void setJsbm(String jsbm) { put("jsbm", jsbm); }
		public static void setYhxm(String yhxm) { put("yhxm", yhxm); }
		public static void setCph(String cph) { put("cph", cph); }
		public static String getUnmsgType() { return get("unmsgtype"); }
		public static void setUnmsgtype(String unmsgtype) { put("unmsgtype", unmsgtype); }

		// 设备
		public static String getTempId() { return get("tempid"); }
		public static String getOldTempId() { return get("oldtempid"); }
		public static void setOldTempId(String oldTempId) { put("oldtempid", oldTempId); }
		public static String getPushChannelId() { return get("channelid"); }
		public static void setPushChannelId(String channelId) { put("channelid", channelId); }
		public static String getPushUserId() { return get("pushuserid"); }
		public static void setPushUserId(String userId) { put("pushuserid", userId); }
		public static String getVersion() { return get("version"); }
		public static void setAppVersion(String version) { put("version", version); }
		/**
		 * The value is stored as text and cast to int, so "3.7" gives 3 and an unset value gives
		 * 0.
		 */
		public static int getCount() { return (int) getNumber("count"); }

		// 定位
		public static double getLongitude() { return getNumber("x"); }
		/**
		 * Longitude and latitude are stored under "x" and "y" as decimal text; reading an unset
		 * one gives 0.
		 */
		public static void setLongitude(double x) { put("x", String.valueOf(x)); }
		public static double getLatitude() { return getNumber("y"); }
		public static void setLatitude(double y) { put("y", String.valueOf(y)); }
		public static String getCity() { return get("city"); }
		public static void setCity(String city) { put("city", city); }
		public static String getAddress() { return get("address"); }
		public static void setAddress(String address) { put("address", address); }

		// 地区
		/** 当前地区编码，地区油品字典的前缀 */
		public static String getPrefix() { return get("dqbm"); }
		public static void setDqbm(String dqbm) { put("dqbm", dqbm); }
		public static String getCcm() { return get("bm"); }
		public static void setBm(String bm) { put("bm", bm); }
		public static String getAgreementHtml() { return get("registerTip"); }
		public static void setRegisterTip(String tip) { put("registerTip", tip); }
		public static String getPrivacyHtml() { return get("tjTip"); }
		public static void setTjTip(String tip) { put("tjTip", tip); }
		public static String getRemarkLabel() { return get("yhjlTip"); }
		public static void setYhjlTip(String tip) { put("yhjlTip", tip); }
		public static String getDriverLicenseHint() { return get("jszTip"); }
		public static void setJszTip(String tip) { put("jszTip", tip); }
		public static String getVehicleLicenseHint() { return get("xszTip"); }
		public static void setXszTip(String tip) { put("xszTip", tip); }
		public static void setZcyqzl(String zcyqzl) { put("zcyqzl", zcyqzl); }

		// 偏好筛选
		public static String getBrands() { return get("brands"); }
		public static void setBrands(String brands) { put("brands", brands); }
		public static String getServices() { return get("services"); }
		public static void setServices(String services) { put("services", services); }
		public static String getFuelType() { return get("material"); }
		public static void setMaterial(String material) { put("material", material); }

		// 提现帐户
		public static String getRealName() { return get("txxm"); }
		public static void setAccountName(String txxm) { put("txxm", txxm); }
		public static String getBankNo() { return get("txcard"); }
		public static void setBankNo(String txcard) { put("txcard", txcard); }
		public static String getBankCode() { return get("txyhcode"); }
		public static void setBankCode(String txyhcode) { put("txyhcode", txyhcode); }

		// 驾驶证
		public static String getLicenseNumber() { return get("jszbh"); }
		public static void setLicenseNumber(String jszbh) { put("jszbh", jszbh); }
		public static String getDrivingLicenseImage() { return get("jszimg"); }
		public static void setLicenseImage(String jszimg) { put("jszimg", jszimg); }
		/** 提交驾驶证的应答result：保存下来的照片路径 */
		public static void setLicenseResult(String result) { put("jszimg", result); }

		// 车辆
		/** 车辆数 */
		public static int getCarCount() { return (int) getNumber("clsl"); }
		/**
		 * Stored as decimal text; getCarCount reads it back through getNumber.
		 */
		public static void setClsl(int clsl) { put("clsl", String.valueOf(clsl)); }
		/** 油耗使用的当前车辆 */
		public static String getSelectedCode() { return get("clxh"); }
		public static void setSelectedCode(String clxh) { put("clxh", clxh); }
	}
}
