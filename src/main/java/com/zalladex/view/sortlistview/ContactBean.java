package com.zalladex.view.sortlistview;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * 列表条目:联系人或车型,带拼音首字母
 */
public class ContactBean {
	private String name;
	private String phone;
	private String sortLetters;
	private String imageUrl;
	private String imagePath;
	private Bitmap bitmap;
	private JSONObject json;

	public ContactBean() {
	}

	public ContactBean(String name, String imageUrl) {
		this.name = name;
		this.imageUrl = imageUrl;
	}

	public ContactBean(String name, String imageUrl, JSONObject json) {
		this(name, imageUrl);
		this.json = json;
	}

	/** 保存接口返回的数据,名称取自其中的name */
	public void parse(JSONObject json) {
		this.json = json;
		this.name = json.optString("name");
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/** 拼音首字母,A-Z 或 # */
	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public JSONObject getJson() {
		return json;
	}
}
