/*
 * Names one life-circle column; LiveCommunityItemViewAdapter shows column_name as the page title
 * of that column's tab.
 */
package com.meltavan.immigrationwh.function.home.bean;

/**
 * 生活圈栏目类型的实体类（由 LiveCommunityTypeUtils 读取）
 */
public class LiveCommunityTypeInfo {

	private String column_id;//栏目id，请求列表时使用
	private String column_name;//栏目名称，作为标签标题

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
}
