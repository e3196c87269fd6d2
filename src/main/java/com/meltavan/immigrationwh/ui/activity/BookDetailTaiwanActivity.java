/*
 * Lets the user choose how a Taiwan trip application is filed, pre-fills the form from a map
 * passed in the intent, and returns the choices as a map of string codes. onCreate loads the
 * intent map, finds the views and sets the starting checks, then restores the saved codes. Restore
 * therefore runs with the listeners already attached, so its checks drive onCheckedChanged, which
 * shows and hides sections and resets the stay-time choice. The Done button runs validateInput and
 * then submitResult. submitResult turns the checked radio buttons back into the codes
 * restoreDefaultData reads and ends the screen with result code 306 under the key taiwan_map.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.SerializableMap;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.ui.widget.DateSelectDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own listener for the click targets and for both radio groups that change the layout;
 * onCheckedChanged tells the two groups apart by group id.
 */
public class BookDetailTaiwanActivity extends BaseTitleActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    // 从上一个页面带过来的数据
    private Map defaultData = null;

    /**
     * Top-level request type: its checked button picks which sections onCheckedChanged shows and
     * which branch validateInput and submitResult take.
     */
    private RadioGroup typeRadioGroup;

    // 需要卡证的线路选择
    private LinearLayout certificateTypeLayout;
    // 上次去台证件类型
    private RadioGroup certificateTypeGroup;

    // 不需要卡证的线路选择--上次去台卡号
    private LinearLayout curPassLayout;
    // 仅办签注-上次去台卡证号码
    private EditTextWithDel curPassNumberInput;
    // 仅办签注-上次去台卡证失效日期
    private LinearLayout curPassEndDateLayout;
    /**
     * Shows the card expiry date, which starts as today's date from restoreDefaultData; its text
     * is sent as tw_rq and is also the starting value of the date dialog.
     */
    TextView curPassEndDate;

    // 签注类型
    private LinearLayout endorseTimeTypeLayout;
    // 签注类型组
    private RadioGroup endorseTypeGroup;


    // 停留时间组
    private RadioGroup timeTypeGroup;
    // 三个月一次停留
    private RadioButton threeMonthOneTimeButton;
    // 六个月一次停留
    private RadioButton sixMonthOneTimeButton;

    
    private Button doneButton; // 底部完成按钮
    
    /**
     * The call order matters: restoreDefaultData needs defaultData from loadIntentData and the
     * views and listeners from initViews, so it has to run after both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_taiwan);
        loadIntentData();
        initViews();
        restoreDefaultData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }   

    /**
     * Copies the map out of the SerializableMap extra default_data; with no extra, defaultData
     * stays null and restoreDefaultData sets only today's date.
     */
    private void loadIntentData(){
        SerializableMap map = (SerializableMap) getIntent().getSerializableExtra("default_data");
        if(map!=null){
            defaultData = map.getMap();
        }
    }
    
    /**
     * Each group gets its starting check before its listener is attached, so these first checks
     * change no visibility and the layout file decides what is shown until a later check fires the
     * listener.
     */
    private void initViews() {
        initTitleBar(getResources().getString(R.string.taiwan), false, false, null);

        typeRadioGroup = (RadioGroup) findViewById(R.id.rg_request_type);
        // Pass plus endorsement is the starting type; RadioGroup does not call the listener when
        // the button already checked is checked again, so restoring type 1 later leaves the
        // layout's visibility as it is.
        typeRadioGroup.check(R.id.rb_taiwan_pass_endorse);
        
        // From here on, each change of request type updates the section visibility, including
        // changes made by restoreDefaultData.
        typeRadioGroup.setOnCheckedChangeListener(this);

        // 需要卡证的线路选择
        certificateTypeLayout = (LinearLayout) findViewById(R.id.ll_certificate_type_cur_pass);
        // 上次去台证件类型
        certificateTypeGroup = (RadioGroup) findViewById(R.id.rg_certificate_type);
        // Starts on the first option, so the certificate switch in submitResult has a case to
        // match from the start.
        certificateTypeGroup.check(R.id.rb_certificate_first);

        // 不需要卡证的线路选择
        curPassLayout = (LinearLayout) findViewById(R.id.ll_cur_pass);
        // 仅办签注-上次去台卡证号码
        curPassNumberInput = (EditTextWithDel) findViewById(R.id.ed_cur_pass_number);
        // 仅办签注-上次去台卡证失效日期
        curPassEndDateLayout = (LinearLayout) findViewById(R.id.ll_cur_pass_end_date);
        // Tapping the whole expiry row, not just its text, opens the date dialog in onClick.
        curPassEndDateLayout.setOnClickListener(this);
        curPassEndDate = (TextView) findViewById(R.id.tv_cur_pass_end_date);
        // 签注类型
        endorseTimeTypeLayout = (LinearLayout) findViewById(R.id.ll_endorse_type_time_type);
        // 签注类型组
        endorseTypeGroup = (RadioGroup) findViewById(R.id.rg_endorse_type);
        // Also checked before its listener is attached. The stay-time group therefore starts with
        // whatever visibility the layout gives it, and the check below picks three months to match
        // team trip.
        endorseTypeGroup.check(R.id.rb_endorse_type_team_trip);
        // From here on, a change of endorsement type resets the stay-time buttons and their check,
        // which is why restoreDefaultData sets the endorsement before the stay time.
        endorseTypeGroup.setOnCheckedChangeListener(this);

        // 停留时间类型组
        timeTypeGroup = (RadioGroup) findViewById(R.id.rg_time_type);
        // Team trip is checked without the listener, so the six-month button is not hidden here;
        // only a later endorsement change calls the listener that hides it.
        timeTypeGroup.check(R.id.rb_three_month_one_time);
        // 三个月一次停留
        threeMonthOneTimeButton = (RadioButton) findViewById(R.id.rb_three_month_one_time);
        // 六个月一次停留
        sixMonthOneTimeButton = (RadioButton) findViewById(R.id.rb_six_month_one_time);

        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
    }

    /**
     * Maps the saved string codes back onto the radio groups. Each switch runs on a String taken
     * from the map, so a needed key with no value makes the switch throw NullPointerException, and
     * an unknown code matches no case and leaves the current check. A check that changes a group
     * fires onCheckedChanged.
     */
    private void restoreDefaultData(){
        // Today's date is the default expiry; only the only-endorsement branch replaces it with
        // tw_rq.
        curPassEndDate.setText(CommonUtils.getToday());
        if(defaultData!=null){
            //申请线路
            switch ((String) defaultData.get("tw_sqlx")){
                // Code 1 restores pass plus endorsement: the certificate kind from tw_bzlx, the
                // endorsement type from tw_qzlx, and for endorsement types 1 to 4 the stay time
                // from tw_qzzl.
                case "1":{
                    //有效证件+签注
                    typeRadioGroup.check(R.id.rb_taiwan_pass_endorse);
                    //原赴台证件种类
                    switch ((String)defaultData.get("tw_bzlx")){
                        // tw_bzlx codes 1, 2 and 3 select the first, lost and old certificate
                        // buttons, the same codes submitResult writes for them.
                        case "1":this.certificateTypeGroup.check(R.id.rb_certificate_first);break;
                        case "2":this.certificateTypeGroup.check(R.id.rb_certificate_lost);break;
                        case "3":this.certificateTypeGroup.check(R.id.rb_certificate_old);break;
                    }
                    //签注类型
                    switch ((String) defaultData.get("tw_qzlx")){
                        // The endorsement is checked before the stay time because checking a new
                        // endorsement type fires the listener, which forces three or six months;
                        // the nested switch then overrides that with the saved tw_qzzl. For
                        // example, tw_qzlx 2 with tw_qzzl 3 checks visit family, the listener
                        // picks six months, and then multi-time replaces it.
                        case "1":{
                            //团队旅游
                            endorseTypeGroup.check(R.id.rb_endorse_type_team_trip);
                            // For team trip only tw_qzzl 1 or 3 is matched; any other code finds
                            // no case and leaves the three-month check in place.
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "1":{
                                    //三个月一次
                                    timeTypeGroup.check(R.id.rb_three_month_one_time);
                                    break;
                                }
                                case "3":{
                                    //多次
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        case "2":{
                            //探亲访友
                            endorseTypeGroup.check(R.id.rb_endorse_type_visit_family);
                            // Visit family accepts 2 or 3; a 1 here matches nothing and leaves the
                            // six-month check that the listener set.
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "2":{
                                    //六个月一次
                                    timeTypeGroup.check(R.id.rb_six_month_one_time);
                                    break;
                                }
                                case "3":{
                                    //多次
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        case "3":{
                            //商务经贸
                            endorseTypeGroup.check(R.id.rb_endorse_type_trade_communion);
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "2":{
                                    //六个月一次
                                    timeTypeGroup.check(R.id.rb_six_month_one_time);
                                    break;
                                }
                                // Code 3 means multi-time here, as it does for the other
                                // endorsement types.
                                case "3":{
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        case "4":{
                            //应邀来台
                            endorseTypeGroup.check(R.id.rb_endorse_type_invitation);
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "2":{
                                    //六个月一次
                                    timeTypeGroup.check(R.id.rb_six_month_one_time);
                                    break;
                                }
                                case "3":{
                                    //多次
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        // Types 5 to 10 have no stay time: the listener hides the stay-time group
                        // and tw_qzzl is not read.
                        case "5":{
                            //单次旅游
                            endorseTypeGroup.check(R.id.rb_endorse_type_single_trip);
                            break;
                        }
                        case "6":{
                            //定居
                            endorseTypeGroup.check(R.id.rb_endorse_type_settle_down);
                            break;
                        }
                        case "7":{
                            //居留
                            endorseTypeGroup.check(R.id.rb_endorse_type_reside);
                            break;
                        }
                        case "8":{
                            //就学
                            endorseTypeGroup.check(R.id.rb_endorse_type_go_to_school);
                            break;
                        }
                        case "9":{
                            //空姐
                            endorseTypeGroup.check(R.id.rb_endorse_type_cabin);
                            break;
                        }
                        case "10":{
                            //其他
                            endorseTypeGroup.check(R.id.rb_endorse_type_other);
                            break;
                        }
                    }

                    break;
                }
                // Code 2 restores only endorsement: the card number and expiry text from tw_zj and
                // tw_rq, then the same endorsement and stay-time mapping as code 1, without
                // reading tw_bzlx.
                case "2":{
                    //仅办签注
                    typeRadioGroup.check(R.id.rb_taiwan_only_endorse);
                    //卡证号码
                    curPassNumberInput.setText((String) defaultData.get("tw_zj"));
                    //有效期
                    curPassEndDate.setText((String) defaultData.get("tw_rq"));
                    // Same codes and the same endorsement-before-stay-time order as in the code 1
                    // branch.
                    switch ((String) defaultData.get("tw_qzlx")){
                        case "1":{
                            //团队旅游
                            endorseTypeGroup.check(R.id.rb_endorse_type_team_trip);
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "1":{
                                    //三个月一次
                                    timeTypeGroup.check(R.id.rb_three_month_one_time);
                                    break;
                                }
                                case "3":{
                                    //多次
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        case "2":{
                            //探亲访友
                            endorseTypeGroup.check(R.id.rb_endorse_type_visit_family);
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "2":{
                                    //六个月一次
                                    timeTypeGroup.check(R.id.rb_six_month_one_time);
                                    break;
                                }
                                case "3":{
                                    //多次
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        case "3":{
                            //商务经贸
                            endorseTypeGroup.check(R.id.rb_endorse_type_trade_communion);
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "2":{
                                    //六个月一次
                                    timeTypeGroup.check(R.id.rb_six_month_one_time);
                                    break;
                                }
                                case "3":{
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        case "4":{
                            //应邀来台
                            endorseTypeGroup.check(R.id.rb_endorse_type_invitation);
                            switch ((String) defaultData.get("tw_qzzl")){
                                case "2":{
                                    //六个月一次
                                    timeTypeGroup.check(R.id.rb_six_month_one_time);
                                    break;
                                }
                                case "3":{
                                    //多次
                                    timeTypeGroup.check(R.id.rb_multi_time);
                                    break;
                                }
                            }
                            break;
                        }
                        case "5":{
                            //单次旅游
                            endorseTypeGroup.check(R.id.rb_endorse_type_single_trip);
                            break;
                        }
                        case "6":{
                            //定居
                            endorseTypeGroup.check(R.id.rb_endorse_type_settle_down);
                            break;
                        }
                        case "7":{
                            //居留
                            endorseTypeGroup.check(R.id.rb_endorse_type_reside);
                            break;
                        }
                        case "8":{
                            //就学
                            endorseTypeGroup.check(R.id.rb_endorse_type_go_to_school);
                            break;
                        }
                        case "9":{
                            //空姐
                            endorseTypeGroup.check(R.id.rb_endorse_type_cabin);
                            break;
                        }
                        case "10":{
                            //其他
                            endorseTypeGroup.check(R.id.rb_endorse_type_other);
                            break;
                        }
                    }
                    break;
                }
                // Code 3 restores only the card, so only the certificate kind is read; the
                // endorsement section is hidden for this type.
                case "3":{
                    //仅办卡证
                    typeRadioGroup.check(R.id.rb_taiwan_only_pass);
                    //原赴台证件种类
                    switch ((String)defaultData.get("tw_bzlx")){
                        case "1":this.certificateTypeGroup.check(R.id.rb_certificate_first);break;
                        case "2":this.certificateTypeGroup.check(R.id.rb_certificate_lost);break;
                        case "3":this.certificateTypeGroup.check(R.id.rb_certificate_old);break;
                    }
                    break;
                }
                // Code 4 needs nothing more, since submitResult writes only tw_sqlx for it.
                case "4":{
                    //加注签注
                    typeRadioGroup.check(R.id.rb_taiwan_add_endorse);
                    break;
                }
            }
        }
    }

    /*
     * 效验输入的数据可有效性
     */
    private boolean validateInput() {
        // Only the only-endorsement type is checked, and only for a non-blank card number after
        // trimming; every other type, and the expiry date, always passes.
        boolean flag = true;
        // 仅办签注
        if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_taiwan_only_endorse) {
            // 上次去台卡证号码
            String curPassNumber = curPassNumberInput.getEditableText().toString().trim();

            if (TextUtils.isEmpty(curPassNumber)) {
                // Shows a tip and keeps the screen open, because onClick calls submitResult only
                // when this method returns true.
                CommonUtils.showTip(BookDetailTaiwanActivity.this, R.mipmap.ic_action_info, getResources().getString(R.string.need_visa_number));
                flag = false;
            }
        }
        return flag;
    }

    /*
     * 收集好用户输入的数据，然后一并返回
     */
    private void submitResult() {

        // The codes written here are the ones restoreDefaultData reads, so passing this map back
        // as default_data restores the same checks. Keys are added only for the sections the
        // chosen type uses; for example, add endorsement yields a map that holds only tw_sqlx 4.
        Map resultMap = new HashMap(); // 线路申请情况

        // One branch runs per request type; a checked id not listed here adds nothing, and the
        // empty map is still returned.
        switch (typeRadioGroup.getCheckedRadioButtonId()) {

            case R.id.rb_taiwan_pass_endorse: {
                resultMap.put("tw_sqlx", "1");
                // 去台证件情况-有效证件+签注——有效证件类别
                switch (certificateTypeGroup.getCheckedRadioButtonId()) {
                    // tw_bzlx and tw_bzlx_jbz always get the same code, 1, 2 or 3, for the first,
                    // lost or old certificate.
                    case R.id.rb_certificate_first:
                        resultMap.put("tw_bzlx", "1");
                        resultMap.put("tw_bzlx_jbz", "1");
                        break;
                    case R.id.rb_certificate_lost:
                        resultMap.put("tw_bzlx", "2");
                        resultMap.put("tw_bzlx_jbz", "2");
                        break;
                    case R.id.rb_certificate_old:
                        resultMap.put("tw_bzlx", "3");
                        resultMap.put("tw_bzlx_jbz", "3");
                        break;
                }
                // 签注类型-
                switch (endorseTypeGroup.getCheckedRadioButtonId()) {

                    // Team trip writes tw_qzzl 1 for three months or 3 for multi-time, and writes
                    // no tw_qzzl when any other stay-time button is checked. For example, team
                    // trip with multi-time gives tw_qzlx 1 and tw_qzzl 3.
                    case R.id.rb_endorse_type_team_trip: {
                        resultMap.put("tw_qzlx", "1");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_three_month_one_time) {
                            resultMap.put("tw_qzzl", "1");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }
                        break;
                    }
                    // Single trip has no stay time, so no tw_qzzl key is added.
                    case R.id.rb_endorse_type_single_trip: {// 单次旅游
                        resultMap.put("tw_qzlx", "5");
                        break;
                    }
                    // Visit family, trade and invitation share one mapping, six months to 2 and
                    // multi-time to 3; the listener hides the three-month button for these types.
                    case R.id.rb_endorse_type_visit_family: {
                        resultMap.put("tw_qzlx", "2");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_six_month_one_time) {
                            resultMap.put("tw_qzzl", "2");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }

                        break;
                    }
                    case R.id.rb_endorse_type_trade_communion: {// 商务经贸
                        resultMap.put("tw_qzlx", "3");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_six_month_one_time) {
                            resultMap.put("tw_qzzl", "2");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }

                        break;
                    }
                    case R.id.rb_endorse_type_invitation: {// 应邀来台
                        resultMap.put("tw_qzlx", "4");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_six_month_one_time) {
                            resultMap.put("tw_qzzl", "2");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }
                        break;
                    }
                    case R.id.rb_endorse_type_settle_down: {// 定居
                        resultMap.put("tw_qzlx", "6");
                        break;
                    }
                    case R.id.rb_endorse_type_reside: {// 居留
                        resultMap.put("tw_qzlx", "7");
                        break;
                    }
                    case R.id.rb_endorse_type_go_to_school: {// 就学
                        resultMap.put("tw_qzlx", "8");
                        break;
                    }
                    case R.id.rb_endorse_type_cabin: {// 空姐
                        resultMap.put("tw_qzlx", "9");
                        break;
                    }
                    case R.id.rb_endorse_type_other: {// 其他
                        resultMap.put("tw_qzlx", "10");
                        break;
                    }

                }

                break;
            }
            // tw_bzlx and tw_bzlx_jbz are fixed at 4 here because the certificate group is hidden
            // for this type; tw_zj takes the raw text, while validateInput checked the trimmed
            // text.
            case R.id.rb_taiwan_only_endorse: {
                resultMap.put("tw_sqlx", "2");
                resultMap.put("tw_bzlx", "4");
                resultMap.put("tw_bzlx_jbz", "4");
                resultMap.put("tw_zj", curPassNumberInput.getEditableText().toString());
                // The expiry goes out as shown: today's date, unless the dialog or restore changed
                // it.
                resultMap.put("tw_rq", curPassEndDate.getText().toString());
                // 签注类型组
                switch (endorseTypeGroup.getCheckedRadioButtonId()) {
                    // Same endorsement and stay-time codes as in the pass plus endorsement branch.
                    case R.id.rb_endorse_type_team_trip: {
                        resultMap.put("tw_qzlx", "1");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_three_month_one_time) {
                            resultMap.put("tw_qzzl", "1");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }

                        break;
                    }
                    case R.id.rb_endorse_type_single_trip: {// 单次旅游
                        resultMap.put("tw_qzlx", "5");
                        break;
                    }
                    case R.id.rb_endorse_type_visit_family: {
                        resultMap.put("tw_qzlx", "2");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_six_month_one_time) {
                            resultMap.put("tw_qzzl", "2");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }
                        break;
                    }
                    case R.id.rb_endorse_type_trade_communion: {// 商务经贸
                        resultMap.put("tw_qzlx", "3");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_six_month_one_time) {
                            resultMap.put("tw_qzzl", "2");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }
                        break;
                    }
                    case R.id.rb_endorse_type_invitation: {// 应邀来台
                        resultMap.put("tw_qzlx", "4");
                        if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_six_month_one_time) {
                            resultMap.put("tw_qzzl", "2");
                        } else if (timeTypeGroup.getCheckedRadioButtonId() == R.id.rb_multi_time) {
                            resultMap.put("tw_qzzl", "3");
                        }
                        break;
                    }
                    case R.id.rb_endorse_type_settle_down: {// 定居
                        resultMap.put("tw_qzlx", "6");
                        break;
                    }
                    case R.id.rb_endorse_type_reside: {// 居留
                        resultMap.put("tw_qzlx", "7");
                        break;
                    }
                    case R.id.rb_endorse_type_go_to_school: {// 就学
                        resultMap.put("tw_qzlx", "8");
                        break;
                    }
                    case R.id.rb_endorse_type_cabin: {// 空姐
                        resultMap.put("tw_qzlx", "9");
                        break;
                    }
                    case R.id.rb_endorse_type_other: {// 其他
                        resultMap.put("tw_qzlx", "10");
                        break;
                    }
                }
                break;
            }
            // Only the card: request code 3 with the certificate kind and no endorsement keys.
            case R.id.rb_taiwan_only_pass: {
                resultMap.put("tw_sqlx", "3");
                switch (certificateTypeGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_certificate_first:
                        resultMap.put("tw_bzlx", "1");
                        resultMap.put("tw_bzlx_jbz", "1");
                        break;
                    case R.id.rb_certificate_lost:
                        resultMap.put("tw_bzlx", "2");
                        resultMap.put("tw_bzlx_jbz", "2");
                        break;
                    case R.id.rb_certificate_old:
                        resultMap.put("tw_bzlx", "3");
                        resultMap.put("tw_bzlx_jbz", "3");
                        break;
                }
                break;
            }
            // Add endorsement sends only its request code.
            case R.id.rb_taiwan_add_endorse: {
                resultMap.put("tw_sqlx", "4");
                break;
            }
        }
        // The map is wrapped in SerializableMap so it can go into the Bundle as a Serializable
        // under taiwan_map.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(resultMap);

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("taiwan_map", serializableMap);
        data.putExtras(bundle);
        // The result is set with code 306, not RESULT_OK, before the screen finishes.
        setResult(306, data);

        finishWithAnimation();

    }

    /**
     * Called for both groups that have listeners, including during restoreDefaultData whenever a
     * check changes a group. The request-type branch sets section visibility; the endorsement
     * branch chooses which stay-time buttons show and resets the checked one.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        switch (radioGroup.getId()) {

            case R.id.rg_request_type: {
                switch (id) {
                    // Pass plus endorsement shows the certificate kind and endorsement sections
                    // and hides the current-card fields.
                    case R.id.rb_taiwan_pass_endorse: {
                        certificateTypeLayout.setVisibility(View.VISIBLE);
                        certificateTypeGroup.setVisibility(View.VISIBLE);

                        curPassLayout.setVisibility(View.GONE);
                        endorseTimeTypeLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Only endorsement keeps the outer certificate layout but hides its radio
                    // group, and shows the current-card number and expiry that validateInput and
                    // submitResult read for this type.
                    case R.id.rb_taiwan_only_endorse: {
                        certificateTypeLayout.setVisibility(View.VISIBLE);
                        certificateTypeGroup.setVisibility(View.GONE);

                        curPassLayout.setVisibility(View.VISIBLE);
                        endorseTimeTypeLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Only the card hides the endorsement section, which matches submitResult
                    // writing no endorsement keys for this type.
                    case R.id.rb_taiwan_only_pass: {
                        certificateTypeLayout.setVisibility(View.VISIBLE);
                        certificateTypeGroup.setVisibility(View.VISIBLE);

                        curPassLayout.setVisibility(View.GONE);
                        endorseTimeTypeLayout.setVisibility(View.GONE);
                        break;
                    }
                    // Add endorsement hides both sections and leaves curPassLayout and
                    // certificateTypeGroup as they were.
                    case R.id.rb_taiwan_add_endorse: {
                        certificateTypeLayout.setVisibility(View.GONE);
                        endorseTimeTypeLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                break;
            }

            case R.id.rg_endorse_type: {
                //时间范围的按钮变化
                switch (id) {
                    // Team trip offers three months or multi-time and resets to three months, so a
                    // six-month check from another type does not carry over.
                    case R.id.rb_endorse_type_team_trip: // 团队旅游
                        timeTypeGroup.setVisibility(View.VISIBLE);
                        threeMonthOneTimeButton.setVisibility(View.VISIBLE);
                        sixMonthOneTimeButton.setVisibility(View.GONE);
                        timeTypeGroup.check(R.id.rb_three_month_one_time);
                        break;

                    // These types take no stay time; the group is hidden but keeps its old check,
                    // which submitResult does not read for them.
                    case R.id.rb_endorse_type_single_trip: // 单次旅游
                    case R.id.rb_endorse_type_other: // 其他
                    case R.id.rb_endorse_type_settle_down: // 定居
                    case R.id.rb_endorse_type_reside: // 居留
                    case R.id.rb_endorse_type_go_to_school: // 就学
                    case R.id.rb_endorse_type_cabin: // 空姐
                        timeTypeGroup.setVisibility(View.GONE);
                        break;

                    // These offer six months or multi-time and reset to six months; this method
                    // never changes the multi-time button's visibility.
                    case R.id.rb_endorse_type_visit_family: // 探亲访友
                    case R.id.rb_endorse_type_trade_communion: // 商务经贸
                    case R.id.rb_endorse_type_invitation: // 应邀来台
                        timeTypeGroup.setVisibility(View.VISIBLE);
                        threeMonthOneTimeButton.setVisibility(View.GONE);
                        sixMonthOneTimeButton.setVisibility(View.VISIBLE);
                        timeTypeGroup.check(R.id.rb_six_month_one_time);
                        break;
                }
            }
        }

    }

    /**
     * Sends the expiry row to the date dialog and the Done button to validation followed by
     * submission.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_cur_pass_end_date: { // 仅办签注-选择上次去台有效卡证失效日期
                // The dialog opens on the trimmed text currently shown, so a date picked earlier
                // or restored from tw_rq is its starting value.
                DateSelectDialog dialog = new DateSelectDialog(BookDetailTaiwanActivity.this, curPassEndDate.getText().toString().trim(), new EndDateListener(BookDetailTaiwanActivity.this), false, true);
                dialog.show();
                break;
            }
            case R.id.btn_done: { // 底部完成按钮
                // Nothing is returned while validation fails; the screen stays open with the tip
                // shown.
                if (validateInput()) {
                    submitResult();
                }
                break;
            }
        }
    }

}
