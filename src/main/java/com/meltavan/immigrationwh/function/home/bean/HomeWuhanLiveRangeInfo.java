/*
 * Serializable record for one 生活圈 entry, with all values held as Strings. Every field starts as an
 * empty string. The constructor fills eleven of the thirteen fields, so title_sub and img_url stay
 * empty until their setters are called.
 */
package com.meltavan.immigrationwh.function.home.bean;

import java.io.Serializable;

/**
 * 生活圈的实体类
 */
public class HomeWuhanLiveRangeInfo implements Serializable{
	/**
	 * The empty-string defaults only hold for fields the constructor does not assign; a null
	 * argument replaces the default with null.
	 */
	private String column_id = "";
	private String column_name = "";
	private String id = "";
	private String img_fileid = "";
	/**
	 * Paging values are kept as text, not numbers, so callers must parse them themselves.
	 */
	private String pageNum = ""; 
	private String pageSize = "";
	private String state = "";
	private String title = "";
	private String title_sub = "";
	private String view_times = "";
	private String body = "";
	private String skip_url = "";
	private String img_url = "";

	/**
	 * Argument order matters because all parameters are Strings: view_times comes before body and
	 * skip_url, and a swapped pair still compiles.
	 */
	public HomeWuhanLiveRangeInfo(String column_id, String column_name, String id, String img_fileid, String pageNum, String pageSize, String state, String title, String view_times,String body,String skip_url) {
		this.column_id = column_id;
		this.column_name = column_name;
		this.id = id;
		this.img_fileid = img_fileid;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.state = state;
		this.title = title;
		this.view_times = view_times;
		this.body = body;
		this.skip_url = skip_url;
	}

	/**
	 * title_sub is not a constructor argument; it can only be filled through this setter.
	 */
	public String getTitle_sub() {
		return title_sub;
	}

	public void setTitle_sub(String title_sub) {
		this.title_sub = title_sub;
	}

	/**
	 * img_url is likewise only filled through its setter, separate from img_fileid.
	 */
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

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg_fileid() {
		return img_fileid;
	}

	public void setImg_fileid(String img_fileid) {
		this.img_fileid = img_fileid;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getView_times() {
		return view_times;
	}

	public void setView_times(String view_times) {
		this.view_times = view_times;
	}




}
