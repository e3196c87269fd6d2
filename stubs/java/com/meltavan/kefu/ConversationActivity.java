/*
 * Plain stand-in for the conversation screen of the outside customer-service chat service: it
 * shows the title it is given; no agent answers.
 */
package com.meltavan.kefu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationActivity extends Activity {

    /** Intent extra: the title shown at the top. */
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        setContentView(title);
    }
}
