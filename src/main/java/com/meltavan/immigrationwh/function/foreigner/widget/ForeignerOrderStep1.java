/*
 * Builds the first page of a foreigner appointment form as a custom LinearLayout: it collects the
 * applicant's identity, contact and unit-in-China details, checks them when the next button is
 * tapped, and hands them out as string maps. Photo taps, the first unit-type tap and a passing
 * check are sent to the OnViewClickBackListener as integer codes; the host then answers through
 * setScenePhoto, setCertificatesPhoto, setUnitInChinaData and the nationality setters. Nationality
 * and birth place are picked in ChooseNationalityActivity, which is started from the host
 * activity. The context must be a ForeignerOrderActivity, because onClick casts it to one.
 * getStep1Data reads the data those setters store, so it should be called only after they have
 * run.
 */
package com.meltavan.immigrationwh.function.foreigner.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.function.foreigner.bean.UnitInChinaInfo;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ChooseNationalityActivity;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerOrderActivity;
import com.meltavan.immigrationwh.function.home.widget.ItemVithTtfAndText;
import com.meltavan.immigrationwh.function.user.bean.NationalityInfo;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.AutoCaseTransformationMethod;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.LimitInputTextWatcher;
import com.meltavan.immigrationwh.tools.utils.RollSelectorUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for its own child views, so every tap on this page goes through one
 * switch in onClick.
 */
public class ForeignerOrderStep1 extends LinearLayout implements View.OnClickListener {
    private OnViewClickBackListener mListener;

    //data
    private Context context;
    /**
     * Codes passed as the first argument of mListener.onViewClick; NATIONALITY and BIRTH_PLACE are
     * sent instead as the "choose_type" extra to ChooseNationalityActivity.
     */
    public static final int FOREIGNER_ORDER_STEP1 = 1;
    public static final int GET_UNIT_IN_CHINA = 11;
    public static final int TAKE_SCENE_PHOTO = 12;
    public static final int TAKE_CERTIFICATES_PHOTO = 13;
    public static final int NATIONALITY = 14;
    public static final int BIRTH_PLACE = 15;
    /**
     * Sex code sent as "sex": "1" for the male button and "2" for the female one. It starts as "1"
     * to match the button that initData checks.
     */
    private String currentGender = "1";
    private int currentNationalityIndex = 0;
    private int currentBirthPlaceIndex = 0;
    /**
     * Index into unitInChinaInfos of the last unit picked; getStep1Data uses it to read that
     * unit's deptid.
     */
    private int currentUnitInChinaIndex = 0;
    private TimePickerView dateOfBirthDatePickerView;
    private OptionsPickerView nationalityPickerView;
    private OptionsPickerView birthPlacePickerView;
    private OptionsPickerView unitInChinaTypePickerView;
    /**
     * Nationality and birth place records from the chooser screen; getStep1Data sends their
     * fact_value codes, not the text shown.
     */
    private NationalityInfo nationalityData;
    private NationalityInfo birthPlaceData;
    /**
     * Stays null until setUnitInChinaData runs; onClick treats null as "list not fetched yet".
     */
    private ArrayList<UnitInChinaInfo> unitInChinaInfos;

    //views
    private ImageView imgScenePhoto;
    private ImageView imgCertificatesPhoto;
    private EditTextWithDel editSurname;
    private EditTextWithDel editName;
    private EditTextWithDel editChineseName;
    private RadioGroup rgGender;
    private RadioButton rbGenderM;
    private RadioButton rbGenderF;
    private ItemVithTtfAndText itemDateOfBirth;
    private ItemVithTtfAndText itemNationality;
    private ItemVithTtfAndText itemPlaceOfBirth;
    private EditTextWithDel editTelephoneNum;
    private EditTextWithDel editEmail;
    private ItemVithTtfAndText itemUnitInChinaType;
    private EditTextWithDel editContactInChina;
    private EditTextWithDel editContactInChinaPhone;


    /**
     * Neither this constructor nor the AttributeSet one sets context or mListener or inflates the
     * layout; only the listener constructor builds the form.
     */
    public ForeignerOrderStep1(Context context) {
        super(context);
    }

