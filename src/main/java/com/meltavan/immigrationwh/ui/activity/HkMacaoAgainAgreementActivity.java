/*
 * Shows an agreement page with decline and accept buttons, each wired to its own listener built
 * with this activity. After the layout is set, it loads the hk_macao_again_type string array into
 * typeNames. onResult only defers to the base class.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.meltavan.immigrationwh.R;

public class HkMacaoAgainAgreementActivity extends BaseTitleActivity {
    private Button notAcceptButton;
    private Button acceptButton;

    private String[] typeNames;

    private void initViews() {
        setContentView(R.layout.activity_hk_macao_again_agreement);
        initTitleBar(getResources().getString(R.string.hk_macao_again), false, false, null);
        notAcceptButton = (Button)findViewById(R.id.btn_not_accept);
        notAcceptButton.setOnClickListener(new NotAcceptClickListener(this));
        acceptButton = (Button)findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(new AcceptClickListener(this));
    }

    private void loadTypes() {
        // typeNames is private and assigned only here; it is filled after initViews, so it is
        // still null while the views are built.
        typeNames = getResources().getStringArray(R.array.hk_macao_again_type);
    }

    @Override
    protected void refreshTitle() {
        super.refreshTitle();
    }

    @Override
    protected void onResult(int result, Object resultObj) {
        super.onResult(result, resultObj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadTypes();
    }
}
