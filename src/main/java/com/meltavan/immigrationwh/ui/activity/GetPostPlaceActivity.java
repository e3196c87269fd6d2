/*
 * Shows a form with an ID number field, an accepted-number field and a query button. Clicking the
 * button reads both fields, trimmed, into idNum and acceptedNumber.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;

public class GetPostPlaceActivity extends BaseTitleActivity implements View.OnClickListener {
    private EditTextWithDel idNumEdit;
    private EditTextWithDel acceptedNumberEdit;
    private Button queryButton;

    /**
     * Assigned only by readInput on a query click, so both stay null until the first click.
     */
    private String idNum;
    private String acceptedNumber;

    private void initViews() {
        initTitleBar(getResources().getString(R.string.get_post_place), false, false, null);
        idNumEdit = (EditTextWithDel)findViewById(R.id.id_num);
        acceptedNumberEdit = (EditTextWithDel)findViewById(R.id.accepted_number);
        queryButton = (Button)findViewById(R.id.begin_query);
        queryButton.setOnClickListener(this);
    }

    private void readInput() {
        acceptedNumber = acceptedNumberEdit.getText().toString().trim();
        idNum = idNumEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // The activity is the only listener and is registered only on the query button, so
        // begin_query is the single id expected here.
        switch (view.getId()) {
            case R.id.begin_query:
                readInput();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_post_place);
        initViews();
    }
}