    public ForeignerOrderStep1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * initView must run first, because initData and initListener use the views it finds. initData
     * runs before any gender listener is attached, so checking the male button there does not run
     * the switch.
     */
    public ForeignerOrderStep1(Context context, OnViewClickBackListener mListener) {
        super(context);
        this.context = context;
        this.mListener = mListener;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.foreigner_order_step1, this);
        imgScenePhoto = (ImageView) findViewById(R.id.imgScenePhoto);
        imgCertificatesPhoto = (ImageView) findViewById(R.id.imgCertificatesPhoto);
        editSurname = (EditTextWithDel) findViewById(R.id.editSurname);
        editName = (EditTextWithDel) findViewById(R.id.editName);
        editChineseName = (EditTextWithDel) findViewById(R.id.editChineseName);
        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        rbGenderM = (RadioButton) findViewById(R.id.rbGenderM);
        rbGenderF = (RadioButton) findViewById(R.id.rbGenderF);
        itemDateOfBirth = (ItemVithTtfAndText) findViewById(R.id.itemDateOfBirth);
        itemNationality = (ItemVithTtfAndText) findViewById(R.id.itemNationality);
        itemPlaceOfBirth = (ItemVithTtfAndText) findViewById(R.id.itemPlaceOfBirth);
        editTelephoneNum = (EditTextWithDel) findViewById(R.id.editTelephoneNum);
        editEmail = (EditTextWithDel) findViewById(R.id.editEmail);
        itemUnitInChinaType = (ItemVithTtfAndText) findViewById(R.id.itemUnitInChinaType);
        editContactInChina = (EditTextWithDel) findViewById(R.id.editContactInChina);
        editContactInChinaPhone = (EditTextWithDel) findViewById(R.id.editContactInChinaPhone);
        // The two photo frames, the next button and the page root (llStep1) all route to onClick;
        // a tap on the root only hides the keyboard.
        findViewById(R.id.flScenePhoto).setOnClickListener(this);
        findViewById(R.id.flCertificatesPhoto).setOnClickListener(this);
        findViewById(R.id.btnStep1Next).setOnClickListener(this);
        findViewById(R.id.llStep1).setOnClickListener(this);
        itemDateOfBirth.setOnClickListener(this);
        itemNationality.setOnClickListener(this);
        itemPlaceOfBirth.setOnClickListener(this);
        itemUnitInChinaType.setOnClickListener(this);
        ((TextView) findViewById(R.id.iconSurnameNotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.iconGivenNameNotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.iconGenderNotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.iconTelNotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.iconContactPersonNotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.iconContactTelNotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
    }

    private void initData() {
        // Checks the male button before initListener attaches the change listener, so
        // currentGender keeps its default "1", which matches this button.
        rbGenderM.setChecked(true);
    }

    private void initListener() {
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves currentGender unchanged.
                switch (checkedId) {
                    case R.id.rbGenderM:
                        currentGender = "1";
                        break;
                    case R.id.rbGenderF:
                        currentGender = "2";
                        break;
                }
            }
        });
        // A TransformationMethod changes only how the text is shown, not the text that is stored,
        // so getStep1Data still upper-cases the names itself.
        editSurname.setTransformationMethod(new AutoCaseTransformationMethod());
        editName.setTransformationMethod(new AutoCaseTransformationMethod());
        editSurname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole text through CommonUtils.StringFilter. If anything was removed,
                // it writes the result back and moves the cursor to the end. setText fires this
                // watcher again, and the loop ends once filtering leaves the text unchanged.
                String editable = editSurname.getText().toString();
                String str = CommonUtils.StringFilter(editable.toString());
                if (!editable.equals(str)) {
                    editSurname.setText(str);
                    editSurname.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filter-and-rewrite step as for the surname, applied to the given name.
                String editable = editName.getText().toString();
                String str = CommonUtils.StringFilter(editable.toString());
                if (!editable.equals(str)) {
                    editName.setText(str);
                    editName.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editChineseName.addTextChangedListener(new LimitInputTextWatcher(context, editChineseName));
    }

    @Override
    public void onClick(View v) {
        ((ForeignerOrderActivity) context).closeInput((ForeignerOrderActivity) context);
        // The keyboard is hidden before every case, so opening a picker or another screen never
        // leaves it covering the page.
        switch (v.getId()) {
            case R.id.flScenePhoto:
                mListener.onViewClick(TAKE_SCENE_PHOTO, null);
                break;
            case R.id.flCertificatesPhoto:
                mListener.onViewClick(TAKE_CERTIFICATES_PHOTO, null);
                break;
            case R.id.llStep1:
                ((ForeignerOrderActivity) context).closeInput((ForeignerOrderActivity) context);
                break;
            case R.id.itemDateOfBirth:
                // The date picker is built on the first tap and kept for later taps.
                if (dateOfBirthDatePickerView == null) {
                    popDateOfBirth();
                }
                dateOfBirthDatePickerView.show();
                break;
            case R.id.itemNationality:
                // Nationality and birth place use the same chooser and the same request code 1,
                // and only the "choose_type" extra tells them apart. The result goes back to the
                // host activity, because the request is started from it.
                Intent it = new Intent(context, ChooseNationalityActivity.class);
                it.putExtra("choose_type", NATIONALITY);
                ((ForeignerOrderActivity) context).startActivityForResult(it, 1);
                break;
            case R.id.itemPlaceOfBirth:
                Intent it1 = new Intent(context, ChooseNationalityActivity.class);
                it1.putExtra("choose_type", BIRTH_PLACE);
                ((ForeignerOrderActivity) context).startActivityForResult(it1, 1);
                break;
            case R.id.itemUnitInChinaType:
                // On the first tap the listener is asked to fetch the unit list.
                // setUnitInChinaData then builds and shows the picker, so later taps only show it
                // again.
                if (unitInChinaInfos == null) {
                    mListener.onViewClick(GET_UNIT_IN_CHINA, null);
                } else {
                    unitInChinaTypePickerView.show();
                }
                break;
            case R.id.btnStep1Next:
                // The checks run in form order, and the first one that fails shows its toast and
                // returns, so only one message appears per tap. The Chinese name and the photos
                // are not checked here, and the email is checked only when it is filled in.
                if (TextUtils.isEmpty(editSurname.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_surname));
                    return;
                }
                if (TextUtils.isEmpty(currentGender)) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_gender));
                    return;
                }
                if (TextUtils.isEmpty(itemDateOfBirth.getRightText())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_birth_date));
                    return;
                }
                if (TextUtils.isEmpty(itemNationality.getRightText())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_nationality));
                    return;
                }
                if (TextUtils.isEmpty(itemPlaceOfBirth.getRightText())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_birth_place));
                    return;
                }
                if (TextUtils.isEmpty(editTelephoneNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_applicant_telephone));
                    return;
                }
                if (!TextUtils.isEmpty(editEmail.getText().toString().trim())) {
                    if (!CommonUtils.isEmail(editEmail.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.foreigner_email_error));
                        return;
                    }
                }
                if (TextUtils.isEmpty(itemUnitInChinaType.getRightText())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_unit_in_china));
                    return;
                }
                if (TextUtils.isEmpty(editContactInChina.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_contact_in_china));
                    return;
                }
                if (TextUtils.isEmpty(editContactInChinaPhone.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_contact_in_china_phone));
                    return;
                }
                // Contact phone rule, by trimmed length: 11 characters must pass
                // CommonUtils.isPhoneNumberValid, exactly 8 characters are accepted as they are,
                // and any other length is rejected. For example, "12345678" passes, while
                // "1234567" gets the toast.
                if (editContactInChinaPhone.getText().toString().trim().length() == 11) {
                    if (!CommonUtils.isPhoneNumberValid(editContactInChinaPhone.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.foreigner_need_right_contact_in_china_phone));
                        return;
                    }
                } else if (editContactInChinaPhone.getText().toString().trim().length() == 8) {
                    // 8-digit numbers are accepted without further checks
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.foreigner_need_right_contact_in_china_phone));
                    return;
                }
                // Sends no data with the event; the listener pulls the values through getStep1Data
                // and getShowData1.
                mListener.onViewClick(FOREIGNER_ORDER_STEP1, null);
                break;
        }
    }

    public void setScenePhoto(String filepath) {
        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than the activity's.
        Glide.with(context.getApplicationContext()).load(filepath).into(imgScenePhoto);
    }

    public void setCertificatesPhoto(String filepath) {
        Glide.with(context.getApplicationContext()).load(filepath).into(imgCertificatesPhoto);
    }

    /**
     * Sets birth place to the same record as nationality. This overwrites any earlier birth-place
     * choice, so a separate birth place must be picked after the nationality. The shown label is
     * fact_value, a space, then display_name.
     */
    public void setNationality(NationalityInfo info) {
        nationalityData = info;
        birthPlaceData = info;
        itemNationality.setRightText(info.getFact_value() + " " + info.getDisplay_name());
        itemPlaceOfBirth.setRightText(info.getFact_value() + " " + info.getDisplay_name());
    }

    /**
     * Changes birth place only; nationality is left as it was.
     */
    public void setBirthPlace(NationalityInfo info) {
        birthPlaceData = info;
        itemPlaceOfBirth.setRightText(info.getFact_value() + " " + info.getDisplay_name());
    }

    private void popDateOfBirth() {
        // Range runs from 1900-01-01 to CommonUtils.getCurrentDate(). The parser accepts the
        // single-digit month and day in "1900-1-1" even though the pattern has two digits.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startdate = Calendar.getInstance();
        Calendar enddate = Calendar.getInstance();
        String dstr = "1900-1-1";
        try {
            startdate.setTime(sdf.parse(dstr));
            enddate.setTime(CommonUtils.getCurrentDate());
            if (dateOfBirthDatePickerView == null) {
                dateOfBirthDatePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stores the picked date as text in the yyyy-MM-dd format, for example
                        // 1990-05-03, and getStep1Data sends that text unchanged as "dateofbirth".
                        itemDateOfBirth.setRightText(sdf.format(date));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setRangDate(startdate, enddate)
                        .setLabel("YY", "MM", "DD", null, null, null)
                        .build();
            }
            // Opens the picker on today's date. It runs only when the picker is first built, so
            // later taps keep the last date shown.
            dateOfBirthDatePickerView.setDate(Calendar.getInstance());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the unit picker through RollSelectorUtils. The selection callback indexes the field
     * unitInChinaInfos, not this parameter, so the two must hold the same units in the same order.
     */
    private void popUnitInChinaType(ArrayList<UnitInChinaInfo> unitInChinaInfos) {
        unitInChinaTypePickerView = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils.OptionPickerViewListener() {
            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                // Choosing a unit shows its deptname, records the index, and fills in the contact
                // person and phone. When the unit has no contact, those fields are set to "" so
                // values from an earlier choice are cleared.
                if (ForeignerOrderStep1.this.unitInChinaInfos.size() > 0) {
                    itemUnitInChinaType.setRightText(ForeignerOrderStep1.this.unitInChinaInfos.get(options1).getDeptname());
                    currentUnitInChinaIndex = options1;
                    if(ForeignerOrderStep1.this.unitInChinaInfos.get(options1).getLinkman()!=null){
                        editContactInChina.setText(ForeignerOrderStep1.this.unitInChinaInfos.get(options1).getLinkman());
                    }else{
                        editContactInChina.setText("");
                    }
                    if(ForeignerOrderStep1.this.unitInChinaInfos.get(options1).getLinkman_phone()!=null){
                        editContactInChinaPhone.setText(ForeignerOrderStep1.this.unitInChinaInfos.get(options1).getLinkman_phone());
                    }else{
                        editContactInChinaPhone.setText("");
                    }
                }
            }
        });
        // The picker's items come from the list passed in here.
        unitInChinaTypePickerView.setPicker(unitInChinaInfos);
    }

    /**
     * Copies the incoming list into a new ArrayList. The picker is created only on the first call,
     * so on later calls the field the callback and getStep1Data use is replaced while the picker
     * keeps the items from the first list.
     */
    public void setUnitInChinaData(ArrayList<UnitInChinaInfo> unitInChinaInfos) {
        this.unitInChinaInfos = new ArrayList<UnitInChinaInfo>();
        this.unitInChinaInfos.addAll(unitInChinaInfos);
        if (unitInChinaTypePickerView == null) {
            popUnitInChinaType(unitInChinaInfos);
        }
        unitInChinaTypePickerView.show();
    }

    /**
     * Summary values for the confirmation page: the name is the surname, a space, then the given
     * name (as typed), the nationality is the shown label, and the station is a fixed place name.
     * The keys match three of those that ForeignerOrderStep3.setSubmitData reads.
     */
    public Map<String, String> getShowData1() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", editSurname.getText().toString() + " " + editName.getText().toString());
        map.put("nationality", itemNationality.getRightText());
        map.put("station", "武汉市民之家");
        return map;
    }

    /**
     * Request fields: names are upper-cased, nationality and place of birth are fact_value codes,
     * and schoolinchina is the deptid of the selected unit. It dereferences nationalityData,
     * birthPlaceData and unitInChinaInfos, so all three setters must have run first.
     */
    public Map<String, String> getStep1Data() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("surname", editSurname.getText().toString().toUpperCase());
        map.put("givenname", editName.getText().toString().toUpperCase());
        map.put("nameinchinse", editChineseName.getText().toString());
        map.put("sex", currentGender);
        map.put("dateofbirth", itemDateOfBirth.getRightText());
        map.put("nationality", nationalityData.getFact_value());
        map.put("placeofbirth", birthPlaceData.getFact_value());
        map.put("tel", editTelephoneNum.getText().toString());
        map.put("e_mail", editEmail.getText().toString());
        map.put("schoolinchina", unitInChinaInfos.get(currentUnitInChinaIndex).getDeptid());
        map.put("contactperson", editContactInChina.getText().toString());
        map.put("contacttel", editContactInChinaPhone.getText().toString());
        return map;
    }

}
