/*
 * Describes one home-screen function button: an id that picks its action, an icon-font character,
 * a label and a background colour.
 */
package com.meltavan.immigrationwh.function.home.bean;

/**
 * 首页功能按钮的实体类（由 HomeButtonUtils 读取）
 */
public class HomeButtonInfo {

	private int id;//按钮id，点击时按id分发
	private String ttfIcon;//图标字体的字符
	private String text;//按钮文字
	/**
	 * Stored as a string, so it has to be parsed before it can be used as a colour int.
	 */
	private String color;//背景颜色，#RRGGBB

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTtfIcon() {
		return ttfIcon;
	}

	public void setTtfIcon(String ttfIcon) {
		this.ttfIcon = ttfIcon;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
