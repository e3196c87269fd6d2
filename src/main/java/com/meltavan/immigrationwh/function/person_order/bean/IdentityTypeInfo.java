/*
 * One identity-type choice in a single-choice list: getContentText supplies option as the row
 * text, and the other fields describe that choice, such as whether it is for an adult or a
 * reissue. Being Serializable, it can be passed in an Intent.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import java.io.Serializable;

/**
 * 用户状态信息，-1（不符合），0（已申请未审批），
 * 1（已审核未换证件），2（已法定授权申请证件），
 * 3（未申请证件），4（1（除已申请未过企业审批）+2+3）
 * ，目前1级内容网站将不区分以下第2次证件注明的不同内容类型。
 * status：1（单位申请），2（小局引领），19，20（学校社区），23，24（外语职业学校申请）
 * 当status==5时，usertype：5（补充） 登记本人信息。
 * 当status==6时，usertype：6（变更） 登记本人信息
 * 当status=7时，usertype：7（+市授权）登记本人信息
 */
public class IdentityTypeInfo extends BaseSingleChooseInfo implements Serializable{

	/**
	 * id
	 */
	private int id;
	/**
	 * pId, like id and code, is a primitive int that reads 0 until set; isAdult and reissue read
	 * false.
	 */
	private int pId;
	/**
	 * 是否成年
	 */
	private boolean isAdult;
	/**
	 * 选项
	 */
	private String option;
	/**
	 * 时候是证件补办
	 */
	private boolean reissue;
	/**
	 * 提示信息
	 */
	private String hint;
	/**
	 * 身份类别代码，提交时作为sflx，并决定港澳签注的可选项
	 */
	private int code;
	
	public String getHint() {
		return hint;
	}
	public int getId() {
		return id;
	}
	public String getOption() {
		return option;
	}
	public int getpId() {
		return pId;
	}
	public boolean isAdult() {
		return isAdult;
	}
	public boolean isReissue() {
		return reissue;
	}
	public void setAdult(boolean isAdult) {
		this.isAdult = isAdult;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOption(String option) {
		this.option = option;
	}
	public void setReissue(boolean reissue) {
		this.reissue = reissue;
	}
	public void setpId(int pId) {
		this.pId = pId;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	/**
	 * 单选列表中显示的文本即选项
	 */
	@Override
	public String getContentText() {
		// A null option gives a null row text.
		return option;
	}
	
	
}
