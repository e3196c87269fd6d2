/*
 * Shows one appointment passed in the appointment_info intent extra and offers two requests on it:
 * process, with code 122, and cancel, with code 121. Both send the same four fields from the
 * appointment. onResult matches those codes, dismisses the progress dialog and reports the
 * outcome. When getSlbz() is "2", the process button is disabled and relabeled and the cancel
 * button is hidden.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.MyAppointmentInfo;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.tools.bean.result.ProcessHkMacaoAgainResult;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class HkMacaoDetailActivity extends BaseTitleActivity {
    private MyAppointmentInfo appointment;
    private TextView confirmTimeText;
    private TextView confirmNameText;
    private TextView confirmCidText;
    private TextView confirmIdText;
    private Button processButton;
    private Button cancelButton;

    private void readAppointment() {
        // Without the extra this is null, and fillDetails then throws NullPointerException on its
        // first getter, so callers must supply it.
        appointment = (MyAppointmentInfo)getIntent().getSerializableExtra("appointment_info");
    }

    private void initViews() {
        setContentView(R.layout.activity_hk_macao_detail);
        initTitleBar(getResources().getString(R.string.appointment_detail), false, false, null);
        confirmTimeText = (TextView)findViewById(R.id.tv_hk_macao_confirm_time);
        confirmNameText = (TextView)findViewById(R.id.tv_hk_macao_confirm_name);
        confirmCidText = (TextView)findViewById(R.id.tv_hk_macao_confirm_cid);
        confirmIdText = (TextView)findViewById(R.id.tv_hk_macao_confirm_id);
        processButton = (Button)findViewById(R.id.btn_process);
        processButton.setOnClickListener(new ProcessClickListener(this));
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    private void fillDetails() {
        confirmTimeText.setText(appointment.getSqrq());
        confirmNameText.setText(appointment.getXm());
        confirmCidText.setText(appointment.getZjhm());
        confirmIdText.setText(appointment.getSfzh());
        // A null getSlbz() leaves both buttons as laid out; only the exact string "2" locks them.
        if (appointment.getSlbz() != null && appointment.getSlbz().equals("2")) {
            processButton.setEnabled(false);
            processButton.setText(getString(R.string.endorse_false));
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Package-visible like requestCancel and not called inside this class; the progress dialog
     * stays up until onResult gets code 122.
     */
    final void requestProcess() {
        showProgress(R.string.processing, false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("sfzhm", appointment.getSfzh());
        params.put("xm", appointment.getXm());
        params.put("zjhm", appointment.getZjhm());
        params.put("fzrq", appointment.getFzrq());
        // The params match requestCancel key for key, so only the request code, 122 versus 121,
        // tells the two requests apart.
        this.presenter.send(new LocalMessage(this, 122, params));
    }

    final void requestCancel() {
        showProgress(R.string.processing, false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("sfzhm", appointment.getSfzh());
        params.put("xm", appointment.getXm());
        params.put("zjhm", appointment.getZjhm());
        params.put("fzrq", appointment.getFzrq());
        this.presenter.send(new LocalMessage(this, 121, params));
    }

    @Override
    protected void refreshTitle() {
        super.refreshTitle();
    }

    @Override
    protected void onResult(int result, Object resultObj) {
        super.onResult(result, resultObj);
        switch (result) {
            case 121:
                dismissProgress();
                MyResult cancelResult = (MyResult)resultObj;
                if (cancelResult.isSuccess()) {
                    // Success opens a one-button dialog whose CancelSuccessListener receives this
                    // activity; failure shows the server message.
                    new ConfirmDialog(this, getString(R.string.cancel_success), 1, getResources().getString(R.string.confirm), null, null, new CancelSuccessListener(this), true, true).show();
                } else {
                    showMessageDialog(cancelResult.getMsg());
                }
                break;
            case 122:
                dismissProgress();
                ProcessHkMacaoAgainResult processResult = (ProcessHkMacaoAgainResult)resultObj;
                if (processResult.isSuccess()) {
                    // For code 122, success shows the reply's getCxjg() text instead of a fixed
                    // string.
                    showMessageDialog(processResult.getCxjg());
                } else {
                    showMessageDialog(processResult.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The appointment must be read before fillDetails uses it, and the views must be found
        // before they are filled, which is why the calls run in this order.
        readAppointment();
        initViews();
        fillDetails();
    }
}
