/*
 * Drives a multi-page appointment booking flow inside one ViewFlipper. The first page validates
 * identity details, and the household address decides which applicant-type options show. The
 * chosen type fetches an agreement; accepting it leads to a work-day calendar, station list,
 * time-segment dialog and final submission, with an extra status list first for types 12 and 13.
 * Each network step is a LocalMessage with a numeric code from 102 to 106 sent through the
 * presenter, and handleResult receives the reply under the same code. Fields such as userType,
 * idNumber, selectedDate, selectedStation and selectedSegment carry choices from page to page, so
 * later requests depend on earlier steps having set them. Back navigation in finishWithAnimation
 * and the time page's previous button mirror the forward page jumps for each userType.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.SubStationBookInfo;
import com.meltavan.immigrationwh.tools.bean.SubStationBookSegment;
import com.meltavan.immigrationwh.tools.bean.UserInfo;
import com.meltavan.immigrationwh.tools.bean.UserStatusInfo;
import com.meltavan.immigrationwh.tools.bean.WorkDayInfo;
import com.meltavan.immigrationwh.tools.bean.result.AgreementResult;
import com.meltavan.immigrationwh.tools.bean.result.IdentityVerifyResult;
import com.meltavan.immigrationwh.tools.bean.result.PersonalOrderSubmitResult;
import com.meltavan.immigrationwh.tools.bean.result.SubStationBookResult;
import com.meltavan.immigrationwh.tools.bean.result.SubStationBookSegmentResult;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.util.FontUtil;
import com.meltavan.immigrationwh.tools.util.IdCardUtil;
import com.meltavan.immigrationwh.tools.util.UserStatusUtil;
import com.meltavan.immigrationwh.tools.util.UserUtil;
import com.meltavan.immigrationwh.tools.utils.IdcardUtils;
import com.meltavan.immigrationwh.ui.adapter.StationBookAdapter;
import com.meltavan.immigrationwh.ui.adapter.UserStatusAdapter;
import com.meltavan.immigrationwh.ui.widget.AddressDialog;
import com.meltavan.immigrationwh.ui.widget.CalendarCard;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;
import com.meltavan.immigrationwh.ui.widget.ListViewForScrollView;
import com.meltavan.immigrationwh.ui.widget.PassLimitDialog;
import com.meltavan.immigrationwh.ui.widget.PassTypeDialog;
import com.meltavan.immigrationwh.ui.widget.SegmentDialog;
import com.meltavan.immigrationwh.ui.widget.SegmentSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 普通预约
 */
public class OrderPersonalActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SegmentSelectListener {

    // 第1个页面
    ViewFlipper orderFlipper;
    private RelativeLayout addressLayout;
    private Button identitySubmitButton;
    private EditTextWithDel idNumInput;
    private EditTextWithDel phoneInput;
    EditTextWithDel guardianInput, surnameInput, nameInput;
    TextView addressView;
    LinearLayout pinyinSurnameLayout, pinyinNameLayout;
    TextView pinyinSurnameView, pinyinNameView;
    TextView pinyinSurnameArrow, pinyinNameArrow;
    private TextView arrow1View,arrow3View;

    String[] pinyinNameOptions, pinyinSurnameOptions;
    //多音字选择结果
    int surnameSelectedIndex = -1, nameSelectedIndex = -1;

    /**
     * Set to 1 each time page-one validation passes and to 0 when a pass number is typed without a
     * validity period; submitOrder sends it as jzzhm.
     */
    private int residentialPassFlag;//居住证办理标识
    /**
     * Start and end of the pass validity period, sent as jzzksrq and jzzdqr; empty until the
     * period view is tapped, which fills them with today's date or with the dates parsed from the
     * view text.
     */
    private String residentialStartDate = "", residentialEndDate = "";//居住证有效期
    /**
     * Age computed from the ID number by the ID watcher on every edit; below 16 the guardian name
     * becomes mandatory on page one.
     */
    int guardianAge;
    EditTextWithDel residentialPassInput;
    TextView residentialPassLimitView;
    LinearLayout residentialLayout;

    // 第2个页面
    private LinearLayout wuhanLayout,livePassLayout,hubeiLayout,otherRegionLayout,nationalityErrorLayout;
    private WebView agreementWebView;
    private Button acceptButton;
    private Button rejectButton;
    /**
     * Set by the applicant-type option tapped on page two: 10 for ll_wh_into, 11 for ll_live_pass,
     * 12 for ll_hb_into, 13 for ll_other_into, 14 for ll_nationality_error. It picks the agreement
     * accept branch and the back navigation, and is sent as yhlx.
     */
    private int userType;//用户类型
    private ListView userTypeList;
    /**
     * Snapshot of the ID field, taken at creation and again after page-one validation passes; the
     * agreement accept branch reads it to split adults from minors.
     */
    private String idNumber;
    /**
     * Status entries shown for types 12 and 13; the item click handler reads an entry's number to
     * choose between verifying at once and showing its hint first.
     */
    ArrayList<UserStatusInfo> userStatusList;

