package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * One row of IdentityVerifyResult. All three fields are strings and start null.
 */
public class WorkDayInfo implements Serializable{

	private String rn; 
	private String xq; 
	private String yysj;
	public String getRn() {
		return rn;
	}
	public String getXq() {
		return xq;
	}
	public String getYysj() {
		return yysj;
	}
	public void setRn(String rn) {
		this.rn = rn;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public void setYysj(String yysj) {
		this.yysj = yysj;
	}
	 
	
}
