/*
 * Screen whose onCreate, after the base class setup, only sets activity_disposal_location_list as
 * its content.
 */
package com.meltavan.immigrationwh.function.assistant.ui;

import android.os.Bundle;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;

public class DisposalLocationListActivity extends BaseWhcrjActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disposal_location_list);
	}
}