    // 第3个页面
    // 预约日期选择
    private CalendarCard calendarCard;
    /**
     * Stays null until a 103 reply carries at least one row.
     */
    private ArrayList<WorkDayInfo> workDays = null;
    /**
     * Sent as dayNum with the station-list request; no code in this class assigns it after its
     * initial 0.
     */
    int dayNum=0;
    /**
     * Text form of the tapped calendar day from CommonUtils.dateToString; used in the station,
     * segment and submit requests and in the confirmation text.
     */
    String selectedDate = "";
    private Button lastStepButton, nextStepButton;

    // 预约确认
    TextView bookConfirmView;
    private ListViewForScrollView stationList;
    private StationBookAdapter stationAdapter;
    /**
     * Station tapped in the list; loadSegmentDetail reads its fjid1 and the 105 handler reads its
     * deptname.
     */
    private SubStationBookInfo selectedStation;

    // 预约时段选择
    private ScrollView timeSelectScroll; // 用于滚动时间选择
    /**
     * Null until the segment dialog calls onSegmentSelected. resetDateSelection clears it and
     * disables the next button at the same time, so submitOrder cannot run without a segment.
     */
    private SubStationBookSegment selectedSegment = null;
    //证件类型
    int certificateType = 0;
    private UserInfo userInfo;

