package com.meltavan.immigrationwh.function.home.bean;

import java.io.Serializable;

/**
 * 武汉风情（美食小吃）的实体类，作为 intent 数据传给列表页
 */
public class HomeWuhanFeatureInfo implements Serializable {
	/**
	 * Gson fills these from the CMS item; a field the server omits stays null. column_id selects the list
	 * that WuhanFeatureListActivity requests.
	 */
	private String id;//条目id
	private String column_id;//栏目id
	private String title;//标题
	private String title_sub;//副标题
	private String img_url;//图片地址
	private String skip_url;//点击后打开的网页地址

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle_sub() {
		return title_sub;
	}

	public void setTitle_sub(String title_sub) {
		this.title_sub = title_sub;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getSkip_url() {
		return skip_url;
	}

	public void setSkip_url(String skip_url) {
		this.skip_url = skip_url;
	}

}
