/*
 * Collects an ID number and an accepted number, checks them and sends them as a query message
 * through messageClient. A click on begin_query runs the checks in order and calls startQuery only
 * when all of them pass. startQuery then rereads both inputs, shows a loading dialog and sends
 * message code 107 with the keys ywbh and sfzh.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.util.IdCardUtil;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

public class QueryExtentActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditTextWithDel idNumInput;
    private EditTextWithDel acceptedNumberInput;
    private ListView orderDataList;
    private Button queryButton;

    /**
     * Set only in startQuery from the trimmed inputs, so these fields hold the values that were
     * last sent, not whatever is currently typed.
     */
    private String idNum;
    private String acceptedNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_extent);
        initViews();
    }

    private void initViews() {
        initTitleBar(getResources().getString(R.string.process_query_extent), false ,false, null);
        idNumInput = (EditTextWithDel)findViewById(R.id.id_num);
        acceptedNumberInput = (EditTextWithDel)findViewById(R.id.accepted_number);
        orderDataList = (ListView) findViewById(R.id.orderData_lv);
        queryButton = (Button)findViewById(R.id.begin_query);
        queryButton.setOnClickListener(this);
    }
    private void startQuery() {
        idNum = idNumInput.getText().toString().trim();
        acceptedNumber = acceptedNumberInput.getText().toString().trim();
        showLoadingDialog(R.string.querying, false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("ywbh", acceptedNumber);
        params.put("sfzh", idNum);
        messageClient.send(new LocalMessage(this, 107, params));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.begin_query:
                // Checks stop at the first failure and show a single toast. The order is: an empty
                // ID number, then an empty accepted number, then an ID that
                // IdCardUtil.isValidIdCard rejects. The ID format is therefore tested only after
                // both fields are non-empty.
                if (TextUtils.isEmpty(idNumInput.getText().toString().trim())){
                    CommonUtils.showToast(this, R.mipmap.ic_action_info,getResources().getString(R.string.need_id_num));
                }else if (TextUtils.isEmpty(acceptedNumberInput.getText().toString().trim())){
                    CommonUtils.showToast(this, R.mipmap.ic_action_info,getResources().getString(R.string.need_verify_code));
                }else if (!IdCardUtil.isValidIdCard(idNumInput.getEditableText().toString().trim())){
                    CommonUtils.showToast(this, R.mipmap.ic_action_info,getResources().getString(R.string.idCard_flase));
                }else{
                    startQuery();
                }
                break;
        }
    }
}