    @Override
    protected void onPrepare() {
        super.onPrepare();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_personal);
        initViews();
        // Runs after initViews has prefilled the ID field from the stored user info, so idNumber
        // starts with that value.
        readIdNumber();
    }


    private void initViews(){
        setupTitle(getResources().getString(R.string.order), false, false, null);
        orderFlipper = (ViewFlipper) findViewById(R.id.order_vf);
        //第1页datas
        addressLayout = (RelativeLayout) findViewById(R.id.chooseAddress);
        identitySubmitButton = (Button) findViewById(R.id.identity_submit);
        idNumInput = (EditTextWithDel) findViewById(R.id.order_id_num);
        guardianInput = (EditTextWithDel) findViewById(R.id.order_guardian);
        phoneInput = (EditTextWithDel) findViewById(R.id.order_phone_num);
        surnameInput = (EditTextWithDel) findViewById(R.id.order_surname);
        nameInput = (EditTextWithDel) findViewById(R.id.order_name);
        addressView = (TextView) findViewById(R.id.order_address);
        pinyinSurnameLayout = (LinearLayout) findViewById(R.id.order_ll_pinyin_surname);
        pinyinNameLayout = (LinearLayout) findViewById(R.id.order_ll_pinyin_name);
        pinyinSurnameView = (TextView) findViewById(R.id.order_pinyin_surname);
        pinyinNameView = (TextView) findViewById(R.id.order_pinyin_name);
        addressLayout.setOnClickListener(this);
        identitySubmitButton.setOnClickListener(this);
        pinyinSurnameArrow = (TextView) findViewById(R.id.order_pinyin_surname_arrow);
        pinyinNameArrow = (TextView) findViewById(R.id.order_pinyin_name_arrow);
        pinyinSurnameArrow.setTypeface(FontUtil.getIconFont(this));
        pinyinNameArrow.setTypeface(FontUtil.getIconFont(this));
        arrow1View = (TextView) findViewById(R.id.arrow1);
        arrow3View = (TextView) findViewById(R.id.arrow3);
        arrow1View.setTypeface(FontUtil.getIconFont(this));
        arrow3View.setTypeface(FontUtil.getIconFont(this));
        pinyinSurnameLayout.setOnClickListener(this);
        CommonUtils.configureNameInput(surnameInput);
        CommonUtils.configureNameInput(nameInput);

        // The tags tell showPolyphoneDialog which index field to update: 1 means the surname view,
        // and any other value means the given-name view.
        pinyinSurnameView.setTag(1);
        pinyinNameView.setTag(2);
        //居住证
        residentialLayout = (LinearLayout) findViewById(R.id.ll_residential);
        residentialPassInput = (EditTextWithDel) findViewById(R.id.residentialPassNum);
        residentialPassLimitView = (TextView) findViewById(R.id.residentialPassLimit);
        residentialPassLimitView.setOnClickListener(this);

        // Attached before the stored ID and phone are written into the fields below. The ID
        // watcher therefore fires on that prefill, and guardianAge is already computed for the
        // stored ID.
        addTextWatchers();


        //读取预约信息
        userInfo = UserUtil.getUserInfo(this);
        //身份证号
        idNumInput.setText(userInfo.getSfzh());
        //预约手机号
        phoneInput.setText(userInfo.getSjh());
        //第2页datas
        wuhanLayout = (LinearLayout) findViewById(R.id.ll_wh_into);
        livePassLayout = (LinearLayout) findViewById(R.id.ll_live_pass);
        hubeiLayout = (LinearLayout) findViewById(R.id.ll_hb_into);
        otherRegionLayout = (LinearLayout) findViewById(R.id.ll_other_into);
        nationalityErrorLayout = (LinearLayout) findViewById(R.id.ll_nationality_error);
        livePassLayout.setOnClickListener(this);
        wuhanLayout.setOnClickListener(this);
        hubeiLayout.setOnClickListener(this);
        otherRegionLayout.setOnClickListener(this);
        nationalityErrorLayout.setOnClickListener(this);
        agreementWebView = (WebView) findViewById(R.id.webview_agreement);
        acceptButton = (Button) findViewById(R.id.btn_accept);
        rejectButton = (Button) findViewById(R.id.btn_not_accept);
        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        //设置WebView属性
        WebSettings  webSettings = agreementWebView.getSettings();
        // Overview mode with a wide viewport scales the agreement HTML to the screen width; text
        // zoom 200 renders its text at twice the default size.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setTextZoom(200);

        userTypeList = (ListView) findViewById(R.id.lv_userType);

        //第3页datas
        calendarCard = (CalendarCard) findViewById(R.id.calendar_card);
        // Picking a day first discards any earlier station and segment choice through
        // resetDateSelection, then marks the new cell; the flag is set after both clears so they
        // do not wipe it. The confirm view is re-enabled so that tapping it loads stations for
        // this date.
        calendarCard.setCellClickListener(new CalendarCard.OnCellClickListener() {
            @Override
            public void onCellClick(Date date, int index) {
                calendarCard.clearSelection();
                resetDateSelection();
                calendarCard.setSelectedFlag(index);
                selectedDate = CommonUtils.dateToString(date);
                bookConfirmView.setText(getResources().getString(R.string.book_date) + selectedDate + "\n" +
                        getResources().getString(R.string.click_to_select_gat));
                bookConfirmView.setEnabled(true);
            }
        });

        timeSelectScroll = (ScrollView) findViewById(R.id.scrollView_time_select);
        lastStepButton = (Button) findViewById(R.id.time_select_last_step);
        nextStepButton = (Button) findViewById(R.id.time_select_next_step);
        lastStepButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        //第4页datas
        bookConfirmView = (TextView) findViewById(R.id.tx_book_confirm);
        // Disabled until a day is picked, so the station request cannot go out without
        // selectedDate.
        bookConfirmView.setEnabled(false);
        bookConfirmView.setOnClickListener(this);
        stationList = (ListViewForScrollView) findViewById(R.id.lv_station);
        // Station taps are handled by this activity's onItemClick.
        stationList.setOnItemClickListener(this);
    }



    private void readIdNumber() {
        idNumber = idNumInput.getText().toString().trim();
    }

    /**
     * 预约提交
     */
    private void submitOrder(){
        // Builds the submission from the page-one fields and the chosen date and segment, then
        // sends code 106; the reply opens the success page or a message dialog.
        showLoading(getString(R.string.order_submitting), false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("zwx", surnameInput.getText().toString().trim());
        params.put("zwm", nameInput.getText().toString().trim());
        // Full names are the plain concatenation of the parts with no separator, e.g. parts "A"
        // and "B" give "AB"; the pinyin full name below follows the same rule.
        params.put("zwxm", surnameInput.getText().toString().trim() + nameInput.getText().toString().trim());
        params.put("ywx", pinyinSurnameView.getText().toString().trim());
        params.put("ywm", pinyinNameView.getText().toString().trim());
        params.put("ywxm", pinyinSurnameView.getText().toString().trim() + pinyinNameView.getText().toString().trim());
        params.put("sfzh", idNumInput.getText().toString().trim());
        params.put("jhrxm", guardianInput.getText().toString().trim());
        // Gender and birth date are derived from the ID number rather than entered by the user.
        params.put("xb", IdCardUtil.getGender(idNumInput.getText().toString().trim()));
        params.put("csrq", IdCardUtil.getBirthday(idNumInput.getText().toString().trim()));
        params.put("hkszd", addressView.getText().toString().trim());
        params.put("brlxdh", phoneInput.getText().toString().trim());
        params.put("jzzhm", residentialPassFlag+"");
        params.put("jzzksrq", residentialStartDate);
        params.put("jzzdqr", residentialEndDate);
        params.put("yhid", UserUtil.getUserId(this));
        params.put("yhlx", userType+"");
        //预约时段
        params.put("yysbid", selectedSegment.getId());
        Log.e("yysbid==========",selectedSegment.getId());
        params.put("timestr", selectedSegment.getTimestr());
        params.put("yysj", selectedDate);
        params.put("yyfjid", selectedSegment.getFjid());
        // certificateType is not assigned anywhere else in this class, so it goes out as "0".
        params.put("sflx", certificateType+"");
        presenter.sendMessage(new LocalMessage(OrderPersonalActivity.this, 106, params));
    }


    private void addTextWatchers() {
        //监听姓名输入，有效性判断
        surnameInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any edit resets the pinyin view to the placeholder text and the polyphone choice to
            // -1, so an old reading never outlives a change to the surname.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pinyinSurnameView.setText(getString(R.string.choose_polyphone));
                surnameSelectedIndex = -1;
            }

            public void afterTextChanged(Editable s) {
                // Warns when the text cannot be converted to pinyin. The converted reading
                // replaces the placeholder only if it contains no space. Otherwise the placeholder
                // stays, and page-one validation rejects the form while it is shown.
                if (surnameInput.getText().toString().trim().length() > 0
                        && !CommonUtils.isConvertibleToPinyin(surnameInput.getText().toString().trim())) {
                    CommonUtils.showToast(OrderPersonalActivity.this, "由中文名简码无法获取拼音，请自行确认并填写");
                }

                String pinyinArray = (String) CommonUtils.spellToPinYin(CommonUtils.spellToChar(surnameInput.getText().toString().trim()), -1);
                if (!pinyinArray.contains(" ")) {
                    pinyinSurnameView.setText(pinyinArray);
                }
            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same reset as the surname watcher, applied to the given-name view and
            // nameSelectedIndex.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pinyinNameView.setText(getString(R.string.choose_polyphone));
                nameSelectedIndex = -1;
            }

            public void afterTextChanged(Editable s) {
                // Same conversion rule as for the surname: only a result without a space replaces
                // the placeholder.
                if (nameInput.getText().toString().trim().length() > 0
                        && !CommonUtils.isConvertibleToPinyin(nameInput.getText().toString().trim())) {
                    CommonUtils.showToast(OrderPersonalActivity.this, "由中文名简码无法获取拼音，请自行确认并填写");
                }
                String pinyinArray = (String) CommonUtils.spellToPinYin(CommonUtils.spellToChar(nameInput.getText().toString().trim()), -1);
                if (!pinyinArray.contains(" ")) {
                    pinyinNameView.setText(pinyinArray);
                }
            }
        });

        residentialPassInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changing the pass number puts the validity period back to its placeholder, so
                // the period must be picked again after the number changes.
                residentialPassLimitView.setText(getString(R.string.residential_pass_limit));
            }

            public void afterTextChanged(Editable s) {
            }
        });
        idNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, including the programmatic prefill in initViews.
                guardianAge = IdcardUtils.getAgeByIdCard(s.toString().trim());
            }
        });

    }


    /**
     * 读取预约点
     */
    final void loadSubStationList(){
        // Hides any previous list and keeps the confirm view enabled, so a failed 104 reply leaves
        // it tappable as a retry.
        stationList.setVisibility(View.GONE);
        bookConfirmView.setEnabled(true);
        showLoading(R.string.loading_sub_station_book_list, false, true);
        Map<String, String> params = new HashMap<String, String>();
        // dayNum is sent as text, e.g. "0" with its initial value.
        params.put("dayNum", dayNum+"");
        presenter.sendMessage(new LocalMessage(this, 104, params));
    }

    /**
     * 重置预约日期选择
     */
    private void resetDateSelection() {
        // Returns the date page to its nothing-chosen state: no highlighted day, prompt text,
        // disabled confirm view, hidden stations, no segment and a disabled next button. Called on
        // every day tap and when leaving the page backwards.
        calendarCard.clearSelection();
        bookConfirmView.setText(getResources().getString(R.string.need_select_workdate));
        bookConfirmView.setEnabled(false);
        stationList.setVisibility(View.GONE);
        selectedSegment = null;
        nextStepButton.setEnabled(false);
    }

    private void loadSegmentDetail(){
        showLoading(R.string.loading_sub_station_book_detail, false, true);
        Map<String, String> params = new HashMap<String, String>();
        // Requests the segments of the tapped station on selectedDate, identified by the station's
        // fjid1, which onItemClick has checked is non-null.
        params.put("yysj", selectedDate);
        params.put("fjid", selectedStation.getFjid1());
        presenter.sendMessage(new LocalMessage(this, 105, params));
    }

    @Override
    public void onSegmentSelected(SubStationBookSegment segment) {
        // Called by the SegmentDialog built in the 105 handler. Storing the segment and enabling
        // the next button is what lets submitOrder run; the time page is scrolled to its end.
        selectedSegment = segment;
        timeSelectScroll.fullScroll(ScrollView.FOCUS_DOWN);
        nextStepButton.setEnabled(true);
        bookConfirmView.setText(getResources().getString(R.string.book_date) + selectedDate + "\n"
                + getResources().getString(R.string.time_segment) + selectedSegment.getTimestr() + "\n"
                + getResources().getString(R.string.click_done));
    }

    @Override
    protected void handleResult(int what, Object object) {
        super.handleResult(what, object);
        // Each case matches the code of the LocalMessage that produced the reply.
        switch (what) {
            // 返回验证结果
            case 103: {
                hideLoading();
                IdentityVerifyResult result = (IdentityVerifyResult) object;
                // Only a successful reply with a non-null, non-empty row list fills the calendar.
                // A null or empty list gives the same no-work-day toast and leaves the calendar as
                // it was.
                if (result.isSuccess()) {
                    if(result.getRows()!=null){
                        if(result.getRows().size()>0){
                            workDays = result.getRows();
                            calendarCard.setWorkDayInfo(workDays);
                            calendarCard.refresh();
                        }else{
                            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.no_work_day));
                        }
                    }else{
                        CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.no_work_day));
                    }
                } else {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, result.getMsg());
                }
                break;
            }
            case 102: {
                AgreementResult result = (AgreementResult) object;
                hideLoading();
                // A null or failed reply shows a toast and calls finishWithAnimation. That closes
                // the activity only on the first page; otherwise it may step the flipper back,
                // depending on userType.
                if (result == null) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.error));
                    finishWithAnimation();
                } else if (result.isSuccess()) {
                    if(result.getData()!=null){
                        // The agreement body is HTML loaded with no base URL; a success without
                        // data leaves the WebView unchanged.
                        agreementWebView.loadDataWithBaseURL(null, result.getData().getContent(), "text/html", "UTF-8", null);
                    }
                } else {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, result.getMsg());
                    finishWithAnimation();
                }
                break;
            }

            // 预约点
            case 104: {
                hideLoading();
                SubStationBookResult result = (SubStationBookResult) object;
                if (result.isSuccess()) {
                    // A new adapter is built for each reply, replacing any earlier station list.
                    stationAdapter = new StationBookAdapter(this, result.getRows());
                    stationList.setAdapter(stationAdapter);
                    stationList.setVisibility(View.VISIBLE);
                    bookConfirmView.setText(getResources().getString(R.string.book_date)
                            + selectedDate + "\n" + getResources().getString(R.string.need_select_book_sagment));
                } else {
                    // On failure the list stays hidden, and the confirm view, still enabled, shows
                    // the error with a retry prompt.
                    bookConfirmView.setText(getResources().getString(R.string.book_date)
                            + selectedDate + "\n" + getResources().getString(R.string.error) + result.getMsg() + "\n"
                            + getResources().getString(R.string.click_to_retry));
                }
                break;
            }

            // 预约时段详情
            case 105: {
                hideLoading();
                SubStationBookSegmentResult result = (SubStationBookSegmentResult) object;
                if (result.isSuccess()) {
                    // The dialog gets this activity as its SegmentSelectListener, so a chosen
                    // segment comes back through onSegmentSelected; its title is the station name
                    // and the date joined by a colon.
                    new SegmentDialog(OrderPersonalActivity.this, selectedStation.getDeptname()
                            + ":" + selectedDate, result.getRows(), OrderPersonalActivity.this,true, true).show();
                } else {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, result.getMsg());
                }
                break;
            }

            // 预约结果
            case 106: {
                hideLoading();
                PersonalOrderSubmitResult result = (PersonalOrderSubmitResult) object;
                if (result.isSuccess()) {
                    // userType is passed along with the order data to
                    // PersonalOrderSuccessActivity.
                    Intent intent = new Intent(this, PersonalOrderSuccessActivity.class);
                    intent.putExtra("OrderSuccessInfo", result.getData());
                    intent.putExtra("userType",userType);
                    startNextActivity(intent, true);
                } else {
                    showMessageDialog(result.getMsg());
                }
                break;
            }
        }
    }

    @Override
    protected void finishWithAnimation() {
        //orderFlipper.getDisplayedChild()当前页下标.
        if (orderFlipper.getDisplayedChild() == 0) {
            super.finishWithAnimation();
        } else if (orderFlipper.getDisplayedChild() == 1) {
            CommonUtils.goPrevious(OrderPersonalActivity.this, orderFlipper);
        } else if (userType == 13 || userType == 12) {
            CommonUtils.goPrevious(OrderPersonalActivity.this, orderFlipper);
        } else if(userType == 10 || userType == 11 || userType == 14){
            if(orderFlipper.getDisplayedChild() == 2 || orderFlipper.getDisplayedChild() == 1){
                CommonUtils.goPrevious(OrderPersonalActivity.this, orderFlipper);
            }else{
                CommonUtils.goPrevious(OrderPersonalActivity.this, orderFlipper,2);
            }
        }
    }

    public void verifyIdentity() {
        // Requests the work days for the calendar under code 103, with dayNum fixed at 8, unlike
        // the station request.
        showLoading(R.string.verifing_identity, false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("dayNum", "8");
        if (null != presenter) {
            presenter.sendMessage(new LocalMessage(OrderPersonalActivity.this, 103, params));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseAddress://选择住址
                // The callback ignores a null address, so the previous address text stays.
                AddressDialog dialog = new AddressDialog(this, new AddressDialog.AddressListener() {
                    @Override
                    public void onAddressCall(String address) {
                        if (address != null) {
                            addressView.setText(address);
                        }
                    }
                }, R.style.CustomAddressDialog, 15);
                dialog.show();

                Window dialogWindow = dialog.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                // Width is 90% of the display width, truncated to an int: a 1080-pixel display
                // gives 972.
                p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
                dialogWindow.setAttributes(p);
                break;
            //第一页===========================================
            case R.id.identity_submit://提交身份信息 进入到第二页
                //身份证号
                if (TextUtils.isEmpty(idNumInput.getText().toString().trim())) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.order_id_num));
                } else if (!IdCardUtil.isValidIdCard(idNumInput.getText().toString())) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.idCard_flase));
                }else if (guardianAge < 16 && guardianInput.getText().length() == 0) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_guardian));
                }else if (TextUtils.isEmpty(surnameInput.getText().toString().trim())) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_order_surname));
                } else if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_order_name));
                } else if ((pinyinSurnameView.getText().toString().trim()).equals(getString(R.string.choose_polyphone))) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_pinyin_surname));
                } else if ((pinyinNameView.getText().toString().trim()).equals(getString(R.string.choose_polyphone))) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_pinyin_name));
                } else if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.order_phone_num));
                } else if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString())) {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.phoneNum_flase));
                } else if (addressView.getText().toString().trim().equals(getResources().getString(R.string.please_check))){
                    //户口所在地
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.choose_address));
                } else if(!TextUtils.isEmpty(residentialPassInput.getText().toString().trim())&&residentialPassLimitView.getText().toString().trim().equals(getString(R.string.residential_pass_limit))){
                    //居住证限制时间段：先判断居住证，再判断是否填写..
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_residential_pass_limit));
                    // Reached only when a pass number is typed but the period view still shows its
                    // placeholder; an empty pass number skips this check. The flag drops to 0 and
                    // the form stays on page one.
                    residentialPassFlag =0;
                } else{
                    // Any other valid form sets the flag to 1, whether or not a pass number was
                    // entered. It then shows the type page, whose options depend on the address,
                    // and re-reads the ID into idNumber.
                    residentialPassFlag = 1;
                    //进入下一页面
                    CommonUtils.showNext(this, orderFlipper);
                    //判断户口所在地
                    updateRegionVisibility(addressView.getText().toString().trim());
                    readIdNumber();
                }
                break;

            case R.id.residentialPassLimit://居住证限制时间段
                // With the placeholder showing, the dialog opens on today's date for both ends.
                // Otherwise the view holds the form start至end written below, and it is split on 至
                // into the two dates.
                if (residentialPassLimitView.getText().toString().equals(getString(R.string.residential_pass_limit))) {
                    residentialStartDate = CommonUtils.getCurrentDate();
                    residentialEndDate = CommonUtils.getCurrentDate();
                } else {
                    residentialStartDate = residentialPassLimitView.getText().toString().split("至")[0];
                    residentialEndDate = residentialPassLimitView.getText().toString().split("至")[1];
                }
                // The period dialog opens only after a pass number is entered.
                if(residentialPassInput.getText().length() == 0) {
                    showMessageDialog(getString(R.string.need_residential_pass_num));
                } else {
                    new PassLimitDialog(OrderPersonalActivity.this, residentialStartDate, residentialEndDate, new PassLimitDialog.DateListener() {
                        @Override
                        public void onBirthday(String startDate, String endDate) {
                            // Blank start or end dates are ignored, keeping the previous period.
                            if (null == startDate || "".equals(startDate.trim())) {
                                return;
                            }
                            if (null == endDate || "".equals(endDate.trim())) {
                                return;
                            }
                            residentialStartDate = startDate;
                            residentialEndDate = endDate;
                            residentialPassLimitView.setText(startDate + "至" + endDate);
                        }
                    }, true, true).show();
                }
                break;

            //选择预约类型
            case R.id.ll_wh_into://武汉市内线办
                // Each type option moves to the agreement page and requests the agreement for its
                // type code, then stores that code in userType.
                CommonUtils.showNext(this, orderFlipper);
                //用户类型
                requestAgreement(10);
                userType = 10;
                break;
            case R.id.ll_live_pass://居住证服务
                CommonUtils.showNext(this, orderFlipper);
                //用户类型
                requestAgreement(11);
                userType = 11;
                break;
            case R.id.ll_hb_into://湖北入汉
                CommonUtils.showNext(this, orderFlipper);
                //用户类型
                requestAgreement(12);
                userType = 12;
                break;
            case R.id.ll_other_into://外地入汉
                CommonUtils.showNext(this, orderFlipper);
                //用户类型
                requestAgreement(13);
                userType = 13;
                break;
            case R.id.ll_nationality_error://国籍变更
                CommonUtils.showNext(this, orderFlipper);
                //用户类型
                requestAgreement(14);
                userType = 14;
                break;
            case R.id.btn_accept://同意协议
                // Types 10, 11 and 14 skip the status list, jumping ahead with showNext and 4 and
                // then fetching work days; types 12 and 13 first show a status list chosen by age.
                switch (userType) {
                    case 10:
                        CommonUtils.showNext(this, orderFlipper, 4);
                        verifyIdentity();
                        break;
                    case 11:
                        CommonUtils.showNext(this, orderFlipper, 4);
                        verifyIdentity();
                        break;
                    case 12:
                        // Only an age strictly above 16 picks the adult list: 17 gets the adult
                        // list and 16 the minor one.
                        if(IdCardUtil.getAge(idNumber)>16){
                            userStatusList = UserStatusUtil.getHubeiAdultStatuses(this);
                            userTypeList.setAdapter(new UserStatusAdapter(OrderPersonalActivity.this,userStatusList,orderFlipper));
                        }else{
                            userStatusList = UserStatusUtil.getHubeiMinorStatuses(this);
                            userTypeList.setAdapter(new UserStatusAdapter(OrderPersonalActivity.this,userStatusList,orderFlipper));
                        }
                        CommonUtils.showNext(this, orderFlipper);
                        // Entries with number 0 go straight to verification; others show their
                        // hint first, and confirming it verifies and lowers the number by one.
                        // Each accept replaces the previous listener.
                        userTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if(userStatusList.get(position).getNumber()==0){
                                    verifyIdentity();
                                }else{
                                    showHintDialog(userStatusList,position);
                                }
                            }
                        });
                        break;
                    case 13:
                        // Same as type 12, using the other-region lists.
                        if(IdCardUtil.getAge(idNumber)>16){
                            userStatusList = UserStatusUtil.getOtherAdultStatuses(this);
                            userTypeList.setAdapter(new UserStatusAdapter(OrderPersonalActivity.this,userStatusList,orderFlipper));
                        }else{
                            userStatusList = UserStatusUtil.getOtherMinorStatuses(this);
                            userTypeList.setAdapter(new UserStatusAdapter(OrderPersonalActivity.this,userStatusList,orderFlipper));
                        }
                        CommonUtils.showNext(this, orderFlipper);
                        userTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if(userStatusList.get(position).getNumber()==0){
                                    verifyIdentity();
                                }else{
                                    showHintDialog(userStatusList,position);
                                }
                            }
                        });
                        break;
                    case 14:
                        CommonUtils.showNext(this, orderFlipper, 4);
                        verifyIdentity();
                        break;
                }
                break;
            case R.id.btn_not_accept://不同意协议
                // Declining calls finishWithAnimation, which from the agreement page steps back
                // rather than closing.
                finishWithAnimation();
                break;

            case R.id.tx_book_confirm://获取预约点
                // Loads stations for selectedDate; this view is enabled only after a day is
                // picked.
                loadSubStationList();
                break;

            case R.id.time_select_last_step: {
                // Steps back the same way finishWithAnimation does for each type, then clears the
                // date, station and segment choices.
                if (userType == 13 || userType == 12) {
                    CommonUtils.goPrevious(OrderPersonalActivity.this, orderFlipper);
                }else if(userType == 10 || userType == 11 || userType == 14){
                    CommonUtils.goPrevious(OrderPersonalActivity.this, orderFlipper,2);
                } else {
                    CommonUtils.goPrevious(OrderPersonalActivity.this, orderFlipper);
                }
                resetDateSelection();
                break;
            }

            case R.id.time_select_next_step: {
                submitOrder();
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // A remaining count of 0 from jg2, after CommonUtils.formatRemain, stops with a toast
        // naming the station. A null fjid1 stops silently; otherwise the station's segments are
        // requested.
        selectedStation = (SubStationBookInfo) parent.getAdapter().getItem(position);
        if (Integer.parseInt(CommonUtils.formatRemain(selectedStation.getJg2())) == 0) {
            CommonUtils.showToast(OrderPersonalActivity.this, R.mipmap.ic_action_info, selectedStation.getDeptname()
                    + getResources().getString(R.string.no_book_remain));
            return;
        }
        if (selectedStation.getFjid1() == null) {
            return;
        }
        loadSegmentDetail();
    }

    private void requestAgreement(int userType) {
        // The agreement is fetched with an id equal to the type code, e.g. "12" for ll_hb_into,
        // and the reply arrives as code 102.
        showLoading(R.string.loading_agreement, false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", userType + "");
        LocalMessage message = new LocalMessage(OrderPersonalActivity.this,
                102, params);
        presenter.sendMessage(message);
    }
    private void showPolyphoneDialog(String[] options, final TextView view, int currentIndex) {
        // A negative index from the dialog changes nothing; a valid one sets the view text and
        // stores the index in the field chosen by the view's tag.
        new PassTypeDialog(this, getString(R.string.choose_polyphone), options, currentIndex, new PassTypeDialog.DialogListener() {
            @Override
            public void onDialogItemClick(String option, int index) {
                if (index >= 0) {
                    view.setText(option);
                    if (((int) view.getTag()) == 1) {
                        surnameSelectedIndex = index;
                    } else {
                        nameSelectedIndex = index;
                    }
                }
            }
        }, true, true).show();
    }

    private void showHintDialog(final ArrayList<UserStatusInfo> mList, final int position){
        // Confirming verifies identity and decrements the entry's number: an entry at 2 reaches 0
        // after two confirmations, and later taps on it skip the hint. Cancelling does nothing.
        new ConfirmDialog(this, "温馨提醒:\n" + mList.get(position).getHint(),
                2, null, getString(R.string.common_cancel),
                getString(R.string.common_confirm), new ConfirmDialog.ClickListener() {
            @Override
            public void onPositiveClick() {
                verifyIdentity();
                mList.get(position).setNumber(mList.get(position).getNumber() - 1);
            }

            @Override
            public void onNegativeClick() {

            }
        }, true, true).show();
    }
    /**
     * 修改辖区字段可见性
     * @param address
     */
    private void updateRegionVisibility(String address) {
        // Expects province and city as the first two space-separated parts of the address, e.g.
        // "湖北省 武汉市 ...".
        String[] split = address.split(" ");
        //用户所在城市
        if(split[0].equals("湖北省")&&split[1].equals("武汉市")){
            // Wuhan addresses offer only the ll_wh_into and ll_nationality_error options.
            wuhanLayout.setVisibility(View.VISIBLE);
            livePassLayout.setVisibility(View.GONE);
            hubeiLayout.setVisibility(View.GONE);
            otherRegionLayout.setVisibility(View.GONE);
            nationalityErrorLayout.setVisibility(View.VISIBLE);
        }else if(split[0].equals("湖北省")&&!split[1].equals("武汉市")){
            // Other Hubei cities offer the pass, Hubei, other-region and nationality options.
            wuhanLayout.setVisibility(View.GONE);
            livePassLayout.setVisibility(View.VISIBLE);
            hubeiLayout.setVisibility(View.VISIBLE);
            otherRegionLayout.setVisibility(View.VISIBLE);
            nationalityErrorLayout.setVisibility(View.VISIBLE);
        }else if(!split[0].equals("湖北省")&&!split[1].equals("武汉市")){
            // Outside Hubei the Hubei option is hidden. An address outside Hubei whose second part
            // is still 武汉市 matches no branch and leaves the visibility unchanged.
            wuhanLayout.setVisibility(View.GONE);
            livePassLayout.setVisibility(View.VISIBLE);
            hubeiLayout.setVisibility(View.GONE);
            otherRegionLayout.setVisibility(View.VISIBLE);
            nationalityErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
