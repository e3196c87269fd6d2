/*
 * Menu screen for the foreigner services, with four entries. onCreate runs initParam, initView and
 * initData in turn, and only initView does any work: it inflates the layout, wires each entry's
 * click to this activity and gives the four icon text views the custom icon font. onClick routes
 * by view id: one entry opens the order form, one opens the application history list, and the visa
 * and residence permit entries only show a not-open toast.
 */
package com.meltavan.immigrationwh.function.foreigner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

public class ForeignerOptionsActivity extends BaseWhcrjActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout is set here because the findViewById calls below need it first.
        setContentView(R.layout.activity_foreigner_options);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.foreigner_options_title), null, null, null);
        findViewById(R.id.llResidenceCertificateEntry).setOnClickListener(this);
        findViewById(R.id.llVisaEntry).setOnClickListener(this);
        findViewById(R.id.llResidencePermitEntry).setOnClickListener(this);
        findViewById(R.id.llForeignerOrderHistory).setOnClickListener(this);

        ((TextView) findViewById(R.id.iconHouse)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconVisa)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconPause)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconMail)).setTypeface(TtfUtils.getTypeFaceInstance(this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.llResidenceCertificateEntry:
                Intent it = new Intent(ForeignerOptionsActivity.this, ForeignerOrderActivity.class);
                startActivity(it);
                break;
            case R.id.llVisaEntry:
                ToastUtils.showToast(this, "暂未开放  Not open yet");
                break;
            case R.id.llResidencePermitEntry:
                ToastUtils.showToast(this, "暂未开放  Not open yet");
                break;
            case R.id.llForeignerOrderHistory:
                Intent it2 = new Intent(ForeignerOptionsActivity.this, ForeignerHistoryListActivity.class);
                startActivity(it2);
                break;
            default:
                break;
        }
    }
}
