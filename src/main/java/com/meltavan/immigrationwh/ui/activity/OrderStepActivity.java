/*
 * Lets the user pick registration types by checkbox and sends them as an order of type 106.
 * Checking china, hongkong or taiwan opens that type's detail screen for a result;
 * onActivityResult stores the returned map in the matching detail field, and unchecking the box
 * clears it. submitOrder sends nothing until at least one box is checked and each checked type
 * among those three has its map, then merges the flags and maps into one request. initData reads
 * the register type from the intent, and the steps are views paged by a ViewFlipper.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.SerializableMap;
import com.meltavan.immigrationwh.tools.bean.SubStationBookSegment;
import com.meltavan.immigrationwh.ui.widget.SegmentSelectListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 预约步骤界面
 */
public class OrderStepActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener, SegmentSelectListener {
	
	private ViewFlipper flipper;
	
	private RelativeLayout chinaLayout;
	private CheckBox chinaCheck;
	private RelativeLayout hongkongLayout;
	private CheckBox hongkongCheck;
	private RelativeLayout taiwanLayout;
	private CheckBox taiwanCheck;
	private RelativeLayout inviteLayout;
	private CheckBox inviteCheck;
	
	private Button step3LastButton;
	private Button submitButton;
	
	/**
	 * Read from the census_register_type extra, 10 when the extra is absent, and sent as typeid.
	 */
	private int registerType;
	private Button finishButton;
	private WebView successWebView;
	
	/**
	 * Maps returned by the detail screens. null means no detail is held, which submitOrder treats
	 * as missing when the matching box is checked; the invite type has no map.
	 */
	private Map chinaDetail = null;
	private Map hongkongDetail = null;
	private Map taiwanDetail = null;
	
	private void readIntent() {
		Intent intent = getIntent();
		registerType = intent.getIntExtra("census_register_type", 10);
	}
	
	private void initViews() {
		initTitleBar(getResources().getString(R.string.order), false, false, null);
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		
		chinaLayout = (RelativeLayout) findViewById(R.id.rl_china);
		chinaCheck = (CheckBox) findViewById(R.id.cb_china);
		hongkongLayout = (RelativeLayout) findViewById(R.id.rl_hongkong);
		hongkongCheck = (CheckBox) findViewById(R.id.cb_hongkong);
		taiwanLayout = (RelativeLayout) findViewById(R.id.rl_taiwan);
		taiwanCheck = (CheckBox) findViewById(R.id.cb_taiwan);
		inviteLayout = (RelativeLayout) findViewById(R.id.rl_invite);
		inviteCheck = (CheckBox) findViewById(R.id.cb_invite);
		
		chinaLayout.setOnClickListener(this);
		hongkongLayout.setOnClickListener(this);
		taiwanLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		chinaCheck.setOnCheckedChangeListener(this);
		hongkongCheck.setOnCheckedChangeListener(this);
		taiwanCheck.setOnCheckedChangeListener(this);
		inviteCheck.setOnCheckedChangeListener(this);
		
		step3LastButton = (Button) findViewById(R.id.btn_step3_last);
		step3LastButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		
		successWebView = (WebView) findViewById(R.id.successWB);
		WebSettings webSettings = successWebView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setTextZoom(200);
		
		finishButton = (Button) findViewById(R.id.finish);
		finishButton.setOnClickListener(this);
	}
	
	/**
	 * Moves back one view in the flipper, with the new view sliding in from the left and the old
	 * one sliding out to the right.
	 */
	private void goToPreviousStep() {
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
		flipper.showPrevious();
	}
	
