/*
 * Shows the details of a completed personal order, read from the OrderSuccessInfo extra, and
 * offers a way onward. onCreate inflates the layout, binds the views and then fills them, so
 * initData can rely on every TextView already being found. The underlined button opens one of two
 * screens. One is OrderNationalityErrorActivity. The other is OrderWriteFormActivity, opened for a
 * result and given userType and the order info. When a launched screen returns result code 106,
 * this screen closes as well.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.OrderSuccessInfo;

public class PersonalOrderSuccessActivity extends BaseTitleActivity implements View.OnClickListener{
    private TextView            nameText;
    private TextView            idNumText;
    private TextView            orderTimeText;
    private TextView            orderVCodeText;
    private Button              finishButton;
    private TextView            hintText;

    private Button              clickButton;

    /**
     * Kept after initData so the same object can be handed on to OrderWriteFormActivity.
     */
    private OrderSuccessInfo    successInfo;

    /**
     * Read from the userType extra and set to 0 when that extra is absent; 14 is the only value
     * that changes where the underlined button leads.
     */
    private int                 userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_personal_step_success);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar(getResources().getString(R.string.order_success), false, false, null);
        nameText = (TextView) findViewById(R.id.name);
        idNumText = (TextView) findViewById(R.id.idNum);
        orderTimeText = (TextView) findViewById(R.id.orderTime);
        orderVCodeText = (TextView) findViewById(R.id.orderVCode);
        finishButton = (Button) findViewById(R.id.finish);
        finishButton.setOnClickListener(this);
        hintText = (TextView) findViewById(R.id.hint);
        clickButton = (Button) findViewById(R.id.clickTv);
        // Sets the paint flags to just UNDERLINE_TEXT_FLAG, so the button text is drawn underlined
        // like a link.
        clickButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clickButton.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        successInfo = (OrderSuccessInfo) intent.getSerializableExtra("OrderSuccessInfo");
        nameText.setText(successInfo.getZwxm());
        idNumText.setText(successInfo.getSfzh());
        // The two parts are joined with one space, so a getYysj of "A" and a getTimestr of "B"
        // show as "A B".
        orderTimeText.setText(successInfo.getYysj() + " " + successInfo.getTimestr());
        orderVCodeText.setText(successInfo.getYzm());
        userType = intent.getIntExtra("userType", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any launched screen that
        // returns 106 also closes this one.
        if (resultCode == 106){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.finish:
                showMessageDialogWithListener(getString(R.string.order_success_toast));
                break;

            case R.id.clickTv:
                // userType 14 opens the error screen with no extras and no result expected; every
                // other value, including the default 0, opens the form with request code 1.
                if (userType == 14) {
                    Intent intent = new Intent(this, OrderNationalityErrorActivity.class);
                    launchActivity(intent, false);
                } else {
                    Intent intent = new Intent(this, OrderWriteFormActivity.class);
                    intent.putExtra("userType", userType);
                    intent.putExtra("OrderSuccessInfo", successInfo);
                    launchActivityForResult(intent, 1, false);
                }
                break;
        }
    }
}
