/*
 * Extends MyResult with a single HkMacaoInfo payload, data, which is null until set; none of the
 * codes listed in the class comment are fields of this class.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.HkMacaoInfo;

/**
 * 换证补证：status：0（表示没有申请换证补证业务的);1（说明申请了表示已受理），
 * tag:0（还没有成功应为没有护照也没有人脸图像，还没有人脸图像也是因为没护照）; 1(没有人脸图像;0:已成功) qianq:0(身份证没有前签;1:有前签)
 * tag2:0(已受理);1(已预约到公务大厅);2(在公务大厅)
 */
public class HkMacaoAgainResult extends MyResult {
	private HkMacaoInfo data;

	public HkMacaoInfo getData() {
		return data;
	}

	public void setData(HkMacaoInfo data) {
		this.data = data;
	}

}