	private void submitOrder() {
		// The checks run in order: no box checked, then china, hongkong or taiwan checked without
		// its detail. The first failure shows a toast and nothing is sent; the invite box needs no
		// detail.
		if (!chinaCheck.isChecked() && !hongkongCheck.isChecked() && !taiwanCheck.isChecked() && !inviteCheck.isChecked()) {
			CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_select_a_type));
			
		} else if (chinaCheck.isChecked() && chinaDetail == null) {
			CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_china_detail));
			
		} else if (hongkongCheck.isChecked() && hongkongDetail == null) {
			CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_hongkong_detail));
			
		} else if (taiwanCheck.isChecked() && taiwanDetail == null) {
			CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_taiwan_detail));
			
		} else {
			showLoading(R.string.processing, false, true);
			
			Map<String, String> params = new HashMap<String, String>();
			// Each flag is "1" or "0". With only china checked, the params hold typeid, bzlx_hz
			// "1", the other three flags "0", and every entry of chinaDetail. The detail maps are
			// merged last, so a detail key equal to one of these names overwrites it.
			params.put("typeid", "" + registerType);
			params.put("bzlx_hz", chinaCheck.isChecked() ? "1" : "0");
			params.put("bzlx_ga", hongkongCheck.isChecked() ? "1" : "0");
			params.put("bzlx_tw", taiwanCheck.isChecked() ? "1" : "0");
			params.put("bzlx_yy", inviteCheck.isChecked() ? "1" : "0");
			if (chinaDetail != null) {
				params.putAll(chinaDetail);
			}
			if (hongkongDetail != null) {
				params.putAll(hongkongDetail);
			}
			if (taiwanDetail != null) {
				params.putAll(taiwanDetail);
			}
			
			presenter.sendMessage(new LocalMessage(this, 106, params));
		}
	}
	
	@Override
	protected void initData() {
		super.initData();
		readIntent();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	
	@Override
	public void onSegmentSelected(SubStationBookSegment segment) {
	}
	
	@Override
	protected void onTaskResult(int msgType, Object result) {
		super.onTaskResult(msgType, result);
	}
	
	/*
	 * 功能：处理登记详情
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = null;
		// Request codes 304, 305 and 306 belong to the china, hongkong and taiwan detail screens.
		// A map is kept only when the result code equals the request code; any other result code
		// leaves the field unchanged, so a checked box can still lack a detail, and submitOrder
		// catches that case.
		switch (requestCode) {
		
		case 304: // 大陆
			if (resultCode == 304) {
				bundle = data.getExtras();
				SerializableMap serialMap = (SerializableMap) bundle.getSerializable("china_map");
				chinaDetail = serialMap.getMap();
			}
			break;
		case 305: // 港澳
			
			if (resultCode == 305) {
				bundle = data.getExtras();
				SerializableMap serialMap = (SerializableMap) bundle.getSerializable("hongkong_map");
				hongkongDetail = serialMap.getMap();
			}
			break;
		case 306: // 台湾
			if (resultCode == 306) {
				bundle = data.getExtras();
				SerializableMap serialMap = (SerializableMap) bundle.getSerializable("taiwan_map");
				taiwanDetail = serialMap.getMap();
			}
			break;
		
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Runs both for user taps and for setChecked calls made in this class. Checking china,
		// hongkong or taiwan opens that type's detail screen; unchecking it drops the stored map.
		switch (buttonView.getId()) {
		case R.id.cb_china:
			if (isChecked) {
				Intent intent = new Intent(this, BookDetailChinaActivity.class);
				startActivityForResult(intent, 304);
				overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
			} else {
				chinaDetail = null;
			}
			break;
		
		case R.id.cb_hongkong:
			if (isChecked) {
				
				Intent intent = new Intent(this, BookDetailHongkongActivity.class);
				startActivityForResult(intent, 305);
				overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
			} else {
				hongkongDetail = null;
			}
			break;
		
		case R.id.cb_taiwan:
			if (isChecked) {
				Intent intent = new Intent(this, BookDetailTaiwanActivity.class);
				startActivityForResult(intent, 306);
				overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
			} else {
				taiwanDetail = null;
			}
			break;
		
		// Invite and taiwan are kept opposite: checking invite unchecks taiwan, which through this
		// listener clears taiwanDetail. Unchecking invite checks taiwan, which opens the taiwan
		// detail screen.
		case R.id.cb_invite:
			if (isChecked) {
				taiwanCheck.setChecked(false);
			} else {
				taiwanCheck.setChecked(true);
			}
			break;
		
		default:
			break;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			finishWithAnimation();
			break;
		case R.id.btn_submit:
			submitOrder();
			break;
		
		// Going back resets every box and detail map. setChecked(false) runs onCheckedChanged only
		// for boxes that were checked, and when invite was checked, unchecking it checks taiwan
		// again through that listener.
		case R.id.btn_step3_last:
			goToPreviousStep();
			chinaCheck.setChecked(false);
			chinaDetail = null;
			hongkongCheck.setChecked(false);
			hongkongDetail = null;
			taiwanCheck.setChecked(false);
			taiwanDetail = null;
			inviteCheck.setChecked(false);
			break;
		
		// 类型选择:该协议框与选择框，内嵌有链接按钮。如触发到点击事件，需设置相应的选择框的选择设置状态
		case R.id.rl_china:
			// Tapping a row whose box is already checked reopens its detail screen with the stored
			// map under default_data. Tapping an unchecked row only checks the box, and
			// onCheckedChanged then opens the screen.
			if (chinaCheck.isChecked()) {
				Intent intent = new Intent(this, BookDetailChinaActivity.class);
				SerializableMap tmpMap = new SerializableMap();
				tmpMap.setMap(chinaDetail);
				intent.putExtra("default_data", tmpMap);
				startActivityForResult(intent, 304);
				overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
			} else {
				chinaCheck.setChecked(true);
			}
			break;
		
		case R.id.rl_hongkong:
			if (hongkongCheck.isChecked()) {
				Intent intent = new Intent(this, BookDetailHongkongActivity.class);
				SerializableMap tmpMap = new SerializableMap();
				tmpMap.setMap(hongkongDetail);
				intent.putExtra("default_data", tmpMap);
				startActivityForResult(intent, 305);
				overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
			} else {
				hongkongCheck.setChecked(true);
			}
			break;
		
		case R.id.rl_taiwan:
			if (taiwanCheck.isChecked()) {
				Intent intent = new Intent(this, BookDetailTaiwanActivity.class);
				SerializableMap tmpMap = new SerializableMap();
				tmpMap.setMap(taiwanDetail);
				intent.putExtra("default_data", tmpMap);
				startActivityForResult(intent, 306);
				overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
			} else {
				taiwanCheck.setChecked(true);
			}
			break;
		
		case R.id.rl_invite:
			// The invite row just flips its box; onCheckedChanged then flips taiwan to the
			// opposite state.
			if (inviteCheck.isChecked()) {
				inviteCheck.setChecked(false);
			} else {
				inviteCheck.setChecked(true);
			}
			break;
		
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_step);
		initViews();
		
	}
	
}
