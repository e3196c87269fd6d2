/*
 * Collects an ID number, a name and a code, checks them, and sends a cancel request of type 113
 * through the presenter. onClick is the only caller of submitCancel. When the reply arrives,
 * onTaskResult shows a success dialog or the server's message.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;
import com.meltavan.immigrationwh.ui.widget.TitalBarView;

import java.util.HashMap;
import java.util.Map;

/*
 * 取消预约界面
 */

public class OrderCancelActivity extends BaseTitleActivity implements View.OnClickListener {
	
	private TitalBarView titleBar;
	private EditTextWithDel idNumInput;
	private EditTextWithDel nameInput;
	private EditTextWithDel codeInput;
	private Button submitButton;
	
	/**
	 * Builds the request from the trimmed ID number under "sfzh" and the trimmed code under "yzm",
	 * after showing the loading view that onTaskResult hides.
	 */
	private void submitCancel(String userIdNum, String username, String code) {
		showLoading(R.string.order_cancal_ing, false, true);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("sfzh", userIdNum);
		params.put("yzm", code);
		presenter.sendMessage(new LocalMessage(this, 113, params));
	}
	
	private void initViews() {
		titleBar = (TitalBarView) this.findViewById(R.id.common_title_view);
		initTitleBar(getResources().getString(R.string.order_cancal), false, false, null);
		idNumInput = (EditTextWithDel) this.findViewById(R.id.order_cancal_id_num);
		nameInput = (EditTextWithDel) this.findViewById(R.id.order_cancal_name);
		codeInput = (EditTextWithDel) this.findViewById(R.id.order_cancal_code);
		submitButton = (Button) this.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected void onTaskResult(int msgType, Object result) {
		super.onTaskResult(msgType, result);
		
		if (msgType == 113) {
			hideLoading();
			MyResult myResult = (MyResult) result;
			// On failure only a toast appears, so the filled form stays for another try; on
			// success a dialog is shown and finish is not called here.
			if (myResult.isSuccess()) {
				showMessageDialog(getString(R.string.order_cancal_success));
			} else {
				CommonUtils.showToast(this, R.mipmap.ic_action_info, myResult.getMsg());
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// The checks run in this order, and the first one that fails shows its toast and
			// returns: ID number empty, code empty, name not Chinese, code not digits. For
			// example, a filled ID and code "12a4" pass both empty checks and, if the name passes,
			// stop at isDigits.
			if (idNumInput.getEditableText().toString().trim().equals("")) {
				CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.order_cancal_id_num));
				return;
			}
			if (codeInput.getEditableText().toString().trim().equals("")) {
				CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.order_cancal_code));
				return;
			}
			
			if (!CommonUtils.isChinese(nameInput.getEditableText().toString().trim())) {
				CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.input_chinese));
				return;
			}
			if (!CommonUtils.isDigits(codeInput.getEditableText().toString().trim())) {
				CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.order_code_input_number));
				return;
			}
			submitCancel(idNumInput.getEditableText().toString().trim(), nameInput.getEditableText().toString().trim(), codeInput
					.getEditableText().toString().trim());
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_cancel);
		initViews();
	}
	
}
