/*
 * Collects a set of Hong Kong and Macao application choices in radio groups, prefills them from a
 * code map passed in by the caller, and hands the user's final choices back as another code map.
 * onCreate reads the incoming map, binds the views with fixed starting selections, and then
 * replays the stored codes onto the radio groups. Because the listeners are attached by then,
 * those replayed checks drive onCheckedChanged, which shows or hides the sections that depend on
 * request type, endorsement type and destination. The radio groups are the shared state:
 * submitResult reads them back into string codes under keys such as ga_sqlx, ga_qzlx and ga_qzd,
 * so the codes it writes and the codes applyDefaultData matches must stay in step. The done button
 * runs validateInput and, only if that passes, submitResult, which sets result code 305 with the
 * map under "hongkong_map".
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.SerializableMap;
import com.meltavan.immigrationwh.ui.widget.DateSelectDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is both the radio groups' change listener and the click listener for the date row
 * and the done button, so onCheckedChanged and onClick each dispatch on the id of the view that
 * fired.
 */
public class BookDetailHongkongActivity extends BaseTitleActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Top-level choice. Its selection decides which of the certificate group, the current-pass
     * fields and the endorsement section are visible, and which branch submitResult takes, writing
     * ga_sqlx as "1", "2" or "3".
     */
    private RadioGroup requestTypeGroup;
    /**
     * Written to both ga_bzlx and ga_bzlx_jbz with the same value "1", "2" or "3". It is read only
     * for request types 1 and 3; type 2 always writes "4" to both keys.
     */
    private RadioGroup certificateTypeGroup;
    /**
     * Maps to ga_qzlx "1" to "6". Only the first two, team trip and single trip, expose the Hong
     * Kong and Macao time groups and add time keys to the result.
     */
    private RadioGroup endorseTypeGroup;
    /**
     * Maps to ga_qzd: "1" for Hong Kong, "2" for Macao and "3" for both. It also decides which
     * time groups are shown for team and single trips.
     */
    private RadioGroup destinationTypeGroup;
    /**
     * Maps to ga_qzzl_xg "1" or "2". The key is written only when the endorsement is a team or
     * single trip and the destination includes Hong Kong.
     */
    private RadioGroup hongkongTimeTypeGroup;
    /**
     * No change listener is attached and submitResult never reads this group's selection. It
     * writes ga_qzzl_am as "1" whenever a team or single trip includes Macao.
     */
    private RadioGroup macaoTimeTypeGroup;

    /**
     * Holds the current pass number and end date. It is visible only while the request type is the
     * endorsement-only option.
     */
    private LinearLayout curPassLayout;
    private LinearLayout curPassEndDateLayout;
    /**
     * Hidden for the pass-only request type, whose result carries no endorsement keys.
     */
    private LinearLayout endorseLayout;

    private Button doneButton;

    private EditTextWithDel curPassNumberInput;
    /**
     * Starts at the current date and is overwritten by ga_rq when a type-2 map is replayed. Its
     * text is sent as ga_rq and is also the starting value handed to the date dialog.
     */
    TextView curPassEndDateText;

    /**
     * Raw map, left null when no "default_data" extra arrives. Its values are compared with String
     * codes through equals, so only String values such as "1" can match; submitResult stores
     * Strings, so a map it produced replays cleanly.
     */
    private Map defaultMap = null;

    /**
     * Must run before applyDefaultData, which is the only reader of defaultMap. A missing extra
     * leaves the map null, so the form keeps the starting selections set by bindViews.
     */
    private void loadDefaultData() {
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("default_data");

        if (serializableMap != null) {
            defaultMap = serializableMap.getMap();
        }


    }

    /**
     * Looks up every view and sets the starting selection of each group. In every group, check()
     * is called before setOnCheckedChangeListener, so these starting values do not run
     * onCheckedChanged and section visibility stays as the layout defines it. The starting choices
     * (pass plus endorsement, first certificate, team trip, Hong Kong, one time) are the ones that
     * code "1" maps to in each group.
     */
    private void bindViews() {
        initTitleBar(getResources().getString(R.string.hongkong), false, false, null);

        requestTypeGroup = (RadioGroup) findViewById(R.id.rg_request_type);
        // Set before the listener, so this starting value does not reach onCheckedChanged; the
        // same order is used for each group below.
        requestTypeGroup.check(R.id.rb_hongkong_pass_endorse);
        requestTypeGroup.setOnCheckedChangeListener(this);

        certificateTypeGroup = (RadioGroup) findViewById(R.id.rg_certificate_type);
        certificateTypeGroup.check(R.id.rb_certificate_first);
        certificateTypeGroup.setOnCheckedChangeListener(this);

        curPassLayout = (LinearLayout) findViewById(R.id.ll_cur_pass);
        curPassNumberInput = (EditTextWithDel) findViewById(R.id.ed_cur_pass_number);

        curPassEndDateLayout = (LinearLayout) findViewById(R.id.ll_cur_pass_end_date);
        // Only the row is clickable; tapping it opens the date dialog in onClick.
        curPassEndDateLayout.setOnClickListener(this);
        curPassEndDateText = (TextView) findViewById(R.id.tv_cur_pass_end_date);

        endorseLayout = (LinearLayout) findViewById(R.id.ll_endorse);

        endorseTypeGroup = (RadioGroup) findViewById(R.id.rg_endorse_type);
        endorseTypeGroup.check(R.id.rb_endorse_type_team_trip);
        endorseTypeGroup.setOnCheckedChangeListener(this);

        destinationTypeGroup = (RadioGroup) findViewById(R.id.rg_destination_type);
        destinationTypeGroup.check(R.id.rb_destination_hongkong);
        destinationTypeGroup.setOnCheckedChangeListener(this);

        hongkongTimeTypeGroup = (RadioGroup) findViewById(R.id.rg_hongkong_time_type);
        hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
        hongkongTimeTypeGroup.setOnCheckedChangeListener(this);

        macaoTimeTypeGroup = (RadioGroup) findViewById(R.id.rg_macao_time_type);
        // Checked but given no listener, because onCheckedChanged has no case for this group.
        macaoTimeTypeGroup.check(R.id.rb_macao_one_time);

        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
    }

    // Restores the radio selections from the map passed in as "default_data"
    private void applyDefaultData(){
        // Every screen shows today's date at first. Only the request-type-2 branch below replaces
        // it with the stored ga_rq.
        curPassEndDateText.setText(CommonUtils.getCurrentDate());

        // Every key read on the branch taken must be present, because its value is dereferenced
        // with equals or toString. For example, {ga_sqlx:"2", ga_zj:..., ga_rq:..., ga_qzlx:"3",
        // ga_qzd:"2"} checks endorsement-only, fills both pass fields, then business and Macao,
        // and never reads a time key.
        if(defaultMap != null){
            // RadioGroup.check notifies the listener only when the id changes. Because bindViews
            // already checked this button, this call changes nothing and the visibility the layout
            // defines is kept.
            if(defaultMap.get("ga_sqlx").equals("1")){
                requestTypeGroup.check(R.id.rb_hongkong_pass_endorse);

                // These are three separate ifs rather than an else-if chain. At most one can
                // match, since each compares against a different code; any other value keeps the
                // first-certificate starting choice.
                if(defaultMap.get("ga_bzlx").equals("1")){
                    certificateTypeGroup.check(R.id.rb_certificate_first);
                }

                if(defaultMap.get("ga_bzlx").equals("2")){
                    certificateTypeGroup.check(R.id.rb_certificate_lost);
                }

                if(defaultMap.get("ga_bzlx").equals("3")){
                    certificateTypeGroup.check(R.id.rb_certificate_old);
                }

                // Endorsement is checked before destination. Each handler in onCheckedChanged
                // reads the other group's current selection, so whichever of the two actually
                // changes last settles the visibility of the time groups.
                if(defaultMap.get("ga_qzlx").equals("1")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_team_trip);

                    // Codes for the destination are "1" Hong Kong, "2" Macao and "3" both. An
                    // unknown code keeps the Hong Kong starting choice.
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                        // Only "1" and "2" are recognised; any other value keeps one-time, the
                        // starting choice.
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                        // Only "1" is recognised for Macao, matching the single value submitResult
                        // writes for ga_qzzl_am.
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        // "Both" reads both time keys, so a map with ga_qzd "3" must hold
                        // ga_qzzl_xg and ga_qzzl_am.
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }
                }else if(defaultMap.get("ga_qzlx").equals("2")){
                    // A single trip replays exactly like a team trip: the same destination codes
                    // and the same time keys.
                    endorseTypeGroup.check(R.id.rb_endorse_type_single_trip);

                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }
                }else if(defaultMap.get("ga_qzlx").equals("3")){
                    // Types 3 to 6 read no time keys, matching submitResult, which writes none for
                    // them. The time groups keep their starting choices but are hidden by
                    // onCheckedChanged.
                    endorseTypeGroup.check(R.id.rb_endorse_type_business);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }else if(defaultMap.get("ga_qzlx").equals("4")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_visit_family);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }else if(defaultMap.get("ga_qzlx").equals("5")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_other);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }else if(defaultMap.get("ga_qzlx").equals("6")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_stay);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }
            }else if(defaultMap.get("ga_sqlx").equals("2")){
                // The endorsement-only branch reads no ga_bzlx, because submitResult always writes
                // "4" for it and the certificate group is hidden here.
                requestTypeGroup.check(R.id.rb_hongkong_only_endorse);

                // Both values must be present; ga_rq replaces the current date set at the top of
                // this method.
                curPassNumberInput.setText(defaultMap.get("ga_zj").toString());
                curPassEndDateText.setText(defaultMap.get("ga_rq").toString());

                if(defaultMap.get("ga_qzlx").equals("1")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_team_trip);

                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }
                }else if(defaultMap.get("ga_qzlx").equals("2")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_single_trip);

                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                        if(defaultMap.get("ga_qzzl_xg").equals("1")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_one_time);
                        }else if(defaultMap.get("ga_qzzl_xg").equals("2")){
                            hongkongTimeTypeGroup.check(R.id.rb_hongkong_two_time);
                        }
                        if(defaultMap.get("ga_qzzl_am").equals("1")){
                            macaoTimeTypeGroup.check(R.id.rb_macao_one_time);
                        }
                    }
                }else if(defaultMap.get("ga_qzlx").equals("3")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_business);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }else if(defaultMap.get("ga_qzlx").equals("4")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_visit_family);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }else if(defaultMap.get("ga_qzlx").equals("5")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_other);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }else if(defaultMap.get("ga_qzlx").equals("6")){
                    endorseTypeGroup.check(R.id.rb_endorse_type_stay);
                    if(defaultMap.get("ga_qzd").equals("1")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong);
                    }else if(defaultMap.get("ga_qzd").equals("2")){
                        destinationTypeGroup.check(R.id.rb_destination_macao);
                    }else if(defaultMap.get("ga_qzd").equals("3")){
                        destinationTypeGroup.check(R.id.rb_destination_hongkong_macao);
                    }
                }

            }else if(defaultMap.get("ga_sqlx").equals("3")){
                // Only the certificate codes are replayed. The endorsement groups keep their
                // starting choices but stay hidden, because endorseLayout is gone for this request
                // type.
                requestTypeGroup.check(R.id.rb_hongkong_only_pass);

                if(defaultMap.get("ga_bzlx").equals("1")){
                    certificateTypeGroup.check(R.id.rb_certificate_first);
                }

                if(defaultMap.get("ga_bzlx").equals("2")){
                    certificateTypeGroup.check(R.id.rb_certificate_lost);
                }

                if(defaultMap.get("ga_bzlx").equals("3")){
                    certificateTypeGroup.check(R.id.rb_certificate_old);
                }
            }
        }
    }

    /**
     * Only the endorsement-only request type has a required field: the current pass number must be
     * non-empty after trimming, so input made only of spaces is rejected. The end date is not
     * checked. On failure a toast is shown and false stops onClick before submitResult.
     */
    private boolean validateInput() {
        boolean valid = true;

        if(requestTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_only_endorse){
            if(TextUtils.isEmpty(curPassNumberInput.getEditableText().toString().trim())){
                CommonUtils.showToast(BookDetailHongkongActivity.this, R.mipmap.ic_action_info,
                        getResources().getString(R.string.need_visa_number));
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Builds a fresh map from the groups' current selections; hidden sections contribute nothing,
     * even though their groups still hold a choice. Example: pass plus endorsement, first
     * certificate, team trip, Hong Kong, two times gives {ga_sqlx:"1", ga_bzlx:"1",
     * ga_bzlx_jbz:"1", ga_qzlx:"1", ga_qzd:"1", ga_qzzl_xg:"2"}. A group with no selection returns
     * -1, which matches no case, so its key is simply left out.
     */
    private void submitResult(){
        Map dataMap = new HashMap<>();

        switch(requestTypeGroup.getCheckedRadioButtonId()){
            case R.id.rb_hongkong_pass_endorse:
                dataMap.put("ga_sqlx","1");

                // Both certificate keys always carry the same value in this branch and in the
                // pass-only branch.
                switch(certificateTypeGroup.getCheckedRadioButtonId()){
                    case R.id.rb_certificate_first:
                        dataMap.put("ga_bzlx","1");
                        dataMap.put("ga_bzlx_jbz","1");
                        break;
                    case R.id.rb_certificate_lost:
                        dataMap.put("ga_bzlx", "2");
                        dataMap.put("ga_bzlx_jbz", "2");
                        break;
                    case R.id.rb_certificate_old:
                        dataMap.put("ga_bzlx", "3");
                        dataMap.put("ga_bzlx_jbz", "3");
                        break;
                }

                // The endorsement switch below is repeated unchanged for the endorsement-only
                // branch, so any code change here must be mirrored there and in applyDefaultData.
                switch(endorseTypeGroup.getCheckedRadioButtonId()){
                    case R.id.rb_endorse_type_team_trip:
                        dataMap.put("ga_qzlx", "1");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");

                                // Reads the Hong Kong time group only when Hong Kong is part of
                                // the destination; its two options give "1" or "2".
                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                // The Macao time code is a constant "1"; the Macao group's
                                // selection is never consulted.
                                dataMap.put("ga_qzzl_am", "1");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                // "Both" writes ga_qzd "3", a Hong Kong time code and the fixed
                                // Macao code, so the map holds three destination-related keys.
                                dataMap.put("ga_qzd", "3");

                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                dataMap.put("ga_qzzl_am", "1");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_single_trip:
                        dataMap.put("ga_qzlx", "2");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");

                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                dataMap.put("ga_qzzl_am", "1");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");

                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                dataMap.put("ga_qzzl_am", "1");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_business:
                        // Business, family visit, other and stay (codes "3" to "6") record only
                        // the destination, with no time keys; this matches their hidden time
                        // groups.
                        dataMap.put("ga_qzlx", "3");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_visit_family:
                        dataMap.put("ga_qzlx", "4");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_other:
                        dataMap.put("ga_qzlx", "5");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_stay:
                        dataMap.put("ga_qzlx", "6");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                }
                break;
            case R.id.rb_hongkong_only_endorse:
                dataMap.put("ga_sqlx","2");

                // The pass number is trimmed, as in validateInput, but the date text is sent as
                // displayed.
                dataMap.put("ga_zj",curPassNumberInput.getEditableText().toString().trim());
                dataMap.put("ga_rq",curPassEndDateText.getText().toString());
                // The certificate code is fixed at "4" for this request type, whatever the hidden
                // certificate group holds.
                dataMap.put("ga_bzlx", "4");
                dataMap.put("ga_bzlx_jbz", "4");

                switch(endorseTypeGroup.getCheckedRadioButtonId()){
                    case R.id.rb_endorse_type_team_trip:
                        dataMap.put("ga_qzlx", "1");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");

                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                dataMap.put("ga_qzzl_am", "1");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");

                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                dataMap.put("ga_qzzl_am", "1");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_single_trip:
                        dataMap.put("ga_qzlx", "2");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");

                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                dataMap.put("ga_qzzl_am", "1");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");

                                if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_one_time){
                                    dataMap.put("ga_qzzl_xg", "1");
                                }else if(hongkongTimeTypeGroup.getCheckedRadioButtonId()==R.id.rb_hongkong_two_time){
                                    dataMap.put("ga_qzzl_xg", "2");
                                }

                                dataMap.put("ga_qzzl_am", "1");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_business:
                        dataMap.put("ga_qzlx", "3");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_visit_family:
                        dataMap.put("ga_qzlx", "4");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_other:
                        dataMap.put("ga_qzlx", "5");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                    case R.id.rb_endorse_type_stay:
                        dataMap.put("ga_qzlx", "6");

                        switch(destinationTypeGroup.getCheckedRadioButtonId()){
                            case R.id.rb_destination_hongkong:
                                dataMap.put("ga_qzd", "1");
                                break;
                            case R.id.rb_destination_macao:
                                dataMap.put("ga_qzd", "2");
                                break;
                            case R.id.rb_destination_hongkong_macao:
                                dataMap.put("ga_qzd", "3");
                                break;
                        }
                        break;
                }
                break;
            case R.id.rb_hongkong_only_pass:
                // The pass-only request writes just the request and certificate codes; any
                // endorsement choices still selected in the hidden groups are dropped.
                dataMap.put("ga_sqlx","3");

                switch(certificateTypeGroup.getCheckedRadioButtonId()){
                    case R.id.rb_certificate_first:
                        dataMap.put("ga_bzlx","1");
                        dataMap.put("ga_bzlx_jbz","1");
                        break;
                    case R.id.rb_certificate_lost:
                        dataMap.put("ga_bzlx", "2");
                        dataMap.put("ga_bzlx_jbz", "2");
                        break;
                    case R.id.rb_certificate_old:
                        dataMap.put("ga_bzlx", "3");
                        dataMap.put("ga_bzlx_jbz", "3");
                        break;
                }
                break;
        }

        // The map is wrapped in SerializableMap so it can travel through a Bundle as a
        // Serializable, the same type loadDefaultData reads back.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(dataMap);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hongkong_map", serializableMap);
        intent.putExtras(bundle);
        // The caller tells this result apart by code 305 and reads the map under "hongkong_map";
        // both must match what the caller expects.
        setResult(305, intent);
        finishWithAnimation();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Dispatches on which group fired. The certificate group also has this listener, but it
        // has no case here, so its changes only change the stored choice.
        switch (radioGroup.getId()) {
            case R.id.rg_request_type:
                switch (checkedId) {
                    // Pass plus endorsement shows the certificate choice and the endorsement
                    // section and hides the current-pass fields.
                    case R.id.rb_hongkong_pass_endorse:
                        certificateTypeGroup.setVisibility(View.VISIBLE);
                        curPassLayout.setVisibility(View.GONE);
                        endorseLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_hongkong_only_endorse:
                        // Endorsement-only swaps the certificate group for the current-pass
                        // fields, whose number validateInput requires.
                        curPassLayout.setVisibility(View.VISIBLE);
                        certificateTypeGroup.setVisibility(View.GONE);
                        endorseLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_hongkong_only_pass:
                        // Pass-only hides the whole endorsement section, so submitResult's missing
                        // endorsement keys match what the user sees.
                        certificateTypeGroup.setVisibility(View.VISIBLE);
                        curPassLayout.setVisibility(View.GONE);
                        endorseLayout.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.rg_endorse_type:
                switch (checkedId) {
                    // Team and single trips show the time groups for the destination now selected.
                    // If no destination is selected, none of the three branches matches and
                    // visibility is left as it was.
                    case R.id.rb_endorse_type_team_trip:
                    case R.id.rb_endorse_type_single_trip:
                        if (destinationTypeGroup.getCheckedRadioButtonId() == R.id.rb_destination_hongkong) {
                            hongkongTimeTypeGroup.setVisibility(View.VISIBLE);
                            macaoTimeTypeGroup.setVisibility(View.GONE);
                        } else if (destinationTypeGroup.getCheckedRadioButtonId() == R.id.rb_destination_macao) {
                            hongkongTimeTypeGroup.setVisibility(View.GONE);
                            macaoTimeTypeGroup.setVisibility(View.VISIBLE);
                        } else if (destinationTypeGroup.getCheckedRadioButtonId() == R.id.rb_destination_hongkong_macao) {
                            hongkongTimeTypeGroup.setVisibility(View.VISIBLE);
                            macaoTimeTypeGroup.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_endorse_type_business:
                    case R.id.rb_endorse_type_visit_family:
                    case R.id.rb_endorse_type_other:
                    case R.id.rb_endorse_type_stay:
                        // The other four endorsement types have no time choices, so both time
                        // groups are hidden whatever the destination.
                        hongkongTimeTypeGroup.setVisibility(View.GONE);
                        macaoTimeTypeGroup.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.rg_destination_type:
                // Destination changes adjust the time groups only when the endorsement is not one
                // of the four types without time choices. For example, with business selected,
                // switching to Macao leaves both time groups hidden.
                if(endorseTypeGroup.getCheckedRadioButtonId()!=R.id.rb_endorse_type_business
                        &&endorseTypeGroup.getCheckedRadioButtonId()!=R.id.rb_endorse_type_visit_family
                        &&endorseTypeGroup.getCheckedRadioButtonId()!=R.id.rb_endorse_type_other
                        &&endorseTypeGroup.getCheckedRadioButtonId()!=R.id.rb_endorse_type_stay){
                    switch (checkedId) {
                        case R.id.rb_destination_hongkong:
                            hongkongTimeTypeGroup.setVisibility(View.VISIBLE);
                            macaoTimeTypeGroup.setVisibility(View.GONE);
                            break;
                        case R.id.rb_destination_macao:
                            hongkongTimeTypeGroup.setVisibility(View.GONE);
                            macaoTimeTypeGroup.setVisibility(View.VISIBLE);
                            break;
                        case R.id.rb_destination_hongkong_macao:
                            hongkongTimeTypeGroup.setVisibility(View.VISIBLE);
                            macaoTimeTypeGroup.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cur_pass_end_date:
                // The dialog starts from the date currently shown, which is today or the replayed
                // ga_rq. A CurPassEndDateListener built with this activity receives the callback.
                DateSelectDialog dateSelectDialog = new DateSelectDialog(this,
                        curPassEndDateText.getText().toString().trim(), new CurPassEndDateListener(this), false, true);
                dateSelectDialog.show();
                break;
            case R.id.btn_done:
                // submitResult runs only after validation succeeds; a failed check leaves the
                // screen open with the toast shown.
                if(validateInput()){
                    submitResult();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_hongkong);
        // The order matters: loadDefaultData fills defaultMap, and bindViews must assign every
        // view field before applyDefaultData dereferences them and replays the codes.
        loadDefaultData();
        bindViews();
        applyDefaultData();
        // Keeps the soft keyboard from opening automatically when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
