/*
 * A vehicle: code, owner uid, name, plate prefix cpsz and number cph, three image fields, pl and
 * gfyh, plus further text fields. It is built from JSON, where missing strings read as "" and
 * missing numbers as 0, and toString writes the same keys back as JSON text. Feeding that text to
 * new JSONObject and this constructor restores the vehicle, which is how it travels between pages.
 * An empty code makes VehicleAdapter draw the add row.
 */
package ymz.ok619.com.bean.gson;

import org.json.JSONObject;

/**
 * 车辆（yhjlzl 表的一行）
 */
public class Yhjlzl {
	private String code;
	private String uid;
	private String name;
	private String pail;
	private String dclx;
	private String plfs;
	private String clpp;
	private String cxmc;
	private String cxapiid;
	private String sfsh;
	private String sfxz;
	private String clname;
	private String pfbz;
	private String cph;
	private String cpsz;
	private String xsz;
	private String cxtp;
	private String cltp;
	private String clpptp;
	private double pl;
	private double gfyh;

	public Yhjlzl() {
	}

	/**
	 * 由接口或页面间传递的车辆构造，键同列名
	 */
	public Yhjlzl(JSONObject json) {
		// optString gives "" for a missing code, which VehicleAdapter treats as the add row
		// through isEmpty.
		code = json.optString("code");
		uid = json.optString("uid");
		name = json.optString("name");
		pail = json.optString("pail");
		dclx = json.optString("dclx");
		plfs = json.optString("plfs");
		clpp = json.optString("clpp");
		cxmc = json.optString("cxmc");
		cxapiid = json.optString("cxapiid");
		sfsh = json.optString("sfsh");
		sfxz = json.optString("sfxz");
		clname = json.optString("clname");
		pfbz = json.optString("pfbz");
		cph = json.optString("cph");
		cpsz = json.optString("cpsz");
		xsz = json.optString("xsz");
		cxtp = json.optString("cxtp");
		cltp = json.optString("cltp");
		clpptp = json.optString("clpptp");
		pl = json.optDouble("pl", 0);
		gfyh = json.optDouble("gfyh", 0);
	}

	/**
	 * JSON 文本，键同构造时读取的键
	 */
	@Override
	public String toString() {
		// Null fields are left out because put with null omits the key; after a round trip they
		// come back as "" through optString.
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("uid", uid);
			json.put("name", name);
			json.put("pail", pail);
			json.put("dclx", dclx);
			json.put("plfs", plfs);
			json.put("clpp", clpp);
			json.put("cxmc", cxmc);
			json.put("cxapiid", cxapiid);
			json.put("sfsh", sfsh);
			json.put("sfxz", sfxz);
			json.put("clname", clname);
			json.put("pfbz", pfbz);
			json.put("cph", cph);
			json.put("cpsz", cpsz);
			json.put("xsz", xsz);
			json.put("cxtp", cxtp);
			json.put("cltp", cltp);
			json.put("clpptp", clpptp);
			json.put("pl", pl);
			json.put("gfyh", gfyh);
		} catch (Exception e) {
		}
		return json.toString();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPail() {
		return pail;
	}

	public void setPail(String pail) {
		this.pail = pail;
	}

	public String getDclx() {
		return dclx;
	}

	public void setDclx(String dclx) {
		this.dclx = dclx;
	}

	public String getPlfs() {
		return plfs;
	}

	public void setPlfs(String plfs) {
		this.plfs = plfs;
	}

	public String getClpp() {
		return clpp;
	}

	public void setClpp(String clpp) {
		this.clpp = clpp;
	}

	public String getCxmc() {
		return cxmc;
	}

	public void setCxmc(String cxmc) {
		this.cxmc = cxmc;
	}

	public String getCxapiid() {
		return cxapiid;
	}

	public void setCxapiid(String cxapiid) {
		this.cxapiid = cxapiid;
	}

	public String getSfsh() {
		return sfsh;
	}

	public void setSfsh(String sfsh) {
		this.sfsh = sfsh;
	}

	public String getSfxz() {
		return sfxz;
	}

	public void setSfxz(String sfxz) {
		this.sfxz = sfxz;
	}

	public String getClname() {
		return clname;
	}

	public void setClname(String clname) {
		this.clname = clname;
	}

	public String getPfbz() {
		return pfbz;
	}

	public void setPfbz(String pfbz) {
		this.pfbz = pfbz;
	}

	public String getCph() {
		return cph;
	}

	public void setCph(String cph) {
		this.cph = cph;
	}

	public String getCpsz() {
		return cpsz;
	}

	public void setCpsz(String cpsz) {
		this.cpsz = cpsz;
	}

	public String getXsz() {
		return xsz;
	}

	public void setXsz(String xsz) {
		this.xsz = xsz;
	}

	public String getCxtp() {
		return cxtp;
	}

	public void setCxtp(String cxtp) {
		this.cxtp = cxtp;
	}

	public String getCltp() {
		return cltp;
	}

	public void setCltp(String cltp) {
		this.cltp = cltp;
	}

	public String getClpptp() {
		return clpptp;
	}

	public void setClpptp(String clpptp) {
		this.clpptp = clpptp;
	}

	public double getPl() {
		return pl;
	}

	public void setPl(double pl) {
		this.pl = pl;
	}

	public double getGfyh() {
		return gfyh;
	}

	public void setGfyh(double gfyh) {
		this.gfyh = gfyh;
	}
}
