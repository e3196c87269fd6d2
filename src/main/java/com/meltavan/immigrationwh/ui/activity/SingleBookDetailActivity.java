/*
 * Shows one saved appointment, passed in as the appointment_info extra, and lets the user cancel
 * it. onCreate reads the extra first, then inflates and binds the views, then fills them, because
 * fillData needs both the info object and the views. Cancelling sends message 124 with the
 * appointment's ids through messageClient. onMessageResult then shows a confirm dialog on success
 * or the returned message on failure. Nothing is requested when the service becomes ready; all the
 * data shown comes from the extra.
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
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人预约信息界面
 */
public class SingleBookDetailActivity extends BaseTitleActivity{
    /**
     * Set once in readIntent and read by both fillData and cancelAppointment.
     */
    private MyAppointmentInfo    appointmentInfo;

    private TextView            tvTime;
    private TextView            tvPlace;
    private TextView            tvName;
    private TextView            tvId;
    private TextView            tvAppointNumber;
    private Button              cancelButton;
    private TextView            tvNeedKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initViews();
        fillData();
    }

    private void readIntent() {
        appointmentInfo = (MyAppointmentInfo) getIntent().getSerializableExtra("appointment_info");
    }

    private void initViews() {
        // The layout is set inside initViews in this class, so every findViewById below runs after
        // the content view exists.
        setContentView(R.layout.activity_single_book_detail);
        initTitleBar(getResources().getString(R.string.appointment_detail), false, false, null);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPlace = (TextView) findViewById(R.id.tv_getpass_place);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvAppointNumber = (TextView) findViewById(R.id.tv_appoint_number);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAppointment();
            }
        });
        tvNeedKnow = (TextView) findViewById(R.id.tv_appoint_need_know);
    }

    private void fillData() {
        tvTime.setText(appointmentInfo.getSqrq());
        tvPlace.setText(appointmentInfo.getQzdz());
        tvName.setText(appointmentInfo.getXm());
        tvAppointNumber.setText(appointmentInfo.getYzm());
        tvId.setText(appointmentInfo.getSfzh());
        tvNeedKnow.setText(appointmentInfo.getYyxz());
        // Either condition hides the cancel button: getGqbz equal to "0", or otherwise getSlbz
        // equal to "2". When neither holds, the button stays visible.
        if (appointmentInfo.getGqbz().equals("0")) {
            cancelButton.setVisibility(View.GONE);
        } else if (appointmentInfo.getSlbz().equals("2")) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    final void cancelAppointment() {
        showLoadingDialog(R.string.processing, false, true);
        Map<String, String> params = new HashMap<String, String>();
        // The key yyhid takes its value from getYwid, while yysbid comes from getYysbid.
        params.put("yyhid", appointmentInfo.getYwid());
        params.put("yysbid", appointmentInfo.getYysbid());
        messageClient.send(new LocalMessage(this, 124, params));
    }

    @Override
    protected void onServiceReady() {
        super.onServiceReady();
    }

    @Override
    protected void onMessageResult(int resCode, Object obj) {
        super.onMessageResult(resCode, obj);
        switch (resCode) {
            case 124:
                hideLoadingDialog();
                final MyResult result = (MyResult) obj;
                if (result.isSuccess()) {
                    // The success dialog is given a CancelSuccessListener holding this activity,
                    // so what happens after a successful cancel is decided in that listener.
                    ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.cancel_success), 1,
                            getResources().getString(R.string.confirm), null, null, new CancelSuccessListener(this), true, true);
                    dialog.show();
                } else {
                    showMessageDialog(result.getMsg());
                }
                break;
        }
    }
}
