/*
 * A fuel record: consumption yh, total zje, previous and current odometer readings, price dj,
 * litres jyl, and station, vehicle and text fields. It is built from JSON (missing numbers read as
 * 0 and missing strings as ""), or from a Cursor in a fixed column order. getJson writes it back
 * to JSON under the same keys, and getXslc derives the distance driven from the two odometer
 * readings.
 */
package ymz.ok619.com.bean.gson;

import android.database.Cursor;

import org.json.JSONObject;

/**
 * 加油记录（yhjl 表的一行）
 */
public class Yhjl {
	private double yh;
	private String jyzccm;
	private String jyzmc;
	private String jyzid;
	private double zje;
	private double sclcds;
	private String yhzl;
	private String clxhpl;
	private String yhmc;
	private String bz;
	private String cjsj;
	private String yzmc;
	private String hjbm;
	private String jyrq;
	private double dj;
	private String yqbm;
	private double jyl;
	private double lcds;
	private String sfjm;
	private String clxh;
	private String uid;
	private String jlid;
	/** 加油站品牌，不入库 */
	private String yzpp;

	public Yhjl() {
	}

	/**
	 * 由接口或页面间传递的记录构造，键同列名
	 */
	public Yhjl(JSONObject json) {
		// optDouble with default 0 returns 0 for a missing key or a value that cannot be read as a
		// number.
		yh = json.optDouble("yh", 0);
		jyzccm = json.optString("jyzccm");
		jyzmc = json.optString("jyzmc");
		jyzid = json.optString("jyzid");
		zje = json.optDouble("zje", 0);
		sclcds = json.optDouble("sclcds", 0);
		yhzl = json.optString("yhzl");
		clxhpl = json.optString("clxhpl");
		yhmc = json.optString("yhmc");
		bz = json.optString("bz");
		cjsj = json.optString("cjsj");
		yzmc = json.optString("yzmc");
		hjbm = json.optString("hjbm");
		jyrq = json.optString("jyrq");
		dj = json.optDouble("dj", 0);
		yqbm = json.optString("yqbm");
		jyl = json.optDouble("jyl", 0);
		lcds = json.optDouble("lcds", 0);
		sfjm = json.optString("sfjm");
		clxh = json.optString("clxh");
		uid = json.optString("uid");
		jlid = json.optString("jlid");
		yzpp = json.optString("yzpp");
	}

	/**
	 * 按 AppDatabase 查询的列顺序读取
	 */
	public Yhjl(Cursor cursor) {
		// Indexes 0 to 21 must follow the exact column order of AppDatabase's query; adding or
		// reordering columns there shifts every field here.
		yh = cursor.getDouble(0);
		jyzccm = cursor.getString(1);
		jyzmc = cursor.getString(2);
		jyzid = cursor.getString(3);
		zje = cursor.getDouble(4);
		sclcds = cursor.getDouble(5);
		yhzl = cursor.getString(6);
		clxhpl = cursor.getString(7);
		yhmc = cursor.getString(8);
		bz = cursor.getString(9);
		cjsj = cursor.getString(10);
		yzmc = cursor.getString(11);
		hjbm = cursor.getString(12);
		jyrq = cursor.getString(13);
		dj = cursor.getDouble(14);
		yqbm = cursor.getString(15);
		jyl = cursor.getDouble(16);
		lcds = cursor.getDouble(17);
		sfjm = cursor.getString(18);
		clxh = cursor.getString(19);
		uid = cursor.getString(20);
		jlid = cursor.getString(21);
	}

	/**
	 * 转为 JSON，键同构造时读取的键
	 */
	public JSONObject getJson() {
		// org.json's put with a null value leaves the key out, so null strings, such as cursor
		// nulls or yzpp, are missing from the output rather than stored as null.
		JSONObject json = new JSONObject();
		try {
			json.put("yh", yh);
			json.put("jyzccm", jyzccm);
			json.put("jyzmc", jyzmc);
			json.put("jyzid", jyzid);
			json.put("zje", zje);
			json.put("sclcds", sclcds);
			json.put("yhzl", yhzl);
			json.put("clxhpl", clxhpl);
			json.put("yhmc", yhmc);
			json.put("bz", bz);
			json.put("cjsj", cjsj);
			json.put("yzmc", yzmc);
			json.put("hjbm", hjbm);
			json.put("jyrq", jyrq);
			json.put("dj", dj);
			json.put("yqbm", yqbm);
			json.put("jyl", jyl);
			json.put("lcds", lcds);
			json.put("sfjm", sfjm);
			json.put("clxh", clxh);
			json.put("uid", uid);
			json.put("jlid", jlid);
			json.put("yzpp", yzpp);
		} catch (Exception e) {
		}
		return json;
	}

	/** 行驶里程：本次与上次里程表读数之差，无上次读数时为0 */
	public double getXslc() {
		// For example, lcds 12500 and sclcds 12000 give 500; when sclcds is 0 (no earlier reading)
		// the result is 0 whatever lcds is.
		return sclcds > 0 ? lcds - sclcds : 0;
	}

	public String getYzpp() {
		return yzpp;
	}

	public double getYh() {
		return yh;
	}

	public String getJyzccm() {
		return jyzccm;
	}

	public String getJyzmc() {
		return jyzmc;
	}

	public String getJyzid() {
		return jyzid;
	}

	public void setJyzid(String jyzid) {
		this.jyzid = jyzid;
	}

	public double getZje() {
		return zje;
	}

	public void setZje(double zje) {
		this.zje = zje;
	}

	public double getSclcds() {
		return sclcds;
	}

	public String getYhzl() {
		return yhzl;
	}

	public String getClxhpl() {
		return clxhpl;
	}

	public String getYhmc() {
		return yhmc;
	}

	public String getBz() {
		return bz;
	}

	public String getCjsj() {
		return cjsj;
	}

	public String getYzmc() {
		return yzmc;
	}

	public String getHjbm() {
		return hjbm;
	}

	public String getJyrq() {
		return jyrq;
	}

	public void setJyrq(String jyrq) {
		this.jyrq = jyrq;
	}

	public double getDj() {
		return dj;
	}

	public void setDj(double dj) {
		this.dj = dj;
	}

	public String getYqbm() {
		return yqbm;
	}

	public void setYqbm(String yqbm) {
		this.yqbm = yqbm;
	}

	public double getJyl() {
		return jyl;
	}

	public void setJyl(double jyl) {
		this.jyl = jyl;
	}

	public double getLcds() {
		return lcds;
	}

	public void setLcds(double lcds) {
		this.lcds = lcds;
	}

	public String getSfjm() {
		return sfjm;
	}

	public String getClxh() {
		return clxh;
	}

	public void setClxh(String clxh) {
		this.clxh = clxh;
	}

	public String getUid() {
		return uid;
	}

	public String getJlid() {
		return jlid;
	}

	public void setJlid(String jlid) {
		this.jlid = jlid;
	}
}
