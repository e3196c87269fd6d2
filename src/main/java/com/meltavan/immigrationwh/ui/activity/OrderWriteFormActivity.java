/*
 * Walks the user through a five-page order form held in a ViewFlipper: a race and an emergency
 * contact on page 0, a checklist of items from FormItemLoader on page 1, the hk and am radio
 * panels on page 2, the tw radios on page 3, and the pickup mode and express address on page 4.
 * onClick handles each Next button: it checks the page, records which of the three checklist
 * parent groups are selected, and picks the next page from that combination. finishWithAnimation
 * walks the same routes backwards. The radio listeners keep the shared fields hkCode, amCode,
 * hkSubType, amSubType, hkDuration, amDuration and twType current, and buildOrderTypeCode folds
 * them with the checklist into a pipe-separated type string. submitOrder sends that string and the
 * typed fields through requestSender, first to fetch the hint for page 4 and then to place the
 * order, and onResult handles both replies.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.util.FontUtil;
import com.meltavan.immigrationwh.tools.util.FormItemLoader;
import com.meltavan.immigrationwh.tools.bean.FormItemChildInfo;
import com.meltavan.immigrationwh.tools.bean.FormItemInfo;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.OrderSuccessInfo;
import com.meltavan.immigrationwh.tools.bean.result.HintResult;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.ui.adapter.OrderFormAdapter;
import com.meltavan.immigrationwh.ui.widget.AnimatedExpandableListView;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;
import com.meltavan.immigrationwh.ui.widget.PassTypeDialog;
import com.meltavan.immigrationwh.ui.widget.RaceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderWriteFormActivity extends BaseTitleActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	/**
	 * Request ids passed to LocalMessage by submitOrder and matched in onResult: DEAL_ORDER places
	 * the order, and DEAL_ORDER_HINT fetches the text shown in hintText on the last page.
	 */
	private  final static int DEAL_ORDER = 118;
	private  final static int DEAL_ORDER_HINT = 125;
	/**
	 * Holds the form pages, indexed 0 to 4; onClick and finishWithAnimation compare
	 * getDisplayedChild against 2, 3 and 4 to choose routes.
	 */
	private ViewFlipper formFlipper;
	private LinearLayout raceLayout;
	TextView raceText;
	private EditTextWithDel urgencyNameEdit;
	private EditTextWithDel urgencyPhoneEdit;
	private TextView arrowIcon;
	private Button nextStep0Button;
	private AnimatedExpandableListView expandableList;
	private Button nextStep1Button;
	private Button nextStep2Button;
	private RadioGroup gaRadioGroup;
	private RadioButton personalTravelRadio;
	private LinearLayout personalTravelLayout;
	private RadioButton teamTravelRadio;
	private LinearLayout teamTravelLayout;
	private RadioButton businessRadio;
	private LinearLayout businessLayout;
	private RadioButton visitFamilyRadio;
	private LinearLayout visitFamilyLayout;
	private RadioButton stayRadio;
	private LinearLayout stayLayout;
	private RadioGroup hkPersonalTravelGroup;
	private RadioGroup amPersonalTravelGroup;
	private RadioGroup hkTeamTravelGroup;
	private RadioGroup amTeamTravelGroup;
	private RadioGroup hkBusinessGroup;
	private RadioGroup amBusinessGroup;
	private RadioGroup hkVisitFamilyGroup;
	private RadioGroup amVisitFamilyGroup;
	private RadioGroup hkStayGroup;
	private RadioGroup amStayGroup;
	private RadioGroup certificateGroup;
	private RadioButton certificateRadio;
	private TextView clearText;
	private Button nextStep3Button;
	private RadioGroup twRadioGroup;
	private RadioButton twPersonalTravelRadio;
	private RadioButton twTeamTravelRadio;
	private RadioButton twVisitFamilyRadio;
	private RadioButton twByInvitationRadio;
	private RadioButton twEconomTradeRadio;
	private RadioButton twStudyRadio;
	private RadioButton twTrainCrewRadio;
	private RadioButton twSettleRadio;
	private RadioButton twRestsRadio;
	private RadioButton twCertificateRadio;
	private RelativeLayout getPassTypeLayout;
	String[] passTypeNames;
	TextView getPassTypeText;
	LinearLayout expressLayout;
	private EditText expressAddressEdit;
	private EditText expressCodeEdit;
	private EditText expressNameEdit;
	private EditText expressPhoneEdit;
	private TextView downArrowIcon;
	private Button submitButton;
	private TextView hintText;
	/**
	 * Groups loaded by FormItemLoader and shown through adapter; for userType 13 one child of the
	 * first group is removed before the adapter receives them.
	 */
	ArrayList<FormItemInfo> formItems;
	ArrayList<FormItemChildInfo> formChildItems;
	private int userType; //身份类型
	/**
	 * Set from adapter.getSelectedItems when Next is pressed on page 1; submitOrder and the group
	 * flags read it, so it stays null until that step.
	 */
	private ArrayList<FormItemChildInfo> selectedItems;
	private OrderSuccessInfo orderInfo;//保存创建订单的预约信息
	OrderFormAdapter adapter;
	/**
	 * Segment codes fed to buildOrderTypeCode. group1Code becomes 1 and group3Code 4 when their
	 * checklist parents are selected; hkCode becomes 2 and amCode 3 once a matching radio is
	 * chosen. A value of 0 leaves that segment out.
	 */
	private int group1Code = 0;
	private int hkCode = 0;
	private int amCode = 0;
	private int group3Code = 0;
	/**
	 * Written only by buildOrderTypeCode, from the checked child ids of the selected items; each
	 * is 0 when no matching child is checked.
	 */
	private int firstGroupCode = 0;
	private int secondGroupCode = 0;
	private int thirdGroupCode = 0;
	/**
	 * hkSubType and amSubType record which panel the chosen radio belongs to, as set in
	 * selectSubOption: 1 personal travel, 2 team travel, 3 business, 4 visit family, 5 stay.
	 * twType is 1 to 10, one value per tw radio.
	 */
	private int hkSubType = 0;
	private int amSubType = 0;
	private int twType = 0;
	/**
	 * Each holds the value of the last chosen radio on its side: 1 to 5 depending on the panel, or
	 * 10 after the certificate radio. The clear button resets both to 0.
	 */
	private int hkDuration = 0;
	private int amDuration = 0;
	/**
	 * Whether the checklist has any selected item under parent ids 1, 2 and 3; set on page 1 and
	 * used for both forward and back routing.
	 */
	private boolean group1Checked = false;
	private boolean group2Checked = false;
	private boolean group3Checked = false;
	String raceDialogText;
	int expressMode = 0;//1为 物流取件，0为现场取件

	/**
	 * initViews must run before initData, because initData hides views that initViews looks up and
	 * builds the adapter on the list view found there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_form);
		initViews();
		initData();
	}

	/**
	 * Looks up every view and registers this activity as the click listener for the buttons and
	 * for the race and pass type rows, and as the check listener for every radio group; onClick
	 * and onCheckedChanged rely on these registrations.
	 */
	private void initViews(){
		initTitleBar(getResources().getString(R.string.write_form),false, false,null);
		formFlipper = (ViewFlipper)findViewById(R.id.form_vf);
		formFlipper.setDisplayedChild(0);
		urgencyNameEdit = (EditTextWithDel)findViewById(R.id.order_urgency_name);
		urgencyPhoneEdit = (EditTextWithDel)findViewById(R.id.order_urgency_num);
		raceLayout = (LinearLayout)findViewById(R.id.order_ll_race);
		raceText = (TextView)findViewById(R.id.order_race);
		raceLayout.setOnClickListener(this);
		arrowIcon = (TextView)findViewById(R.id.arrow);
		arrowIcon.setTypeface(FontUtil.getTypeface(this));
		nextStep0Button = (Button)findViewById(R.id.next_step0);
		nextStep0Button.setOnClickListener(this);
		expandableList = (AnimatedExpandableListView) findViewById(R.id.animLv);
		nextStep1Button = (Button)findViewById(R.id.next_step1);
		nextStep1Button.setOnClickListener(this);
		nextStep2Button = (Button)findViewById(R.id.next_step2);
		nextStep2Button.setOnClickListener(this);
		gaRadioGroup = (RadioGroup)findViewById(R.id.GARadioGroup);
		personalTravelRadio = (RadioButton)findViewById(R.id.rbPersonalTravel);
		personalTravelLayout = (LinearLayout)findViewById(R.id.llPersonalTravel);
		teamTravelRadio = (RadioButton)findViewById(R.id.rbTeamTravel);
		teamTravelLayout = (LinearLayout)findViewById(R.id.llTeamTravel);
		businessRadio = (RadioButton)findViewById(R.id.rbBusiness);
		businessLayout = (LinearLayout)findViewById(R.id.llBusiness);
		visitFamilyRadio = (RadioButton)findViewById(R.id.rbVisitFamily);
		visitFamilyLayout = (LinearLayout)findViewById(R.id.llVisitFamily);
		stayRadio = (RadioButton)findViewById(R.id.rbStay);
		stayLayout = (LinearLayout)findViewById(R.id.llStay);
		gaRadioGroup.setOnCheckedChangeListener(this);
		hkPersonalTravelGroup = (RadioGroup)findViewById(R.id.rg_hk_PersonalTravel);
		hkPersonalTravelGroup.setOnCheckedChangeListener(this);
		amPersonalTravelGroup = (RadioGroup)findViewById(R.id.rg_am_PersonalTravel);
		amPersonalTravelGroup.setOnCheckedChangeListener(this);
		hkTeamTravelGroup = (RadioGroup)findViewById(R.id.rg_hk_TeamTravel);
		hkTeamTravelGroup.setOnCheckedChangeListener(this);
		amTeamTravelGroup = (RadioGroup)findViewById(R.id.rg_am_TeamTravel);
		amTeamTravelGroup.setOnCheckedChangeListener(this);
		hkBusinessGroup = (RadioGroup)findViewById(R.id.rg_hk_Business);
		hkBusinessGroup.setOnCheckedChangeListener(this);
		amBusinessGroup = (RadioGroup)findViewById(R.id.rg_am_Business);
		amBusinessGroup.setOnCheckedChangeListener(this);
		hkVisitFamilyGroup = (RadioGroup)findViewById(R.id.rg_hk_VisitFamily);
		hkVisitFamilyGroup.setOnCheckedChangeListener(this);
		amVisitFamilyGroup = (RadioGroup)findViewById(R.id.rg_am_VisitFamily);
		amVisitFamilyGroup.setOnCheckedChangeListener(this);
		hkStayGroup = (RadioGroup)findViewById(R.id.rg_hk_stay);
		hkStayGroup.setOnCheckedChangeListener(this);
		amStayGroup = (RadioGroup)findViewById(R.id.rg_am_stay);
		amStayGroup.setOnCheckedChangeListener(this);
		certificateGroup = (RadioGroup)findViewById(R.id.rgCertificate);
		certificateGroup.setOnCheckedChangeListener(this);
		certificateRadio = (RadioButton)findViewById(R.id.rbCertificate);
		clearText = (TextView)findViewById(R.id.clear);
		clearText.setOnClickListener(this);
		nextStep3Button = (Button)findViewById(R.id.next_step3);
		nextStep3Button.setOnClickListener(this);
		twRadioGroup = (RadioGroup)findViewById(R.id.TWRadioGroup);
		twRadioGroup.setOnCheckedChangeListener(this);
		twPersonalTravelRadio = (RadioButton)findViewById(R.id.rbTwPersonalTravel);
		twTeamTravelRadio = (RadioButton)findViewById(R.id.rbTwTeamTravel);
		twVisitFamilyRadio = (RadioButton)findViewById(R.id.rbTwVisiFamily);
		twByInvitationRadio = (RadioButton)findViewById(R.id.rbTwByInvitation);
		twEconomTradeRadio = (RadioButton)findViewById(R.id.rbTwEconomTrade);
		twStudyRadio = (RadioButton)findViewById(R.id.rbTwStudy);
		twTrainCrewRadio = (RadioButton)findViewById(R.id.rbTwTrainCrew);
		twSettleRadio = (RadioButton)findViewById(R.id.rbTwSettle);
		twRestsRadio = (RadioButton)findViewById(R.id.rbTwRests);
		twCertificateRadio = (RadioButton)findViewById(R.id.rbTWCertificate);
		getPassTypeLayout = (RelativeLayout)findViewById(R.id.llGetPassType);
		getPassTypeText = (TextView)findViewById(R.id.getPassType);
		expressLayout = (LinearLayout)findViewById(R.id.express);
		expressAddressEdit = (EditText)findViewById(R.id.express_address);
		expressCodeEdit = (EditText)findViewById(R.id.express_code);
		expressNameEdit = (EditText)findViewById(R.id.express_name);
		expressPhoneEdit = (EditText)findViewById(R.id.express_phone_numble);
		submitButton = (Button)findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		downArrowIcon = (TextView)findViewById(R.id.down_arrow);
		downArrowIcon.setTypeface(FontUtil.getTypeface(this));
		getPassTypeLayout.setOnClickListener(this);
		// Two labels passed, with the current expressMode, to PassTypeDialog when the pickup row
		// is tapped.
		passTypeNames = new String[]{getResources().getString(R.string.mode1),getResources().getString(R.string.mode2)};
		hintText = (TextView)findViewById(R.id.hintText);
	}

	/**
	 * Reads userType and the OrderSuccessInfo from the launching Intent, hides options according
	 * to the user type, then binds the checklist and expands every group.
	 */
	private void initData(){
		Intent lastIntent = getIntent();
		userType = lastIntent.getIntExtra("userType",10);//返回来源于用户申请时所选择的类型
		// The Intent must carry OrderSuccessInfo, since submitOrder calls getSqzjid on it for both
		// requests.
		orderInfo = (OrderSuccessInfo)lastIntent.getSerializableExtra("OrderSuccessInfo");
		formItems =  FormItemLoader.load(this);
		if(userType != 10){//不同的用户获取到不同的UI显示
			// Types 11 to 13 hide progressively more options. 11 hides only the tw settle radio.
			// 12 also hides the personal travel, visit family and stay radios with their panels.
			// 13 hides team travel as well.
			if(userType == 11){
				twSettleRadio.setVisibility(View.GONE);
			}else if(userType == 12){
				personalTravelRadio.setVisibility(View.GONE);
				personalTravelLayout.setVisibility(View.GONE);
				visitFamilyRadio.setVisibility(View.GONE);
				visitFamilyLayout.setVisibility(View.GONE);
				stayRadio.setVisibility(View.GONE);
				stayLayout.setVisibility(View.GONE);
				twSettleRadio.setVisibility(View.GONE);
			}else if(userType == 13){
				personalTravelRadio.setVisibility(View.GONE);
				personalTravelLayout.setVisibility(View.GONE);
				teamTravelRadio.setVisibility(View.GONE);
				teamTravelLayout.setVisibility(View.GONE);
				visitFamilyRadio.setVisibility(View.GONE);
				visitFamilyLayout.setVisibility(View.GONE);
				stayRadio.setVisibility(View.GONE);
				stayLayout.setVisibility(View.GONE);
				twSettleRadio.setVisibility(View.GONE);
				// Removes the child at index 2 of the first group, shifting later children down;
				// the loaded first group needs at least three children, or remove throws
				// IndexOutOfBoundsException.
				formItems.get(0).getItems().remove(2);
			}else if (userType == 14){//目前为所有选项都可以办理

			}
		}
		adapter = new OrderFormAdapter(OrderWriteFormActivity.this, expandableList);
		adapter.setData(formItems);
		expandableList.setAdapter(adapter);
		expandableList.setOnChildClickListener(new ChildClickListener(this));
		// Expands every group so that all children are visible without tapping their headers.
		for (int i = 0; i < formItems.size(); i++) {
			expandableList.expandGroup(i);
		}
	}

	/**
	 * Handles the replies to the two request ids sent by submitOrder; the loading dialog opened in
	 * submitOrder is dismissed first in both cases.
	 */
	@Override
	protected void onResult(int what, Object result) {
		super.onResult(what, result);
		dismissLoading();
		if (what == DEAL_ORDER) {
			MyResult resultData = (MyResult) result;
			if (resultData.isSuccess()) {
				// On success a ConfirmDialog is shown and SubmitSuccessListener receives its
				// confirmation; on failure resultData.getMsg() is shown in a message dialog.
				ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.information_submit),1, getResources().getString(R.string.confirm), null, null, new SubmitSuccessListener(this), true, true);
				dialog.show();
			} else {
				showMessageDialog(resultData.getMsg());
			}
		}
		if (what == DEAL_ORDER_HINT) {
			dismissLoading();
			HintResult resultData = (HintResult) result;
			if (resultData.isSuccess()) {
				// The hint shown on page 4 comes from getTsnr of the reply.
				hintText.setText(resultData.getTsnr());
			} else {
				showMessageDialog(resultData.getMsg());
			}
		}
	}

	/**
	 * Returns the cId (1, 2 or 3) of the last checked item in that range, or 0 if there is none;
	 * when several are checked, the later one in the list wins, so checked cIds 2 then 3 give 3.
	 */
	private int pickFirstGroupCode(ArrayList<FormItemChildInfo> selectedItems){
		int code = 0;
		for(FormItemChildInfo item : selectedItems){
			if(item.isCheck() && (item.getcId() == 1 || item.getcId() == 2 || item.getcId() == 3)){
				code = item.getcId();
			}
		}
		return code;
	}

	/**
	 * Maps a checked cId of 4, 5 or 6 to 1, 2 or 3, again letting the last match win; for example,
	 * checked cId 6 followed by checked cId 4 returns 1.
	 */
	private int pickSecondGroupCode(ArrayList<FormItemChildInfo> selectedItems){
		int code = 0;
		for(FormItemChildInfo item : selectedItems){
			if(item.isCheck() && item.getcId() == 4){
				code = 1;
			}else if (item.isCheck() && item.getcId() == 5){
				code = 2;
			}else if (item.isCheck() && item.getcId() == 6){
				code = 3;
			}
		}
		return code;
	}

	/**
	 * Same scheme for cIds 7, 8 and 9, returning 1, 2 or 3, or 0 when none of them is checked.
	 */
	private int pickThirdGroupCode(ArrayList<FormItemChildInfo> selectedItems){
		int code = 0;
		for(FormItemChildInfo item : selectedItems){
			if(item.isCheck() && item.getcId() == 7){
				code = 1;
			}else if (item.isCheck() && item.getcId() == 8){
				code = 2;
			}else if (item.isCheck() && item.getcId() == 9){
				code = 3;
			}
		}
		return code;
	}
	
	/**
	 * True as soon as any item has the given parent id. isCheck is not consulted, so the result
	 * depends on the list holding only selected items. An empty list gives false.
	 */
	public static boolean hasParentId(ArrayList<FormItemChildInfo> selectedItems , int id){
		boolean checked = false;
		for(FormItemChildInfo item : selectedItems){
			if(item.getpId() == id){
				checked = true;
				break;
			}
		}
		return checked;
	}
	
	/**
	 * Builds ywlx from up to four segments in a fixed order: group1 as code,firstGroupCode; hk and
	 * am as code,secondGroupCode,subType,duration; group3 as code,thirdGroupCode,twType. The
	 * parameters shadow the fields of the same names, while firstGroupCode, secondGroupCode and
	 * thirdGroupCode are written to the fields as a side effect.
	 */
	private String buildOrderTypeCode(int group1Code, int hkCode, int amCode, int group3Code,ArrayList<FormItemChildInfo> selectedItems, int hkSubType, int amSubType, int twType, int hkDuration, int amDuration){
		String ywlx = "";
		String firstGroup = "";
		String hkGroup = "";
		String amGroup = "";
		String thirdGroup = "";
		firstGroupCode = pickFirstGroupCode(selectedItems);
		secondGroupCode = pickSecondGroupCode(selectedItems);
		thirdGroupCode = pickThirdGroupCode(selectedItems);
		
		if (group1Code != 0) firstGroup = group1Code + "," + firstGroupCode + "|";
		// The hk and am segments share secondGroupCode, so both carry the same value, picked from
		// cIds 4 to 6.
		if (hkCode != 0) hkGroup = hkCode + "," + secondGroupCode + "," + hkSubType + "," + hkDuration + "|";
		if (amCode != 0) amGroup = amCode + "," + secondGroupCode + "," + amSubType + "," + amDuration + "|";
		// Example: with only group3 selected (group3Code 4), a checked item with cId 8 and twType
		// 6, this segment is "4,2,6|", which becomes "4,2,6" after trimming.
		if (group3Code != 0) thirdGroup = group3Code + "," + thirdGroupCode + "," + twType + "|";
		
		ywlx = firstGroup + hkGroup + amGroup + thirdGroup;
		// Drops the trailing "|" left by the last segment, if any segment was appended (with all
		// four codes 0 the string stays empty). Example: codes 1, 2, 0, 0 with
		// firstGroupCode 2, secondGroupCode 1, hkSubType 3 and hkDuration 2 build "1,2|2,1,3,2|",
		// which becomes "1,2|2,1,3,2".
		if (ywlx.length() > 0) ywlx = ywlx.substring(0, ywlx.length() -1);
		
		return ywlx;
	}

	/**
	 * Sends the whole form for either request id; the hint request and the final order carry the
	 * same map and differ only in id and loading text. It needs selectedItems, set in the page 1
	 * step, and orderInfo from the Intent.
	 */
	private void submitOrder(int requestId){
		if(requestId==DEAL_ORDER){
			showLoading(R.string.form_submitting, false, true);
		}else {
			showLoading(R.string.loading_pass_need_read, false, true);
		}
		// hkCode and amCode are masked to 0 unless group 2 was selected on page 1, so radio
		// choices left over from an earlier route add no hk or am segment.
		String ywlx = buildOrderTypeCode(group1Code, group2Checked ? hkCode : 0, group2Checked ? amCode : 0, group3Code, selectedItems, hkSubType, amSubType, twType, hkDuration, amDuration);
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("sqzjid", orderInfo.getSqzjid());
		// mz takes the race label exactly as displayed; page 0 has already checked that it is not
		// the choose_race placeholder.
		maps.put("mz", raceText.getText().toString());
		maps.put("jjlxr",urgencyNameEdit.getText().toString().trim());
		maps.put("jjlxrdh", urgencyPhoneEdit.getText().toString().trim());
		// The express fields are sent in both pickup modes; in mode 0 they hold whatever was
		// typed, possibly nothing.
		maps.put("yjdz", expressAddressEdit.getText().toString().trim());
		maps.put("yb",expressCodeEdit.getText().toString().trim());
		maps.put("sjr", expressNameEdit.getText().toString().trim());
		maps.put("sjrdh", expressPhoneEdit.getText().toString().trim());
		maps.put("ywlx", ywlx);
		requestSender.send(new LocalMessage(this, requestId, maps));
	}

	/**
	 * Dispatches on the clicked view id: each Next button checks its page and moves the flipper,
	 * and the submit button checks the express fields only in mode 1. The SuppressWarnings covers
	 * the deprecated Display.getWidth used for the race dialog.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.next_step0:   //申请条件校验，进入步骤1
				// Checks run in order and stop at the first failure, each showing a tip: race
				// still the placeholder, empty name, empty phone, then a phone number rejected by
				// CommonUtils.isPhoneNumber.
				if(raceText.getText().toString().trim().equals(getResources().getString(R.string.choose_race))){
					CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.need_order_race));
				}else if (TextUtils.isEmpty(urgencyNameEdit.getText().toString().trim())){
					CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.order_urgency_name));
				}else if (TextUtils.isEmpty(urgencyPhoneEdit.getText().toString().trim())){
					CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.order_urgency_name));
				}else if (CommonUtils.isPhoneNumber(urgencyPhoneEdit.getText().toString()) == false){
					CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.phoneNum_flase_urgency));
				}else{
					// Moves on without a page index, then hides the soft keyboard through the
					// phone field's window token.
					CommonUtils.goToPage(this, formFlipper);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(urgencyPhoneEdit.getWindowToken(), 0);
				}
				break;
			case R.id.order_ll_race:
				RaceDialog raceSelectDialog = new RaceDialog(OrderWriteFormActivity.this, new RaceSelectListener(this), R.style.CustomAddressDialog);
				raceSelectDialog.show();
				// The window width is set after show(), to half the display width; on a display
				// 1080 pixels wide that gives 540.
				Window dialogWindow = raceSelectDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
				Display d = OrderWriteFormActivity.this.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

				lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
				lp.width = (int) (d.getWidth() * 0.50); // 宽度为屏幕的一半
				dialogWindow.setAttributes(lp);
				break;
			case R.id.next_step1:
				// Recomputes the three group flags from scratch on each press, so going back and
				// changing the checklist changes the route. group1Code and group3Code are fixed at
				// 1 and 4 here; the hk and am codes come from the page 2 radios.
				selectedItems = (ArrayList<FormItemChildInfo>) adapter.getSelectedItems();
				if(hasParentId(selectedItems, 1)){
					group1Checked = true;
					group1Code = 1;
				}else {
					group1Checked = false;
					group1Code = 0;
				}
				if(hasParentId(selectedItems, 2)){
					group2Checked = true;
				}else {
					group2Checked = false;
				}
				if(hasParentId(selectedItems, 3)){
					group3Checked = true;
					group3Code = 4;
				}else {
					group3Checked = false;
					group3Code = 0;
				}
				// Routing: group 1 alone jumps to page 4 and requests the hint at once; any
				// selection that includes group 2 goes to page 2; group 3 without group 2 goes to
				// page 3; an empty selection shows need_checked_type and stays on the page.
				if(group1Checked && !group2Checked && !group3Checked){
					CommonUtils.goToPage(this, formFlipper, 4);
					submitOrder(DEAL_ORDER_HINT);
				}else if(!group1Checked && group2Checked && !group3Checked){
					CommonUtils.goToPage(this, formFlipper, 2);
				}else if(!group1Checked && !group2Checked && group3Checked){
					CommonUtils.goToPage(this, formFlipper, 3);
				}else if(group1Checked && group2Checked && !group3Checked){
					CommonUtils.goToPage(this, formFlipper, 2);
				}else if(group1Checked && !group2Checked && group3Checked){
					CommonUtils.goToPage(this, formFlipper, 3);
				}else if(!group1Checked && group2Checked && group3Checked){
					CommonUtils.goToPage(this, formFlipper, 2);
				}else if(group1Checked && group2Checked && group3Checked){
					CommonUtils.goToPage(this, formFlipper, 2);
				}else {
					showMessageDialog(getString(R.string.need_checked_type));
				}
		 		break;
			case  R.id.clear:
				// Unchecking each group fires onCheckedChanged with -1, which matches no case, so
				// the codes and durations are reset by hand below. hkSubType, amSubType and the tw
				// group are left unchanged.
				hkPersonalTravelGroup.clearCheck();
				hkTeamTravelGroup.clearCheck();
				hkBusinessGroup.clearCheck();
				hkVisitFamilyGroup.clearCheck();
				hkStayGroup.clearCheck();
				certificateGroup.clearCheck();
				amPersonalTravelGroup.clearCheck();
				amTeamTravelGroup.clearCheck();
				amBusinessGroup.clearCheck();
				amVisitFamilyGroup.clearCheck();
				amStayGroup.clearCheck();
				hkCode = 0;
				amCode = 0;
				hkDuration = 0;
				amDuration = 0;
				break;
			case  R.id.next_step2:
				// Passes if any code or duration is non-zero; the certificate radio sets only the
				// two durations to 10, so it alone is enough to pass.
				if(hkCode == 0 && amCode == 0 && hkDuration == 0 && amDuration == 0){
					showMessageDialog(getString(R.string.least_one_type));
				}else if(!group1Checked && group2Checked && !group3Checked){
					CommonUtils.goToPage(this, formFlipper, 4);
					submitOrder(DEAL_ORDER_HINT);
				}else if(group1Checked && group2Checked && !group3Checked && formFlipper.getDisplayedChild() == 2){
					CommonUtils.goToPage(this, formFlipper, 4);
					submitOrder(DEAL_ORDER_HINT);
				}else if(!group1Checked && group2Checked && group3Checked && formFlipper.getDisplayedChild() == 2){
					CommonUtils.goToPage(this, formFlipper, 3);
				}else if(group1Checked && group2Checked && group3Checked){
					CommonUtils.goToPage(this, formFlipper, 3);
				}
				break;
			case R.id.next_step3:
				// Page 3 is the last choice page on every route that reaches it, so it always
				// continues to page 4 and requests the hint.
				CommonUtils.goToPage(this, formFlipper, 4);
				submitOrder(DEAL_ORDER_HINT);
				break;
			case R.id.llGetPassType:
				// The dialog receives the two labels and the current expressMode, and the pick is
				// handed to PassTypeSelectListener.
				PassTypeDialog dialog = new PassTypeDialog(this,getString(R.string.choose_getpass_type),passTypeNames,expressMode,new PassTypeSelectListener(this),true,true);
				dialog.show();
				break;
			case R.id.submit:
				// Mode 1 requires the address, the code, the name and a valid phone number, in
				// that order, stopping at the first failure; mode 0 submits without checking them.
				if(expressMode == 1){
					if(TextUtils.isEmpty(expressAddressEdit.getEditableText().toString().trim())){
						CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.express_address));
					}else if(TextUtils.isEmpty(expressCodeEdit.getEditableText().toString().trim())){
						CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.express_code));
					}else if(TextUtils.isEmpty(expressNameEdit.getEditableText().toString().trim())){
						CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.express_name));
					}else if(TextUtils.isEmpty(expressPhoneEdit.getEditableText().toString().trim())){
						CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.express_phone_numble));
					}else if(CommonUtils.isPhoneNumber(expressPhoneEdit.getEditableText().toString()) == false){
						CommonUtils.showTip(OrderWriteFormActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.express_phone_numble_false));
					} else {//如果必填条件校验通过
						submitOrder(DEAL_ORDER);
					}
				}else {
					submitOrder(DEAL_ORDER);
				}
				break;
		}
	}

	/**
	 * Acts as the back action. From page 0 it closes the activity; otherwise it returns to the
	 * page this route came from, chosen by the group flags and the page now shown. For example,
	 * with only group 2 selected, page 4 goes back to page 2 and page 2 goes back to page 1.
	 */
	@Override
	protected void finishWithAnimation() {
		// 上一步骤跳转
		if(formFlipper.getDisplayedChild() == 0){
			super.finishWithAnimation();
		}else if(group1Checked && !group2Checked && !group3Checked && formFlipper.getDisplayedChild() == 2){
			CommonUtils.backToPage(this, formFlipper, 1);
		}else if(group1Checked && !group2Checked && !group3Checked && formFlipper.getDisplayedChild() == 4){
			CommonUtils.backToPage(this, formFlipper, 1);

		}else if(!group1Checked && group2Checked && !group3Checked && formFlipper.getDisplayedChild() == 2){
			CommonUtils.backToPage(this, formFlipper, 1);

		}else if(!group1Checked && group2Checked && !group3Checked && formFlipper.getDisplayedChild() == 4){
			CommonUtils.backToPage(this, formFlipper, 2);

		}else if(!group1Checked && !group2Checked && group3Checked && formFlipper.getDisplayedChild() == 3){
			CommonUtils.backToPage(this, formFlipper, 1);

		}else if(!group1Checked && !group2Checked && group3Checked && formFlipper.getDisplayedChild() == 4){
			CommonUtils.backToPage(this, formFlipper, 3);

		}else if(group1Checked && group2Checked && !group3Checked && formFlipper.getDisplayedChild() == 2){
			CommonUtils.backToPage(this, formFlipper, 1);

		}else if(group1Checked && group2Checked && !group3Checked && formFlipper.getDisplayedChild() == 4){
			CommonUtils.backToPage(this, formFlipper, 2);

		}else if(group1Checked && !group2Checked && group3Checked && formFlipper.getDisplayedChild() == 3){
			CommonUtils.backToPage(this, formFlipper, 1);

		}else if(group1Checked && !group2Checked && group3Checked && formFlipper.getDisplayedChild() == 4){
			CommonUtils.backToPage(this, formFlipper, 3);

		}else if(!group1Checked && group2Checked && group3Checked && formFlipper.getDisplayedChild() == 2){
			CommonUtils.backToPage(this, formFlipper, 1);

		}else if(!group1Checked && group2Checked && group3Checked && formFlipper.getDisplayedChild() == 3){
			CommonUtils.backToPage(this, formFlipper, 2);

		}else if(!group1Checked && group2Checked && group3Checked && formFlipper.getDisplayedChild() == 4){
			CommonUtils.backToPage(this, formFlipper, 3);

		}else if(group1Checked && group2Checked && group3Checked){
			CommonUtils.backToPage(this, formFlipper);
		}else{
			CommonUtils.backToPage(this,formFlipper);
		}
	}

	/**
	 * Shared listener for every radio group: the top hk/am group switches the visible panel, each
	 * panel group records a duration after selectSubOption sets the codes, and the tw group
	 * records twType. A checkedId of -1 from clearCheck matches no case and changes nothing.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()){
			case R.id.GARadioGroup:
				switch (checkedId){
					case R.id.rbPersonalTravel:
						showTravelPanel(1);
						break;
					case R.id.rbTeamTravel:
						showTravelPanel(2);
						break;
					case R.id.rbBusiness:
						showTravelPanel(3);
						break;
					case R.id.rbVisitFamily:
						showTravelPanel(4);
						break;
					case R.id.rbStay:
						showTravelPanel(5);
						break;
				}
				break;
			case R.id.rgCertificate:
				switch (checkedId){
					case R.id.rbCertificate:
						selectSubOption(checkedId);
						// The certificate option gives both durations the value 10, which no panel
						// radio uses.
						hkDuration = 10;
						amDuration = 10;
				}
				break;

			case R.id.rg_hk_PersonalTravel:
				switch (checkedId){
					// Duration values are positions within each panel, so the same number means a
					// different choice in each panel; hk personal travel uses 1 to 5, while most
					// other panels use 1 to 3 or fewer.
					case R.id.rb_pt_hk_threeMonth_one:
						selectSubOption(checkedId);
						hkDuration = 1;
						break;
					case R.id.rb_pt_hk_threeMonth_two:
						selectSubOption(checkedId);
						hkDuration = 2;
						break;
					case R.id.rb_pt_hk_oneYear_one:
						selectSubOption(checkedId);
						hkDuration = 3;
						break;
					case R.id.rb_pt_hk_oneYear_two:
						selectSubOption(checkedId);
						hkDuration = 4;
						break;
					case R.id.rb_pt_hk_oneYear_repeatedly:
						selectSubOption(checkedId);
						hkDuration = 5;
						break;
				}
				break;
			case R.id.rg_am_PersonalTravel:
				switch (checkedId){
					case R.id.rb_pt_am_threeMonth_one:
						selectSubOption(checkedId);
						amDuration = 1;
						break;
					case R.id.rb_pt_am_oneYear_one:
						selectSubOption(checkedId);
						amDuration = 2;
						break;
				}
				break;
			case R.id.rg_hk_TeamTravel:
				switch (checkedId){
					case R.id.rb_tt_hk_threeMonth_one:
						selectSubOption(checkedId);
						hkDuration = 1;
						break;
					case R.id.rb_tt_hk_threeMonth_two:
						selectSubOption(checkedId);
						hkDuration = 2;
						break;
					case R.id.rb_tt_hk_oneYear_one:
						selectSubOption(checkedId);
						hkDuration = 3;
						break;
					case R.id.rb_tt_hk_oneYear_two:
						selectSubOption(checkedId);
						hkDuration = 4;
						break;
				}
				break;
			case R.id.rg_am_TeamTravel:
				switch (checkedId){
					case R.id.rb_tt_am_threeMonth_one:
						selectSubOption(checkedId);
						amDuration = 1;
						break;
					case R.id.rb_tt_am_oneYear_one:
						selectSubOption(checkedId);
						amDuration = 2;
						break;
				}
				break;
			case R.id.rg_hk_VisitFamily:
				switch (checkedId){
					case R.id.rb_vf_hk_threeMonth_one:
						selectSubOption(checkedId);
						hkDuration = 1;
						break;
					case R.id.rb_vf_hk_threeMonth_repeatedly:
						selectSubOption(checkedId);
						hkDuration = 2;
						break;
					case R.id.rb_vf_hk_oneYear_repeatedly:
						selectSubOption(checkedId);
						hkDuration = 3;
						break;
				}
				break;
			case R.id.rg_am_VisitFamily:
				switch (checkedId){
					case R.id.rb_vf_am_threeMonth_one:
						selectSubOption(checkedId);
						amDuration = 1;
						break;
					case R.id.rb_vf_am_threeMonth_repeatedly:
						selectSubOption(checkedId);
						amDuration = 2;
						break;
					case R.id.rb_vf_am_oneYear_repeatedly:
						selectSubOption(checkedId);
						amDuration = 3;
						break;
				}
				break;
			case R.id.rg_hk_Business:
				switch (checkedId){
					case R.id.rb_b_hk_threeMonth_one:
						selectSubOption(checkedId);
						hkDuration = 1;
						break;
					case R.id.rb_b_hk_threeMonth_repeatedly:
						selectSubOption(checkedId);
						hkDuration = 2;
						break;
					case R.id.rb_b_hk_oneYear_repeatedly:
						selectSubOption(checkedId);
						hkDuration = 3;
						break;
				}
				break;
			case R.id.rg_am_Business:
				switch (checkedId){
					case R.id.rb_b_am_threeMonth_one:
						selectSubOption(checkedId);
						amDuration = 1;
						break;
					case R.id.rb_b_am_threeMonth_repeatedly:
						selectSubOption(checkedId);
						amDuration = 2;
						break;
					case R.id.rb_b_am_oneYear_repeatedly:
						selectSubOption(checkedId);
						amDuration = 3;
						break;
				}
				break;
			case R.id.rg_hk_stay:
				switch (checkedId){
					case R.id.rb_s_hk_repeatedly:
						selectSubOption(checkedId);
						hkDuration = 1;
						break;
				}
				break;
			case R.id.rg_am_stay:
				switch (checkedId){
					case R.id.rb_s_am_repeatedly:
						selectSubOption(checkedId);
						amDuration = 1;
						break;
				}
				break;
			case R.id.TWRadioGroup:
				switch (checkedId){
					case R.id.rbTwPersonalTravel:
						// The group already has this id checked when the listener runs, so this
						// call only restates it; twType runs from 1 to 10 in the order of the tw
						// radios.
						twRadioGroup.check(checkedId);
						twType = 1;
						break;
					case R.id.rbTwTeamTravel:
						twRadioGroup.check(checkedId);
						twType = 2;
						break;
					case R.id.rbTwVisiFamily:
						twRadioGroup.check(checkedId);
						twType = 3;
						break;
					case R.id.rbTwByInvitation:
						twRadioGroup.check(checkedId);
						twType = 4;
						break;
					case R.id.rbTwEconomTrade:
						twRadioGroup.check(checkedId);
						twType = 5;
						break;
					case R.id.rbTwStudy:
						twRadioGroup.check(checkedId);
						twType = 6;
						break;
					case R.id.rbTwTrainCrew:
						twRadioGroup.check(checkedId);
						twType = 7;
						break;
					case R.id.rbTwSettle:
						twRadioGroup.check(checkedId);
						twType = 8;
						break;
					case R.id.rbTwRests:
						twRadioGroup.check(checkedId);
						twType = 9;
						break;
					case R.id.rbTWCertificate:
						twRadioGroup.check(checkedId);
						twType = 10;
						break;
				}
				break;
		}
	}

	/**
	 * Keeps one choice per side. It maps the radio id to a selector from 11 to 21, clears the
	 * other panel groups on the same side, checks the chosen radio and sets that side's code and
	 * subtype. Example: rb_b_hk_oneYear_repeatedly gives selector 15, clears the other hk groups
	 * and the certificate group, and sets hkCode 2 and hkSubType 3.
	 */
	private void selectSubOption(int selectedId) {
		int selected = 0;
		if(selectedId == R.id.rb_pt_hk_threeMonth_one || selectedId == R.id.rb_pt_hk_threeMonth_two|| selectedId == R.id.rb_pt_hk_oneYear_one||selectedId == R.id.rb_pt_hk_oneYear_two||selectedId == R.id.rb_pt_hk_oneYear_repeatedly){
			selected = 11;
		}else if(selectedId == R.id.rb_pt_am_threeMonth_one || selectedId == R.id.rb_pt_am_oneYear_one) {
			selected = 12;
		}else if (selectedId == R.id.rb_tt_hk_threeMonth_one || selectedId == R.id.rb_tt_hk_threeMonth_two || selectedId == R.id.rb_tt_hk_oneYear_one || selectedId == R.id.rb_tt_hk_oneYear_two) {
			selected = 13;
		}else if (selectedId == R.id.rb_tt_am_threeMonth_one || selectedId == R.id.rb_tt_am_oneYear_one) {
			selected = 14;
		}else if (selectedId == R.id.rb_b_hk_threeMonth_one || selectedId == R.id.rb_b_hk_threeMonth_repeatedly || selectedId == R.id.rb_b_hk_oneYear_repeatedly) {
			selected = 15;
		}else if (selectedId == R.id.rb_b_am_threeMonth_one || selectedId == R.id.rb_b_am_threeMonth_repeatedly || selectedId == R.id.rb_b_am_oneYear_repeatedly) {
			selected = 16;
		}else if (selectedId == R.id.rb_vf_hk_threeMonth_one || selectedId == R.id.rb_vf_hk_threeMonth_repeatedly|| selectedId == R.id.rb_vf_hk_oneYear_repeatedly) {
			selected = 17;
		}else if (selectedId == R.id.rb_vf_am_threeMonth_one || selectedId == R.id.rb_vf_am_threeMonth_repeatedly || selectedId == R.id.rb_vf_am_oneYear_repeatedly) {
			selected = 18;
		}else if (selectedId == R.id.rb_s_hk_repeatedly){
			selected = 19;
		}else if (selectedId == R.id.rb_s_am_repeatedly){
			selected = 20;
		}else if(selectedId == R.id.rbCertificate){
			selected = 21;
		}
		else {
			// Ids outside these lists give 0, which no case below matches, so nothing changes.
			selected = 0;
		}

		switch (selected) {
			case 11://个人旅游港
				// The hk cases also clear the certificate group and the am cases do not, so a
				// certificate choice survives picking an am option.
				hkTeamTravelGroup.clearCheck();
				hkBusinessGroup.clearCheck();
				hkVisitFamilyGroup.clearCheck();
				hkStayGroup.clearCheck();
				certificateGroup.clearCheck();
				hkPersonalTravelGroup.check(selectedId);
				hkCode = 2;
				hkSubType = 1;
				break;
			// The am cases mirror the hk ones, with amCode 3 and amSubType in the same 1 to 5
			// order.
			case 12://个人旅游澳
				amTeamTravelGroup.clearCheck();
				amBusinessGroup.clearCheck();
				amVisitFamilyGroup.clearCheck();
				amStayGroup.clearCheck();
				amPersonalTravelGroup.check(selectedId);
				amCode = 3;
				amSubType = 1;
				break;
			case 13://团队旅游港
				hkPersonalTravelGroup.clearCheck();
				hkBusinessGroup.clearCheck();
				hkVisitFamilyGroup.clearCheck();
				hkStayGroup.clearCheck();
				certificateGroup.clearCheck();
				hkTeamTravelGroup.check(selectedId);
				hkCode = 2;
				hkSubType = 2;
				break;
			case 14://团队旅游澳
				amPersonalTravelGroup.clearCheck();
				amBusinessGroup.clearCheck();
				amVisitFamilyGroup.clearCheck();
				amStayGroup.clearCheck();
				amTeamTravelGroup.check(selectedId);
				amCode = 3;
				amSubType = 2;
				break;
			case 15://商务港
				hkPersonalTravelGroup.clearCheck();
				hkTeamTravelGroup.clearCheck();
				hkVisitFamilyGroup.clearCheck();
				hkStayGroup.clearCheck();
				certificateGroup.clearCheck();
				certificateRadio.setChecked(false);
				hkBusinessGroup.check(selectedId);
				hkCode = 2;
				hkSubType = 3;
				break;
			case 16://商务澳
				amPersonalTravelGroup.clearCheck();
				amTeamTravelGroup.clearCheck();
				amVisitFamilyGroup.clearCheck();
				amStayGroup.clearCheck();
				amBusinessGroup.check(selectedId);
				amCode = 3;
				amSubType = 3;
				break;
			case 17://探亲港
				hkPersonalTravelGroup.clearCheck();
				hkTeamTravelGroup.clearCheck();
				hkBusinessGroup.clearCheck();
				hkStayGroup.clearCheck();
				certificateGroup.clearCheck();
				hkVisitFamilyGroup.check(selectedId);
				hkCode = 2;
				hkSubType = 4;
				break;
			case 18://探亲澳
				amPersonalTravelGroup.clearCheck();
				amTeamTravelGroup.clearCheck();
				amBusinessGroup.clearCheck();
				amStayGroup.clearCheck();
				amVisitFamilyGroup.check(selectedId);
				amCode = 3;
				amSubType = 4;
				break;
			case 19://定居港
				hkPersonalTravelGroup.clearCheck();
				hkTeamTravelGroup.clearCheck();
				hkBusinessGroup.clearCheck();
				hkVisitFamilyGroup.clearCheck();
				certificateGroup.clearCheck();
				hkStayGroup.check(selectedId);
				hkCode = 2;
				hkSubType = 5;
				break;
			case 20://定居澳
				amPersonalTravelGroup.clearCheck();
				amTeamTravelGroup.clearCheck();
				amBusinessGroup.clearCheck();
				amVisitFamilyGroup.clearCheck();
				amStayGroup.check(selectedId);
				amCode = 3;
				amSubType = 5;
				break;
			case 21://出入境证件
				// The certificate choice clears every hk and am panel but leaves hkCode, amCode
				// and the subtypes as they were; only the durations change, in onCheckedChanged.
				hkPersonalTravelGroup.clearCheck();
				hkTeamTravelGroup.clearCheck();
				hkBusinessGroup.clearCheck();
				hkVisitFamilyGroup.clearCheck();
				hkStayGroup.clearCheck();
				amPersonalTravelGroup.clearCheck();
				amTeamTravelGroup.clearCheck();
				amBusinessGroup.clearCheck();
				amVisitFamilyGroup.clearCheck();
				amStayGroup.clearCheck();
				certificateGroup.check(selectedId);
		}
	}

	/**
	 * Shows exactly one of the five panel layouts for values 1 to 5 and hides the rest; any other
	 * value changes nothing. Panels hidden in initData can only be shown again through radios that
	 * initData hides as well.
	 */
	private void showTravelPanel(int i){//GA区域布局显示
		switch (i){
			case 1:
				personalTravelLayout.setVisibility(View.VISIBLE);
				teamTravelLayout.setVisibility(View.GONE);
				businessLayout.setVisibility(View.GONE);
				visitFamilyLayout.setVisibility(View.GONE);
				stayLayout.setVisibility(View.GONE);
				break;
			case 2:
				personalTravelLayout.setVisibility(View.GONE);
				teamTravelLayout.setVisibility(View.VISIBLE);
				businessLayout.setVisibility(View.GONE);
				visitFamilyLayout.setVisibility(View.GONE);
				stayLayout.setVisibility(View.GONE);
				break;
			case 3:
				personalTravelLayout.setVisibility(View.GONE);
				teamTravelLayout.setVisibility(View.GONE);
				businessLayout.setVisibility(View.VISIBLE);
				visitFamilyLayout.setVisibility(View.GONE);
				stayLayout.setVisibility(View.GONE);
				break;
			case 4:
				personalTravelLayout.setVisibility(View.GONE);
				teamTravelLayout.setVisibility(View.GONE);
				businessLayout.setVisibility(View.GONE);
				visitFamilyLayout.setVisibility(View.VISIBLE);
				stayLayout.setVisibility(View.GONE);
				break;
			case 5:
				personalTravelLayout.setVisibility(View.GONE);
				teamTravelLayout.setVisibility(View.GONE);
				businessLayout.setVisibility(View.GONE);
				visitFamilyLayout.setVisibility(View.GONE);
				stayLayout.setVisibility(View.VISIBLE);
				break;
		}

	}
}
