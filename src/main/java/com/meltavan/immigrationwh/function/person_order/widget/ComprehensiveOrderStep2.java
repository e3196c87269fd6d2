/*
 * Implements the second step of a multi-step order form as a LinearLayout that collects applicant
 * details and the travel documents being applied for, then reports back to its host through
 * OnViewClickBackListener. On construction it inflates the views and looks for a saved draft.
 * Lookup data for birthplace, nation and domicile then loads on a worker thread, and a Handler
 * builds the pickers on the thread that created the view; when the user chose to resume, the
 * Handler then replays the draft through initDataByHistory. Each choice is kept twice: as a list
 * position, which getHistoryInfo saves and isChanged compares, and as a code string, which
 * getStep2Data puts into the request map. Domicile type, age and identity type feed
 * changeSelectData, which trims the Hong Kong, Macao and Taiwan endorsement lists and can clear
 * earlier endorsement choices.
 */
package com.meltavan.immigrationwh.function.person_order.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.commonwidget.CommonDialog;
import com.meltavan.immigrationwh.commonwidget.CustomSingleDialog;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.function.person_order.bean.BaseSingleChooseInfo;
import com.meltavan.immigrationwh.function.person_order.bean.BornPlaceModel;
import com.meltavan.immigrationwh.function.person_order.bean.CityModel;
import com.meltavan.immigrationwh.function.person_order.bean.CjsyInfo;
import com.meltavan.immigrationwh.function.person_order.bean.CountryInfo;
import com.meltavan.immigrationwh.function.person_order.bean.DistrictModel;
import com.meltavan.immigrationwh.function.person_order.bean.HongkongAndMacaoEndorsementTypeInfo;
import com.meltavan.immigrationwh.function.person_order.bean.HongkongEndorsementInfo;
import com.meltavan.immigrationwh.function.person_order.bean.IdentityTypeInfo;
import com.meltavan.immigrationwh.function.person_order.bean.MacaoEndorsementInfo;
import com.meltavan.immigrationwh.function.person_order.bean.NationInfo;
import com.meltavan.immigrationwh.function.person_order.bean.OccupationTypeInfo;
import com.meltavan.immigrationwh.function.person_order.bean.OrderNotDoneHistoryInfo;
import com.meltavan.immigrationwh.function.person_order.bean.ProvinceModel;
import com.meltavan.immigrationwh.function.person_order.bean.TaiwanEndorsementInfo;
import com.meltavan.immigrationwh.function.person_order.bean.TaiwanEndorsementTypeInfo;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.gen.OrderNotDoneHistoryInfoDao;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.BornPlaceUtils;
import com.meltavan.immigrationwh.tools.utils.CjsyInfoUtils;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.CountryInfoUtils;
import com.meltavan.immigrationwh.tools.utils.HongkongAndMacaoEndorsementTypeUtils;
import com.meltavan.immigrationwh.tools.utils.HongkongEndorsementUtils;
import com.meltavan.immigrationwh.tools.utils.IdcardUtils;
import com.meltavan.immigrationwh.tools.utils.IdentityTypeUtils;
import com.meltavan.immigrationwh.tools.utils.MacaoEndorsementUtils;
import com.meltavan.immigrationwh.tools.utils.NationUtils;
import com.meltavan.immigrationwh.tools.utils.OccupationTypeUtils;
import com.meltavan.immigrationwh.tools.utils.PinyinUtils;
import com.meltavan.immigrationwh.tools.utils.ProvinceCityUtils;
import com.meltavan.immigrationwh.tools.utils.RollSelectorUtils;
import com.meltavan.immigrationwh.tools.utils.TaiwanEndorsementTypeUtils;
import com.meltavan.immigrationwh.tools.utils.TaiwanEndorsementUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click and checkbox listener, so onClick and onCheckedChanged dispatch on the
 * view id. Most state lives in fields: selected list positions, the code strings sent to the
 * server and the filtered endorsement lists. The picker callbacks close over these fields, so a
 * callback and a later call to getStep2Data or getHistoryInfo read the same values. A change to
 * one copy of a choice, such as a position, needs the matching code and label updated too.
 */
public class ComprehensiveOrderStep2 extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Permit category codes written into pthzbzlb, wlgatxzbzlb and twtxzbzlb. Picker position 0
     * maps to TYPE_1, 1 to TYPE_10, 2 to TYPE_9 and 3 to TYPE_2, following the order of
     * permitTypes1 and permitTypes2. The same mapping is written out again in each permit picker
     * callback and in initDataByHistory, so all of these places must change together.
     */
    private static final String TYPE_1 = "11";//首次申领
    private static final String TYPE_2 = "13";//失效重新申领
    private static final String TYPE_3 = "31";
    private static final String TYPE_4 = "71";
    private static final String TYPE_5 = "81";
    private static final String TYPE_6 = "91";
    private static final String TYPE_7 = "92";
    private static final String TYPE_8 = "93";
    private static final String TYPE_9 = "W3";//换发
    private static final String TYPE_10 = "W4";//补发

    /**
     * Event ids passed as the first argument of mListener.onViewClick. NEXT is sent after every
     * step-two check passes. SERVER_AGREEMENT is sent when the agreement text is tapped, with a
     * Bundle carrying a registerType. HAS_HISTORY is sent once the draft question is settled, or
     * straight away when there is no draft.
     */
    public static final int ORDER_STEP2_NEXT = 11;
    public static final int ORDER_STEP2_SERVER_AGREEMENT = 12;
    public static final int ORDER_STEP2_HAS_HISTORY = 13;
    /**
     * The ID number drives several things: the age used for identity and endorsement filtering,
     * the gender sent as xb, and the guard that blocks the domicile and identity pickers until it
     * is valid.
     */
    private EditTextWithDel editIdNum, editPhoneNum, editSurname, editName;//身份证号，手机号，姓，名编辑框
    private TextView tvPinyinSurname, tvPinyinName, tvBornPlace, tvNation;//姓名拼音，出生地，民族文本框
    private EditTextWithDel editUrgencyPersonName, editUrgencyPersonNum;//紧急联系人姓名，电话编辑框
    private TextView tvRegisterAddress;//户籍地点文本框
    private LinearLayout llPinyinSurname, llPinyinName, llBornPlace, llNation, llRegisterAddress;//姓名拼音，出生地，民族，户籍地方布局
    private LinearLayout llLivePermitFrame, llIdentityTypeFrame;//居住证，身份类别布局
    private LinearLayout llLivePermitTerm, llIdentityType;//居住证期限，身份类别布局
    private TextView tvLivePermitTerm, tvIdentityType;//居住证期限，身份类别文本框
    private LinearLayout llOccupation;//职业布局
    private TextView tvOccupation;//职业文本框
    /**
     * Holds the live-permit and identity-type checkboxes; the domicile picker hides it for
     * domicile type 10 and shows it for 12 and 13.
     */
    private LinearLayout llCheckBoxLivePermitIdentityType;
    private CheckBox checkboxLivePermit, checkboxIdentityType;//居住证复选框，身份类别复选框
    private EditTextWithDel editLivePermitNum;//居住证号码编辑框

    /**
     * The six service boxes. The Next check requires at least one of them, and isChanged treats
     * all six checked as the untouched state, which matches what initData sets.
     */
    private CheckBox checkboxCommonPassport, checkboxHkMacaoPassport, checkboxHongkongEndorsement, checkboxMacaoEndorsement;//普通护照，港澳通行证，香港签注，澳门签注复选框
    private CheckBox checkboxTaiwanPassport, checkboxTaiwanEndorsement;//台湾通行证,台湾签注复选框
    private LinearLayout llCommonPassportPermitType;//普通护照证件类型布局
    private LinearLayout llHongkongMacao, llHkMacPermitType, llHongkongEndorsementType, llMacaoEndorsementType;//香港澳门整体布局，港澳通行证证件类型布局，香港签注类型布局，澳门签注类型布局
    private LinearLayout llOldPassportpermitData, llNewPassportpermitData;//普通护照原证件资料布局，新护照资料布局
    private LinearLayout llOldHongkongMacaoPassportData;//原港澳通行证资料布局
    private LinearLayout llTaiwanPermitType, llTaiwanEndorsementType, llOldTaiwanPassportData;//台湾证件类型布局，台湾签注类型布局，原台湾通行证资料布局
    private EditTextWithDel editOldPassportPermitNum, editOldHongkongMacaoPassportNum, editOldTaiwanPassportNum;//原普通护照证件号码编辑框，原港澳通行证证件号码编辑框,原台湾通行证证件号码编辑框
    private LinearLayout llOldPassportPermitDate, llOldHongkongMacaoPassportDate, llOldTaiwanPassportDate;//普通护照有效期布局，港澳通行证有效期布局,原台湾通行证有效期布局
    private TextView tvOldPassportPermitDate, tvOldHongkongMacaoPassportDate, tvOldTaiwanPassportDate;//普通护照有效期文本框，港澳通行证有效期文本框,原台湾通行证有效期文本框
    private RelativeLayout rlCommonPassportPermitType, rlCountryType, rlExitAndEntryReason, rlHkMacPermitType, rlMacaoEndorsementType, rlHongkongEndorsementType, rlTaiwanPermitType, rlTaiwanEndorsementType;//普通护照证件类型，国家或地区，出境事由类别，港澳证件类型，澳门签注，香港签注，台湾证件类型，台湾签注布局
    private TextView tvCommonPassportPermitType, tvHkMacPermitType, tvHongkongEndorsementType, tvMacaoEndorsementType, tvTaiwanEndorsementType, tvTaiwanPermitType;//普通护照证件类型文本框，港澳通行证证件类型文本框，香港签注类型文本框，澳门签注类型文本框，台湾签注类型文本框,台湾证件类型文本框
    private TextView tvCountryType, tvExitAndEntryReason;//国家或地区选择文本框，因私出境事由类别选择文本框
    private TextView tvTitleHongkongEndorsementType, tvTitleMacaoEndorsementType, tvTitleTaiwanEndorsementType;//香港二阶段签注标题文本框，澳门二阶段签注标题文本框,台湾二阶段标题文本框
    private CheckBox checkboxAgreement;//用户服务协议复选框
    private TextView tvServerAgreement;//用户服务协议文本框

    /**
     * Most option pickers are rebuilt by their pop methods when the Handler runs. The birthplace
     * and domicile rows are blocked until then, since their onClick cases call show on these
     * fields.
     */
    private OptionsPickerView commonPassportPermitTypePicker;//普通护照证件类型选择器
    private OptionsPickerView hongkongAndMacaoPermitTypePicker;//港澳通行证证件类型选择器
    private OptionsPickerView countryTypePicker;//国家或地区选择器
    private OptionsPickerView exitAndEntryReasonPicker;//因私出境事由类别选择器
    private OptionsPickerView hongkongEndorsementTypePicker;//香港签注类型选择器
    private OptionsPickerView macaoEndorsementTypePicker;//澳门签注类型选择器
    private OptionsPickerView taiwanPermitTypePicker;//台湾证件类型选择器
    private OptionsPickerView taiwanEndorsementTypePicker;//台湾签注类型选择器
    private OptionsPickerView registerAddressPicker;//户籍地选择器
    private OptionsPickerView bornPlacePicker;//出生地选择器
    private OptionsPickerView nationPicker;//族别选择器
    private OptionsPickerView occupationPicker;//职业选择器
    /**
     * Built on the first identity-type tap and reused afterwards; later taps push a fresh list
     * into it through updateData.
     */
    private CustomSingleDialog identityTypeDialog;
    /**
     * Date pickers are created on first use and kept, so their callbacks keep the SimpleDateFormat
     * captured at creation.
     */
    private TimePickerView livePermitStartDatePickerView;//居住证期限开始时间选择器
    private TimePickerView oldPassportPermitDatePickerView;//普通护照原证件有效期选择器
    private TimePickerView oldHongkongMacaoPassportDatePickerView;//港澳原通行证有效期选择器
    private TimePickerView oldTaiwanPassportDatePickerView;//台湾原通行证有效期选择器

    /**
     * Labels for the permit-type pickers. Their order defines the position-to-code mapping used by
     * the picker callbacks and by initDataByHistory, and position 0 is the default that isChanged
     * expects.
     */
    private ArrayList<String> permitTypes1 = null;//普通护照证件类型List
    private ArrayList<String> permitTypes2 = null;//因私港澳台通行证证件类型List

    /**
     * Country and exit-reason lists are reloaded each time their picker is built.
     * initDataByHistory reads names and codes from them by saved position, so they must keep the
     * same order between saving and restoring a draft.
     */
    private ArrayList<CountryInfo> countryInfos = null;//国家地区List
    private ArrayList<CjsyInfo> cjsyInfos = null;//因私短期出国（境）事由类别List

    /**
     * Full endorsement type list shared by the Hong Kong and Macao pickers. The detail groups in
     * hongkongEndorsementInfos and macaoEndorsementInfos run parallel to it: group i is the second
     * picker column for type i.
     */
    private ArrayList<HongkongAndMacaoEndorsementTypeInfo> hongkongAndMacaoEndorsementTypeInfos;//香港签注 和 澳门签注 签注类型List
    /**
     * Filtered copies produced by changeSelectData for the current domicile, age and identity. The
     * endorsement pickers are given these before they open, so the stored Item1 and Item2 indices
     * are positions in the filtered lists, not in the full ones.
     */
    private ArrayList<HongkongAndMacaoEndorsementTypeInfo> currentHongkongAndMacaoEndorsementTypeInfos = new ArrayList<>();//当前条件下的香港签注 和 澳门签注 签注类型List
    private ArrayList<ArrayList<HongkongEndorsementInfo>> hongkongEndorsementInfos;//香港签注 签注具体List
    private ArrayList<ArrayList<HongkongEndorsementInfo>> currentHongkongEndorsementInfos = new ArrayList<>();//当前条件下的香港签注 签注具体List
    private ArrayList<ArrayList<MacaoEndorsementInfo>> macaoEndorsementInfos;//澳门签注 签注具体List
    private ArrayList<ArrayList<MacaoEndorsementInfo>> currentMacaoEndorsementInfos = new ArrayList<>();//当前条件下的澳门签注 签注具体List

    /**
     * Comma-split pinyin readings of the surname and given name. The text watchers fill them when
     * a name has more than one reading, and showPolyphoneDialog offers them.
     */
    private String[] polyphones_surname, polyphones_name;//姓氏，名字多音字拼音列表
    /**
     * Kept in a field because the finish and cancel buttons of the custom layout call returnData
     * and dismiss on it. Those listeners are created inside the builder call, before a local
     * variable could be assigned.
     */
    OptionsPickerView pvCustomOptions;//自定多音字选择器
    /**
     * Position of the reading picked for the surname (YWX) and the given name (YWM), -1 when none.
     * The text watchers reset it to -1 on every change, so a reading picked for an earlier
     * spelling is not kept.
     */
    private int polyphoneIsCheckYWX = -1;
    private int polyphoneIsCheckYWM = -1;

    /**
     * Set by the domicile picker or by a draft restore: 10 when the city is Wuhan, 12 for another
     * city of Hubei province, and 13 elsewhere. It stays -1 until a domicile is chosen;
     * changeSelectData does nothing while it is -1, and the endorsement rows answer a tap with a
     * need-domicile toast.
     */
    private int registerType = -1;//户籍类型
    /**
     * Taken from the ID number through IdcardUtils.getAgeByIdCard when the ID field loses focus,
     * when the identity list opens, or during a draft restore. An age of 16 or over selects the
     * adult identity lists and the adult endorsement rules.
     */
    private int age;//年龄
    /**
     * Code sent as sflx. changeSelectData writes it, and getStep2Data sets it to 0 when a live
     * permit is used or when the domicile type is neither 12 nor 13.
     */
    private int identityType;//身份类别

    /**
     * Positions of the current choices, -1 meaning nothing chosen. getHistoryInfo saves them and
     * initDataByHistory reads them back, so they stay meaningful only while the lookup lists keep
     * their order.
     */
    private int bornPlaceIndex = -1;//出生地选择值
    private int nationIndex = -1;//族别选择值
    private int registerAddressItem1Index = -1;//户籍地选择值1
    private int registerAddressItem2Index = -1;//户籍地选择值2
    private int registerAddressItem3Index = -1;//户籍地选择值3
    private int identityTypeIndex = -1;//身份类别选择值
    /**
     * Permit-type positions start at 0 because each permit picker opens with the first-apply entry
     * already shown and its code already set to TYPE_1.
     */
    private int commonPassportPermitTypeIndex = 0;//普通护照证件类型选择值
    private int countryTypeIndex = -1;//国家或地区选择值
    private int exitAndEntryReasonIndex = -1;//因私出境事由类别选择值
    private int hkMacPermitTypeIndex = 0;//香港 澳门 通行证证件类型选择值
    /**
     * Endorsement positions index the filtered current lists, and setDefShow resets them to -1
     * whenever the filter inputs change.
     */
    private int hongkongEndorsementTypeItem1Index = -1;//香港签注类型1选择值
    private int hongkongEndorsementTypeItem2Index = -1;//香港签注类型2选择值
    private int macaoEndorsementTypeItem1Index = -1;//澳门签注类型1选择值
    private int macaoEndorsementTypeItem2Index = -1;//澳门签注类型2选择值
    private int taiwanPermitTypeIndex = 0;//台湾通行证证件类型选择值
    /**
     * -1 means no Taiwan endorsement has been chosen, as for Hong Kong and Macao. isChanged treats
     * -1 and -1 as the untouched state, so these defaults and that check must change together.
     */
    private int taiwanEndorsementTypetItem1Index = -1;//台湾签注类型1选择值
    private int taiwanEndorsementTypetItem2Index = -1;//台湾签注类型2选择值

    /**
     * Birthplace and nation lists are loaded by initResolvedData on the worker thread. The Handler
     * builds their pickers only after they arrive.
     */
    private ArrayList<BornPlaceModel> bornPlaceModels;//出生地List
    private ArrayList<NationInfo> nationInfos;//族别List
    /**
     * Three-level domicile data: item2.get(p) holds the cities of province p, and
     * item3.get(p).get(c) holds the districts of city c. The district model supplies the zipcode
     * sent as hkszd.
     */
    private ArrayList<ProvinceModel> item1;//户籍1List
    private ArrayList<ArrayList<CityModel>> item2;//户籍2list
    private ArrayList<ArrayList<ArrayList<DistrictModel>>> item3;//户籍3List
    /**
     * Identity types offered for the current domicile type and age, refilled by
     * getIdentityTypeInfos before the identity dialog opens; identityTypeIndex indexes into this
     * list.
     */
    private ArrayList<IdentityTypeInfo> identityTypeInfos;//身份类别List
    /**
     * Full and filtered Taiwan endorsement lists. The filtered ones stay null until
     * popTaiwanEndorsement runs, and changeSelectData replaces them with domicile-specific copies.
     */
    private ArrayList<TaiwanEndorsementTypeInfo> taiwanEndorsementTypeInfos;//台湾签注类别List
    private ArrayList<TaiwanEndorsementTypeInfo> currentTaiwanEndorsementTypeInfos;//当前台湾签注类别List
    private ArrayList<ArrayList<TaiwanEndorsementInfo>> taiwanEndorsementInfos;//台湾签注具体List
    private ArrayList<ArrayList<TaiwanEndorsementInfo>> currentTaiwanEndorsementInfos;//当前台湾签注具体List
    private ArrayList<OccupationTypeInfo> occupationTypeInfos;//职业List
    /**
     * Draft loaded from the row with id 1. It is null when there is no draft or when the user
     * declined to restore it, and isChanged compares the form against it when it is non-null.
     */
    private OrderNotDoneHistoryInfo historyInfo;//历史
    /**
     * Asks whether to resume the saved draft; it is created only when a draft exists.
     */
    private CommonDialog historyLoadDialog;//加载历史弹窗

    /**
     * Must be a ComprehensiveOrderActivity, because onClick and the Handler cast it to call
     * closeInput and hideProgress.
     */
    private Context context;//上下文
    private OnViewClickBackListener mListener;


    /**
     * Code strings sent by getStep2Data. The pickers set them together with the visible text, and
     * setDefShow clears the endorsement codes back to empty.
     */
    private String livePermitNum = "";//居住证号码
    private String livePermitStartDate = "";//居住证开始日期
    private String livePermitEndDate = "";//居住证结束日期

    /**
     * Codes behind the birthplace, nation, domicile and occupation labels. The Next check tests
     * csd and mz directly, so a label without its code still counts as missing.
     */
    private String csd = "";//出生地代码
    private String mz = "";//民族代码
    private String hkszd = "";//户籍地邮编
    private String zy = "";//职业代码

    /**
     * Ordinary passport values. pthzbzlb is the category code; pthzzjhm and pthzyxq describe the
     * old document, and qwd and cjsy are used for a first application.
     */
    private String pthzbzlb = "";//普通护照签注类别
    private String qwd = "";//前往国家或地区代码
    private String cjsy = "";//出境事由类别代码
    private String pthzzjhm = "";//普通护照证件号码
    private String pthzyxq = "";//普通护照证件有效期

    private String twtxzbzlb = "";//台湾通行证证件类别
    private String twtxzqzyxcs = "";//台湾签注有效次数
    private String twtxzqzyxq = "";//台湾签注有效期
    private String twtxzqzyxqdw = "";//台湾签注有效期单位
    private String twtxzqzzl = "";//台湾签注种类

    private String wltwtxzzjhm = "";//台湾通行证证件号码
    private String wltwtxzyxq = "";//台湾通行证证件有效期

    private String wlamqzyxcs = "";//澳门签注有效次数
    private String wlamqzyxq = "";//澳门签注有效期
    private String wlamqzyxqdw = "";//澳门签注有效期单位
    private String wlamqzzl = "";//澳门签注种类

    private String wlgatxzbzlb = "";//港澳通行证证件类别
    private String wlxgqzyxcs = "";//香港签注有效次数
    private String wlxgqzyxq = "";//香港签注有效期
    private String wlxgqzyxqdw = "";//香港签注有效期单位
    private String wlxgqzzl = "";//香港签注种类
    private String wlgatxzzjhm = "";//港澳通行证证件号码
    private String wlgatxzyxq = "";//港澳通行证证件有效期

    /**
     * Whether each permit's old-document section is shown. getStep2Data sends the old number and
     * validity date only when the flag is true; for the ordinary passport it sends destination and
     * exit reason only when the flag is false.
     */
    private boolean oldPassportShow = false;
    private boolean oldHongkongMacaoPassportShow = false;
    private boolean oldTaiwanPassportShow = false;

    private int occupationIndex = -1;


    /**
     * Chooser icons beside the pinyin views; the text watchers show them only while a name has
     * several readings.
     */
    private TextView pinyinSurnameIcon;//姓氏拼音图标
    private TextView pinyinNameIcon;//名字拼音图标

    public ComprehensiveOrderStep2(Context context) {
        super(context);
        initParam();
    }

    public ComprehensiveOrderStep2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The order of calls matters. initView must run first, because initParam attaches watchers to
     * the name fields and tags the pinyin views, and initData checks the service boxes, which
     * relies on onCheckedChanged finding the section layouts already looked up.
     */
    public ComprehensiveOrderStep2(Context context, OnViewClickBackListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
        initView();
        initParam();
        initData();
    }

    /**
     * Looks up each view once and registers this object as its click or checked-change listener.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.comprehensive_order_step2, this);
        //**********************************申请人基本资料****************************
        //身份证号
        editIdNum = (EditTextWithDel) findViewById(R.id.editIdNum);
        //手机号
        editPhoneNum = (EditTextWithDel) findViewById(R.id.editPhoneNum);
        editSurname = (EditTextWithDel) findViewById(R.id.editSurname);
        editName = (EditTextWithDel) findViewById(R.id.editName);
        tvPinyinSurname = (TextView) findViewById(R.id.tvPinyinSurname);
        tvPinyinName = (TextView) findViewById(R.id.tvPinyinName);
        tvBornPlace = (TextView) findViewById(R.id.tvBornPlace);
        tvNation = (TextView) findViewById(R.id.tvNation);
        //紧急联系人人姓名
        editUrgencyPersonName = (EditTextWithDel) findViewById(R.id.editUrgencyPersonName);
        //紧急联系人电话
        editUrgencyPersonNum = (EditTextWithDel) findViewById(R.id.editUrgencyPersonNum);
        tvRegisterAddress = (TextView) findViewById(R.id.tvRegisterAddress);
        llPinyinSurname = (LinearLayout) findViewById(R.id.llPinyinSurname);
        llPinyinName = (LinearLayout) findViewById(R.id.llPinyinName);
        llBornPlace = (LinearLayout) findViewById(R.id.llBornPlace);
        llNation = (LinearLayout) findViewById(R.id.llNation);
        llRegisterAddress = (LinearLayout) findViewById(R.id.llRegisterAddress);
        pinyinSurnameIcon = (TextView) findViewById(R.id.pinyinSurnameIcon);
        // The Icon text views throughout are drawn with the typeface returned by
        // TtfUtils.getTypeFaceInstance.
        pinyinSurnameIcon.setTypeface(TtfUtils.getTypeFaceInstance(context));
        pinyinNameIcon = (TextView) findViewById(R.id.pinyinNameIcon);
        pinyinNameIcon.setTypeface(TtfUtils.getTypeFaceInstance(context));


        llCheckBoxLivePermitIdentityType = (LinearLayout) findViewById(R.id.llCheckBoxLivePermitIdentityType);
        checkboxLivePermit = (CheckBox) findViewById(R.id.checkboxLivePermit);//居住证复选框
        checkboxIdentityType = (CheckBox) findViewById(R.id.checkboxIdentityType);//身份类别复选框
        llLivePermitFrame = (LinearLayout) findViewById(R.id.llLivePermitFrame);//居住证布局
        editLivePermitNum = (EditTextWithDel) findViewById(R.id.editLivePermitNum);//居住证号码
        llLivePermitTerm = (LinearLayout) findViewById(R.id.llLivePermitTerm);
        tvLivePermitTerm = (TextView) findViewById(R.id.tvLivePermitTerm);

        llIdentityTypeFrame = (LinearLayout) findViewById(R.id.llIdentityTypeFrame);//身份类别布局
        llIdentityType = (LinearLayout) findViewById(R.id.llIdentityType);
        tvIdentityType = (TextView) findViewById(R.id.tvIdentityType);

        // Both boxes report to onCheckedChanged, which makes them exclude each other and
        // re-filters the endorsements.
        checkboxLivePermit.setOnCheckedChangeListener(this);
        checkboxIdentityType.setOnCheckedChangeListener(this);

        llPinyinSurname.setOnClickListener(this);
        llPinyinName.setOnClickListener(this);
        llNation.setOnClickListener(this);
        llBornPlace.setOnClickListener(this);
        llRegisterAddress.setOnClickListener(this);
        llLivePermitTerm.setOnClickListener(this);
        llIdentityType.setOnClickListener(this);

        ((TextView) findViewById(R.id.bornPlaceIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.nationIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.registerAddressIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.livePermitTermIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.identityTypeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        //**********************************申请人基本资料****************************


        //**********************************相关证件****************************
        //普通护照
        checkboxCommonPassport = (CheckBox) findViewById(R.id.checkboxCommonPassport);
        // The six service checkboxes report to onCheckedChanged, which shows or hides each
        // service's section.
        checkboxCommonPassport.setOnCheckedChangeListener(this);
        llCommonPassportPermitType = (LinearLayout) findViewById(R.id.llCommonPassportPermitType);
        rlCommonPassportPermitType = (RelativeLayout) findViewById(R.id.rlCommonPassportPermitType);
        tvCommonPassportPermitType = (TextView) findViewById(R.id.tvCommonPassportPermitType);
        llOldPassportpermitData = (LinearLayout) findViewById(R.id.llOldPassportpermitData);
        llNewPassportpermitData = (LinearLayout) findViewById(R.id.llNewPassportpermitData);
        //普通护照旧证件证件号
        editOldPassportPermitNum = (EditTextWithDel) findViewById(R.id.editOldPassportPermitNum);
        tvOldPassportPermitDate = (TextView) findViewById(R.id.tvOldPassportPermitDate);
        llOldPassportPermitDate = (LinearLayout) findViewById(R.id.llOldPassportPermitDate);
        ((TextView) findViewById(R.id.commonPassportPermitTypeIcon)).setTypeface(TtfUtils
                .getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.oldPassportPermitDateIcon)).setTypeface(TtfUtils
                .getTypeFaceInstance(context));

        // Tapping the permit-type row opens commonPassportPermitTypePicker, which the Handler
        // builds; the old-date row opens a lazily built date picker.
        rlCommonPassportPermitType.setOnClickListener(this);
        llOldPassportPermitDate.setOnClickListener(this);

        //国家地区选择
        rlCountryType = (RelativeLayout) findViewById(R.id.rlCountryType);
        rlCountryType.setOnClickListener(this);
        tvCountryType = (TextView) findViewById(R.id.tvCountryType);
        ((TextView) findViewById(R.id.countryTypeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        //出境事由类别
        rlExitAndEntryReason = (RelativeLayout) findViewById(R.id.rlExitAndEntryReason);
        rlExitAndEntryReason.setOnClickListener(this);
        tvExitAndEntryReason = (TextView) findViewById(R.id.tvExitAndEntryReason);
        ((TextView) findViewById(R.id.exitAndEntryReasonIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));

        //香港与澳门通行证
        llHongkongMacao = (LinearLayout) findViewById(R.id.llHongkongMacao);
        checkboxHkMacaoPassport = (CheckBox) findViewById(R.id.checkboxHkMacaoPassport);
        checkboxHongkongEndorsement = (CheckBox) findViewById(R.id.checkboxHongkongEndorsement);
        checkboxMacaoEndorsement = (CheckBox) findViewById(R.id.checkboxMacaoEndorsement);
        checkboxHkMacaoPassport.setOnCheckedChangeListener(this);
        checkboxHongkongEndorsement.setOnCheckedChangeListener(this);
        checkboxMacaoEndorsement.setOnCheckedChangeListener(this);
        llHkMacPermitType = (LinearLayout) findViewById(R.id.llHkMacPermitType);
        llHongkongEndorsementType = (LinearLayout) findViewById(R.id.llHongkongEndorsementType);
        llMacaoEndorsementType = (LinearLayout) findViewById(R.id.llMacaoEndorsementType);
        rlHkMacPermitType = (RelativeLayout) findViewById(R.id.rlHkMacPermitType);
        rlHongkongEndorsementType = (RelativeLayout) findViewById(R.id.rlHongkongEndorsementType);
        rlMacaoEndorsementType = (RelativeLayout) findViewById(R.id.rlMacaoEndorsementType);
        ((TextView) findViewById(R.id.hkMacPermitTypeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.hongkongEndorsementTypeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.macaoEndorsementTypeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        rlHkMacPermitType.setOnClickListener(this);
        rlHongkongEndorsementType.setOnClickListener(this);
        rlMacaoEndorsementType.setOnClickListener(this);
        tvHkMacPermitType = (TextView) findViewById(R.id.tvHkMacPermitType);
        tvHongkongEndorsementType = (TextView) findViewById(R.id.tvHongkongEndorsementType);
        tvMacaoEndorsementType = (TextView) findViewById(R.id.tvMacaoEndorsementType);
        tvTitleHongkongEndorsementType = (TextView) findViewById(R.id.tvTitleHongkongEndorsementType);
        tvTitleMacaoEndorsementType = (TextView) findViewById(R.id.tvTitleMacaoEndorsementType);
        //港澳通行证旧证件证件号
        llOldHongkongMacaoPassportData = (LinearLayout) findViewById(R.id.llOldHongkongMacaoPassportData);
        editOldHongkongMacaoPassportNum = (EditTextWithDel) findViewById(R.id.editOldHongkongMacaoPassportNum);
        tvOldHongkongMacaoPassportDate = (TextView) findViewById(R.id.tvOldHongkongMacaoPassportDate);
        llOldHongkongMacaoPassportDate = (LinearLayout) findViewById(R.id.llOldHongkongMacaoPassportDate);
        ((TextView) findViewById(R.id.oldHongkongMacaoPassportDateIcon)).setTypeface(TtfUtils
                .getTypeFaceInstance(context));
        llOldHongkongMacaoPassportDate.setOnClickListener(this);

        //台湾通行证
        checkboxTaiwanPassport = (CheckBox) findViewById(R.id.checkboxTaiwanPassport);
        checkboxTaiwanEndorsement = (CheckBox) findViewById(R.id.checkboxTaiwanEndorsement);
        checkboxTaiwanPassport.setOnCheckedChangeListener(this);
        checkboxTaiwanEndorsement.setOnCheckedChangeListener(this);
        llTaiwanPermitType = (LinearLayout) findViewById(R.id.llTaiwanPermitType);
        llTaiwanEndorsementType = (LinearLayout) findViewById(R.id.llTaiwanEndorsementType);
        rlTaiwanEndorsementType = (RelativeLayout) findViewById(R.id.rlTaiwanEndorsementType);
        rlTaiwanPermitType = (RelativeLayout) findViewById(R.id.rlTaiwanPermitType);
        tvTaiwanEndorsementType = (TextView) findViewById(R.id.tvTaiwanEndorsementType);
        tvTaiwanPermitType = (TextView) findViewById(R.id.tvTaiwanPermitType);
        ((TextView) findViewById(R.id.taiwanEndorsementTypeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.taiwanPermitTypeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        rlTaiwanPermitType.setOnClickListener(this);
        rlTaiwanEndorsementType.setOnClickListener(this);
        tvTitleTaiwanEndorsementType = (TextView) findViewById(R.id.tvTitleTaiwanEndorsementType);
        //台湾通行证旧证件证件号
        llOldTaiwanPassportData = (LinearLayout) findViewById(R.id.llOldTaiwanPassportData);
        editOldTaiwanPassportNum = (EditTextWithDel) findViewById(R.id.editOldTaiwanPassportNum);
        tvOldTaiwanPassportDate = (TextView) findViewById(R.id.tvOldTaiwanPassportDate);
        llOldTaiwanPassportDate = (LinearLayout) findViewById(R.id.llOldTaiwanPassportDate);
        ((TextView) findViewById(R.id.oldTaiwanPassportDateIcon)).setTypeface(TtfUtils
                .getTypeFaceInstance(context));
        llOldTaiwanPassportDate.setOnClickListener(this);

        //**********************************相关证件****************************


        checkboxAgreement = (CheckBox) findViewById(R.id.checkboxAgreement);
        tvServerAgreement = (TextView) findViewById(R.id.tvServerAgreement);
        tvServerAgreement.setOnClickListener(this);

        // The Next button runs the full validation chain in onClick.
        findViewById(R.id.step2Next).setOnClickListener(this);

        //不允许点
        llBornPlace.setClickable(false);
        // The birthplace and domicile rows start unclickable and become clickable in the Handler
        // once their pickers exist, because their onClick cases call show on those picker fields.
        llRegisterAddress.setClickable(false);


        // The occupation row is clickable from the start, but its picker is built by the Handler.
        llOccupation = (LinearLayout) findViewById(R.id.llOccupation);
        llOccupation.setOnClickListener(this);
        tvOccupation = (TextView) findViewById(R.id.tvOccupation);
        ((TextView) findViewById(R.id.occupationIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));


        // When the ID field loses focus, age is recomputed and the endorsement lists are
        // re-filtered with reset, which clears any endorsement already picked. The identity code
        // passed is 0 until an identity type has been chosen. changeSelectData returns early while
        // no domicile is set.
        editIdNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //获取年龄
                    age = IdcardUtils.getAgeByIdCard(editIdNum.getText().toString().trim());
                    if (identityTypeInfos == null || identityTypeIndex == -1) {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, true);
                    } else {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), identityTypeInfos.get
                                (identityTypeIndex).getCode(), true);
                    }
                }
            }
        });
    }

    /**
     * 初始化一些变量
     */
    private void initParam() {
        // Both permit lists hold the same four labels in the same order. permitTypes1 feeds the
        // ordinary passport picker, and permitTypes2 feeds the Hong Kong–Macao and Taiwan pickers.
        permitTypes1 = new ArrayList<>();
        permitTypes1.add("首次申领");
        permitTypes1.add("补发");
        permitTypes1.add("换发");
        permitTypes1.add("失效重新申领");

        permitTypes2 = new ArrayList<>();
        permitTypes2.add("首次申领");
        permitTypes2.add("补发");
        permitTypes2.add("换发");
        permitTypes2.add("失效重新申领");

        // Looks up the single draft row, id 1, which matches the id getHistoryInfo writes.
        // ComprehensiveOrderActivity.getInstance() must already return the live activity with its
        // DAO set up when this view is built.
        historyInfo = ComprehensiveOrderActivity.getInstance().orderNotDoneHistoryInfoDao.queryBuilder().where
                (OrderNotDoneHistoryInfoDao.Properties.Id.eq(1)).build().unique();
        if (historyInfo != null) {

            // The dialog is created once. Each button first tells the host HAS_HISTORY and closes
            // the dialog, then loads lookup data off the main thread.
            if (historyLoadDialog == null) {
                historyLoadDialog = new CommonDialog(context, context.getString(R.string.has_history_data), 2,
                        null, context.getString(R.string.cancel), context.getString(R.string.common_confirm),
                        new CommonDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogBtnClick(int clickId) {
                        mListener.onViewClick(ORDER_STEP2_HAS_HISTORY, null);

                        if (historyLoadDialog != null) {
                            historyLoadDialog.cancel();
                        }

                        // clickId 5 resumes the draft: the loader posts arg1 101, so the Handler
                        // also runs initDataByHistory. Any other click drops the draft by nulling
                        // historyInfo and posts arg1 100, so isChanged later compares against the
                        // blank defaults.
                        if (clickId == 5) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // initResolvedData runs on this worker thread because it reads
                                    // and parses the province, birthplace and nation data. The
                                    // message is sent only if all five lists came back non-null;
                                    // otherwise the Handler does not run for this load.
                                    initResolvedData();

                                    // obtainMessage ties the message to this handler, and arg1
                                    // selects which branch handleMessage takes.
                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = 101;
                                    if (bornPlaceModels != null && nationInfos != null && item1 != null && item2 !=
                                            null && item3 != null) {
                                        handler.sendMessage(msg);
                                    }
                                }
                            }).start();


                        } else {
                            // Clearing the draft here makes isChanged compare against the
                            // defaults; the stored row itself is left in place.
                            historyInfo = null;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    initResolvedData();

                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = 100;
                                    if (bornPlaceModels != null && nationInfos != null && item1 != null && item2 !=
                                            null && item3 != null) {
                                        handler.sendMessage(msg);
                                    }
                                }
                            }).start();
                        }
                    }
                }, false, false);
            }

            historyLoadDialog.show();
        } else {
            // Without a draft the data loads at once with arg1 100, and the host gets the same
            // HAS_HISTORY event the dialog buttons send.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initResolvedData();

                    Message msg = handler.obtainMessage();
                    msg.arg1 = 100;
                    if (bornPlaceModels != null && nationInfos != null && item1 != null && item2 != null && item3 !=
                            null) {
                        handler.sendMessage(msg);
                    }
                }
            }).start();

            mListener.onViewClick(ORDER_STEP2_HAS_HISTORY, null);
            if (historyLoadDialog != null) {
                historyLoadDialog.cancel();
            }
        }
        // CommonUtils.limitInput is applied to both name fields before setEdittextListener
        // attaches the pinyin watchers.
        CommonUtils.limitInput(editSurname);
        CommonUtils.limitInput(editName);
        setEdittextListener();
        // Tags 1 and 2 tell the showPolyphoneDialog callback whether a chosen reading belongs to
        // the surname or to the given name.
        tvPinyinSurname.setTag(1);
        tvPinyinName.setTag(2);
    }

    /**
     * 初始化一些数据
     */
    private void initResolvedData() {

        // Fills the singleton utilities first and then reads their lists into fields. These fields
        // are written on the worker thread and read by the Handler after the message is posted.
        ProvinceCityUtils.getInstance(context).initProvinceDatas();
        BornPlaceUtils.getInstance(context).initProvinceDatas();
        NationUtils.getInstance(context).initDatas();

        nationInfos = NationUtils.getInstance(context).getNationInfos();
        bornPlaceModels = BornPlaceUtils.getInstance(context).getBornPlaceModels();
        item1 = ProvinceCityUtils.getInstance(context).getItem1Data();
        item2 = ProvinceCityUtils.getInstance(context).getItem2Data();
        item3 = ProvinceCityUtils.getInstance(context).getItem3Data();
    }

    /**
     * 初始化签注类型数据和默认选中状态
     */
    private void initData() {

        // Both type lists must be in place before changeSelectData runs, since it copies them.
        // popHongkongEndorsement loads the Hong Kong–Macao list again when the Handler runs.
        hongkongAndMacaoEndorsementTypeInfos = HongkongAndMacaoEndorsementTypeUtils.getInfo(context);
        taiwanEndorsementTypeInfos = TaiwanEndorsementTypeUtils.getInfo(context);

        // All six service boxes start checked, which is what isChanged treats as untouched.
        // setChecked fires onCheckedChanged when the state actually changes, and that shows each
        // section and sets the old-document flags from the current visibility.
        checkboxCommonPassport.setChecked(true);
        checkboxHkMacaoPassport.setChecked(true);
        checkboxHongkongEndorsement.setChecked(true);
        checkboxMacaoEndorsement.setChecked(true);
        checkboxTaiwanPassport.setChecked(true);
        checkboxTaiwanEndorsement.setChecked(true);
        // Section visibility is then made to match the flags the checkbox callbacks have just set.
        // The ordinary passport shows either its old-document block or its new-passport block,
        // never both.
        if (oldPassportShow) {
            llOldPassportpermitData.setVisibility(View.VISIBLE);
            llNewPassportpermitData.setVisibility(View.GONE);
        } else {
            llOldPassportpermitData.setVisibility(View.GONE);
            llNewPassportpermitData.setVisibility(View.VISIBLE);
        }
        if (oldHongkongMacaoPassportShow) {
            llOldHongkongMacaoPassportData.setVisibility(View.VISIBLE);
        } else {
            llOldHongkongMacaoPassportData.setVisibility(View.GONE);
        }
        if (oldTaiwanPassportShow) {
            llOldTaiwanPassportData.setVisibility(View.VISIBLE);
        } else {
            llOldTaiwanPassportData.setVisibility(View.GONE);
        }

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        ((ComprehensiveOrderActivity) context).closeInput((ComprehensiveOrderActivity) context);
        // Every tap first hides the soft keyboard through the host activity, then dispatches on
        // the tapped view's id.
        switch (v.getId()) {
            // Checks run in a fixed order and stop at the first failure with a toast;
            // ORDER_STEP2_NEXT reaches the host only after every check passes. The order decides
            // which message shows when several fields are wrong. Some later checks rely on earlier
            // ones having passed, such as comparing the two phone numbers only after both were
            // validated.
            case R.id.step2Next:
                //**********************************输入校验****************************
                if (TextUtils.isEmpty(editIdNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_id_number));
                } else if (!IdcardUtils.validateCard(editIdNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_right_number));
                } else if (TextUtils.isEmpty(editPhoneNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_phone_num));
                } else if (!CommonUtils.isPhoneNumberValid(editPhoneNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_right_phone_number));
                } else if (TextUtils.isEmpty(editSurname.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_name));
                } else if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_name));
                } else if (TextUtils.isEmpty(tvPinyinSurname.getText().toString().trim()) || tvPinyinSurname.getText
                        ().toString().trim().equals(context.getString(R.string.choose_polyphone))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_pinyin_surname));
                } else if (TextUtils.isEmpty(tvPinyinName.getText().toString().trim()) || tvPinyinName.getText
                        ().toString().trim().equals(context.getString(R.string.choose_polyphone))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_pinyin_name));
                } else if (TextUtils.isEmpty(csd)) {
                    ToastUtils.showToast(context, context.getString(R.string.need_born_place));
                } else if (TextUtils.isEmpty(mz)) {
                    ToastUtils.showToast(context, context.getString(R.string.need_nation));
                } else if (TextUtils.isEmpty(editUrgencyPersonName.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_urgency_person));
                } else if (TextUtils.isEmpty(editUrgencyPersonNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_urgency_person_num));
                } else if (!CommonUtils.isPhoneNumberValid(editUrgencyPersonNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_urgency_person_right_phone_number));
                } else if (editUrgencyPersonNum.getText().toString().trim().equals(editPhoneNum.getText().toString()
                        .trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_different_phone_urgency_and_user));
                } else if (tvOccupation.getText().toString().trim().equals(context.getString(R.string.occupation))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_occupation));
                } else if (tvRegisterAddress.getText().toString().trim().equals(context.getString(R.string.domicile))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_register_address));
                } else if ((!checkboxCommonPassport.isChecked()) && (!checkboxHkMacaoPassport.isChecked()) && (!checkboxHongkongEndorsement.isChecked()) && (!checkboxMacaoEndorsement
                        .isChecked()) && (!checkboxTaiwanPassport.isChecked()) && (!checkboxTaiwanEndorsement
                        .isChecked())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_only_one_service));
                } else if (checkboxCommonPassport.isChecked() && tvCommonPassportPermitType.getText().toString().trim
                        ().equals(getResources().getString(R.string.first_apply)) && tvCountryType.getText()
                        .toString().trim().equals(getResources().getString(R.string.please_choose_country_type))) {
                    ToastUtils.showToast(context, context.getString(R.string.please_choose_country_type));
                } else if (checkboxCommonPassport.isChecked() && tvCommonPassportPermitType.getText().toString().trim
                        ().equals(getResources().getString(R.string.first_apply)) && tvExitAndEntryReason.getText()
                        .toString().trim().equals(getResources().getString(R.string
                        .please_choose_exit_and_entry_reason))) {
                    ToastUtils.showToast(context, context.getString(R.string.please_choose_exit_and_entry_reason));
                } else if ((registerType == 12 || registerType == 13) && checkboxLivePermit.isChecked() &&
                        TextUtils.isEmpty(editLivePermitNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_live_permit_num));
                } else if ((registerType == 12 || registerType == 13) && checkboxLivePermit.isChecked() &&
                        tvLivePermitTerm.getText().toString().trim()
                        .equals(context.getString(R.string.need_live_permit_term))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_live_permit_term));
                } else if ((registerType == 12 || registerType == 13) && checkboxIdentityType.isChecked() &&
                        tvIdentityType.getText().toString().trim()
                        .equals(context.getString(R.string.need_identity_type))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_identity_type));
                } else if ((registerType == 12 || registerType == 13) && checkboxIdentityType.isChecked() &&
                        (identityType == 14 || identityType == 16) &&
                        (!checkboxTaiwanPassport.isChecked() || !checkboxTaiwanEndorsement.isChecked())) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .need_taiwan_passport_endorsement_both_by_renewal));
                } else if (registerType == 12 && (identityType == 6 ||
                        identityType == 7 || identityType == 8 || identityType == 10) && (!checkboxHkMacaoPassport.isChecked() && (checkboxHongkongEndorsement.isChecked() ||
                        checkboxMacaoEndorsement.isChecked()))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_hongkong_macao_passport));
                } else if (registerType == 12 && (identityType == 6 ||
                        identityType == 7 || identityType == 8 || identityType == 10) && (checkboxHkMacaoPassport.isChecked() && (!checkboxHongkongEndorsement.isChecked() && !checkboxMacaoEndorsement.isChecked()))) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .need_hongkong_or_macao_endorsement));
                } else if (registerType == 13 && identityType != 15 && (!checkboxHkMacaoPassport.isChecked() && (checkboxHongkongEndorsement.isChecked() ||
                        checkboxMacaoEndorsement.isChecked()))) {
                    ToastUtils.showToast(context, context.getString(R.string.need_hongkong_macao_passport));
                } else if (registerType == 13 && identityType != 15 && (checkboxHkMacaoPassport.isChecked() && (!checkboxHongkongEndorsement.isChecked() && !checkboxMacaoEndorsement.isChecked()))) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .need_hongkong_or_macao_endorsement));
                } else if (checkboxCommonPassport.isChecked() && tvCommonPassportPermitType.getText().equals
                        (context.getString(R.string.please_choose_permit_type))) {
                    ToastUtils.showToast(context, context.getString(R.string.please_choose_permit_type));
                } else if (llHongkongMacao.getVisibility() == View.VISIBLE && checkboxHkMacaoPassport
                        .isChecked() && tvHkMacPermitType.getText().equals(context.getString(R.string
                        .please_choose_permit_type))) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .please_choose_hongkong_macao_permit_type));
                } else if (llHongkongMacao.getVisibility() == View.VISIBLE && checkboxHongkongEndorsement
                        .isChecked() && tvHongkongEndorsementType.getText().equals(context.getString(R
                        .string.plese_choose_hongkong_endorsement_type))) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .plese_choose_hongkong_endorsement_type));
                } else if (llHongkongMacao.getVisibility() == View.VISIBLE && checkboxMacaoEndorsement
                        .isChecked() && tvMacaoEndorsementType.getText().equals(context.getString(R.string
                        .plese_choose_macao_endorsement_type))) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .plese_choose_macao_endorsement_type));
                } else if (checkboxTaiwanPassport.isChecked() && tvTaiwanPermitType.getText().equals(context
                        .getString(R.string.please_choose_permit_type))) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .plese_choose_taiwan_permit_type));
                } else if (checkboxTaiwanEndorsement.isChecked() && tvTaiwanEndorsementType.getText().equals
                        (context.getString(R.string.plese_choose_taiwan_endorsement_type))) {
                    ToastUtils.showToast(context, context.getString(R.string
                            .plese_choose_taiwan_endorsement_type));
                } else if (!checkboxAgreement.isChecked()) {
                    ToastUtils.showToast(context, context.getString(R.string.plese_agree_agreement));
                } else {
                    mListener.onViewClick(ORDER_STEP2_NEXT, null);
                }
                //**********************************输入校验****************************
                break;

            // The pinyin rows open a chooser only when the watcher stored at least one reading.
            // For single-reading names the watcher also makes the row unclickable.
            case R.id.llPinyinSurname:

                if (polyphones_surname != null && polyphones_surname.length > 0) {
                    showPolyphoneDialog(polyphones_surname, tvPinyinSurname, polyphoneIsCheckYWX);
                }
                break;
            case R.id.llPinyinName:

                if (polyphones_name != null && polyphones_name.length > 0) {
                    showPolyphoneDialog(polyphones_name, tvPinyinName, polyphoneIsCheckYWM);
                }
                break;

            case R.id.llBornPlace:

                // bornPlacePicker is built by the Handler, and the row stays unclickable until
                // then.
                bornPlacePicker.show();

                break;
            case R.id.llNation:

                nationPicker.show();

                break;
            case R.id.llOccupation:
                occupationPicker.show();
                break;
            // The domicile picker needs a valid ID number first, because choosing a domicile
            // re-filters the endorsements using the age taken from that number.
            case R.id.llRegisterAddress:

                if (TextUtils.isEmpty(editIdNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_id_number));
                    return;
                } else if (!IdcardUtils.validateCard(editIdNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_right_number));
                    return;
                } else {
                    registerAddressPicker.show();
                }
                break;

            case R.id.llOldPassportPermitDate:
                popOldPassportPermitDate();
                break;
            case R.id.llOldHongkongMacaoPassportDate:
                popOldHongkongMacaoPassportDate();
                break;
            case R.id.llOldTaiwanPassportDate:
                popOldTaiwanPassportDate();
                break;
            case R.id.llLivePermitTerm:
                popLivePermitStartDate();
                break;
            // The identity list depends on domicile type and age, so it is rebuilt from a valid ID
            // number on every tap. The shared list is cleared and refilled in place rather than
            // replaced. A domicile type other than 12 or 13 yields an empty list.
            case R.id.llIdentityType:
                if (TextUtils.isEmpty(editIdNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_id_number));
                    return;
                } else if (!IdcardUtils.validateCard(editIdNum.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.need_right_number));
                    return;
                } else {
                    if (identityTypeInfos == null) {
                        identityTypeInfos = new ArrayList<>();
                    } else {
                        identityTypeInfos.clear();
                    }
                    //获取年龄
                    age = IdcardUtils.getAgeByIdCard(editIdNum.getText().toString().trim());
                    identityTypeInfos.addAll(getIdentityTypeInfos(registerType));
                    popIdentityType(identityTypeInfos);
                }
                break;
            case R.id.rlCommonPassportPermitType:
                commonPassportPermitTypePicker.show();
                break;
            case R.id.rlCountryType:
                countryTypePicker.show();
                break;
            case R.id.rlExitAndEntryReason:
                exitAndEntryReasonPicker.show();
                break;
            case R.id.rlHkMacPermitType:
                hongkongAndMacaoPermitTypePicker.show();
                break;
            // Endorsement pickers will not open until a domicile is chosen and, when the identity
            // box is checked, until an identity type is chosen. changeSelectData then runs without
            // reset, and the filtered lists are passed to setPicker before show, so the picker
            // matches the current state.
            case R.id.rlMacaoEndorsementType:
                if (registerType == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_domicile));
                } else if (registerType == 12 && checkboxIdentityType.isChecked() &&
                        identityTypeIndex == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_identity_type));
                } else if (registerType == 13 && checkboxIdentityType.isChecked() &&
                        identityTypeIndex == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_identity_type));
                } else {
                    if (identityTypeInfos == null || identityTypeIndex == -1) {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, false);
                    } else {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), identityTypeInfos.get
                                (identityTypeIndex).getCode(), false);
                    }
                    macaoEndorsementTypePicker.setPicker(currentHongkongAndMacaoEndorsementTypeInfos,
                            currentMacaoEndorsementInfos);
                    macaoEndorsementTypePicker.show();
                }
                break;
            case R.id.rlHongkongEndorsementType:
                if (registerType == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_domicile));
                } else if (registerType == 12 && checkboxIdentityType.isChecked() &&
                        identityTypeIndex == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_identity_type));
                } else if (registerType == 13 && checkboxIdentityType.isChecked() &&
                        identityTypeIndex == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_identity_type));
                } else {
                    if (identityTypeInfos == null || identityTypeIndex == -1) {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, false);
                    } else {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), identityTypeInfos.get
                                (identityTypeIndex).getCode(), false);
                    }
                    hongkongEndorsementTypePicker.setPicker(currentHongkongAndMacaoEndorsementTypeInfos,
                            currentHongkongEndorsementInfos);
                    hongkongEndorsementTypePicker.show();
                }

                break;
            case R.id.rlTaiwanPermitType:
                taiwanPermitTypePicker.show();
                break;
            // The Taiwan picker needs only a domicile, because getTaiwanEndorsementTypeInfos
            // filters by domicile type alone.
            case R.id.rlTaiwanEndorsementType:

                if (registerType == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_domicile));
                } else {

                    if (identityTypeInfos == null || identityTypeIndex == -1) {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, false);
                    } else {
                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), identityTypeInfos.get
                                (identityTypeIndex).getCode(), false);
                    }
                    taiwanEndorsementTypePicker.setPicker(currentTaiwanEndorsementTypeInfos,
                            currentTaiwanEndorsementInfos);
                    taiwanEndorsementTypePicker.show();

                }

                break;
            // The host gets a Bundle whose registerType is 11 when the live-permit box is checked
            // and its number and term are filled in. Otherwise it is the current domicile type,
            // including -1 when none is chosen.
            case R.id.tvServerAgreement:

                Bundle bundle = new Bundle();

                if (checkboxLivePermit.isChecked() && !TextUtils.isEmpty(editLivePermitNum
                        .getText().toString().trim()) && !tvLivePermitTerm.getText().toString()
                        .trim().equals(context.getString(R.string.need_live_permit_term))) {

                    bundle.putInt("registerType", 11);
                } else {

                    bundle.putInt("registerType", registerType);
                }

                mListener.onViewClick(ORDER_STEP2_SERVER_AGREEMENT, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 获取步骤2的数据
     *
     * @return
     */
    public Map<String, String> getStep2Data() {
        // Builds the request fields from the current code strings and view texts. lyqd is fixed at
        // 0, and xb is derived from the ID number.
        Map<String, String> map = new HashMap<>();
        map.put("lyqd", "0");//来源渠道
        map.put("brlxdh", editPhoneNum.getText().toString().trim());//本人联系号码
        map.put("csd", csd);//出生地代码
        map.put("hkszd", hkszd);//户口所在地
        map.put("jjlxr", editUrgencyPersonName.getText().toString().trim());//紧急联系人姓名
        map.put("jjlxrdh", editUrgencyPersonNum.getText().toString().trim());//紧急联系人电话
        map.put("mz", mz);//民族代码
        map.put("xb", IdcardUtils.getGenderByIdCard(editIdNum.getText().toString().trim()));//性别
        map.put("zy", zy);//职业代码

        // For domicile types 12 and 13, a live permit adds its number and dates and forces sflx to
        // 0 by writing 0 into the identityType field, while a checked identity box sends the
        // chosen code. User taps keep these two boxes mutually exclusive. Any other domicile type
        // sends 0.
        switch (registerType) {
            case 12:
                if (checkboxLivePermit.isChecked()) {
                    map.put("jzzhm", editLivePermitNum.getText().toString().trim());//居住证号码
                    map.put("jzzksrq", livePermitStartDate);//居住证开始日期
                    map.put("jzzdqr", livePermitEndDate);//居住证结束日期
                    identityType = 0;
                    map.put("sflx", identityType + "");//身份类型
                }
                if (checkboxIdentityType.isChecked()) {
                    map.put("sflx", identityType + "");//身份类型
                }
                break;
            case 13:
                if (checkboxLivePermit.isChecked()) {
                    map.put("jzzhm", editLivePermitNum.getText().toString().trim());//居住证号码
                    map.put("jzzksrq", livePermitStartDate);//居住证开始日期
                    map.put("jzzdqr", livePermitEndDate);//居住证结束日期
                    identityType = 0;
                    map.put("sflx", identityType + "");//身份类型
                }
                if (checkboxIdentityType.isChecked()) {
                    map.put("sflx", identityType + "");//身份类型
                }
                break;
            default:
                identityType = 0;
                map.put("sflx", identityType + "");//身份类型
                break;
        }

        // An ordinary passport sends either the old document's number and validity date or, for a
        // first application, the destination and exit reason. The category code is sent in both
        // cases.
        if (checkboxCommonPassport.isChecked()) {

            if (oldPassportShow) {
                pthzzjhm = editOldPassportPermitNum.getText().toString().trim();
                map.put("pthzzjhm", pthzzjhm);//普通护照证件号码
                map.put("pthzyxq", pthzyxq);//普通护照证件有效期
            } else {
                map.put("qwd", qwd);//普通护照去往国家代码
                map.put("cjsy", cjsy);//普通护照出境事由代码
            }
            map.put("pthzbzlb", pthzbzlb);//普通护照签证类别
        }

        map.put("zwm", editName.getText().toString().trim());//中文名
        map.put("zwx", editSurname.getText().toString().trim());//中文姓
        // The pinyin goes out exactly as shown, without trimming, while the Chinese name parts are
        // trimmed.
        map.put("pym", tvPinyinName.getText().toString());
        map.put("pyx", tvPinyinSurname.getText().toString());

        map.put("sfzhm", editIdNum.getText().toString().trim());//身份证号码

        // The Taiwan permit follows the same old-document rule as the ordinary passport, but has
        // no first-application extras.
        if (checkboxTaiwanPassport.isChecked()) {

            if (oldTaiwanPassportShow) {
                wltwtxzzjhm = editOldTaiwanPassportNum.getText().toString().trim();
                map.put("wltwtxzzjhm", wltwtxzzjhm);//台湾通行证证件号码
                map.put("wltwtxzyxq", wltwtxzyxq);//台湾通行证证件有效期
            }

            map.put("twtxzbzlb", twtxzbzlb);//台湾通行证签证类别

        }

        if (checkboxTaiwanEndorsement.isChecked()) {

            map.put("twtxzqzyxcs", twtxzqzyxcs);//台湾签注有效次数
            map.put("twtxzqzyxq", twtxzqzyxq);//台湾签注有效期
            map.put("twtxzqzyxqdw", twtxzqzyxqdw);//台湾签注有效期单位
            map.put("twtxzqzzl", twtxzqzzl);//台湾签注种类

        }

        // Hong Kong and Macao fields are sent only while their section is visible, which
        // changeSelectData controls. An identity that hides the section drops all of them, even
        // with the boxes checked.
        if (llHongkongMacao.getVisibility() == View.VISIBLE) {
            if (checkboxHkMacaoPassport.isChecked()) {

                if (oldHongkongMacaoPassportShow) {
                    wlgatxzzjhm = editOldHongkongMacaoPassportNum.getText().toString().trim();
                    map.put("wlgatxzzjhm", wlgatxzzjhm);//港澳通行证证件号码
                    map.put("wlgatxzyxq", wlgatxzyxq);//港澳通行证证件有效期
                }

                map.put("wlgatxzbzlb", wlgatxzbzlb);//港澳通行证签证类别
            }
            if (checkboxMacaoEndorsement.isChecked()) {

                map.put("wlamqzyxcs", wlamqzyxcs);//澳门签注有效次数
                map.put("wlamqzyxq", wlamqzyxq);//澳门签注有效期
                map.put("wlamqzyxqdw", wlamqzyxqdw);//澳门签注有效期单位
                map.put("wlamqzzl", wlamqzzl);//澳门签注种类
            }
            if (checkboxHongkongEndorsement.isChecked()) {

                map.put("wlxgqzyxcs", wlxgqzyxcs);//香港签注有效次数
                map.put("wlxgqzyxq", wlxgqzyxq);//香港签注有效期
                map.put("wlxgqzyxqdw", wlxgqzyxqdw);//香港签注有效期单位
                map.put("wlxgqzzl", wlxgqzzl);//香港签注种类
            }
        }

        return map;
    }


    /**
     * 出生地选择器
     */
    private void popBornPlace() {
        // Builds the birthplace picker once the list has loaded; until then it shows a loading
        // toast and the picker stays null. The callback stores both the position, for the draft,
        // and the code sent as csd.
        if (bornPlaceModels == null) {
            ToastUtils.showToast(context, "加载中,请稍后..");
        } else {
            bornPlacePicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                    .OptionPickerViewListener() {

                @Override
                public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                    bornPlaceIndex = options1;
                    tvBornPlace.setText(bornPlaceModels.get(options1).getName());
                    csd = bornPlaceModels.get(options1).getDm();
                    tvBornPlace.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            });
            bornPlacePicker.setPicker(bornPlaceModels);
        }
    }

    /**
     * 民族选择器
     */
    private void popNation() {
        // Same pattern as birthplace: the callback stores the position for the draft and the code
        // sent as mz, and the picker stays null until nationInfos has loaded.
        if (nationInfos == null) {
            ToastUtils.showToast(context, "加载中,请稍后..");
        } else {
            nationPicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                    .OptionPickerViewListener() {

                @Override
                public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                    nationIndex = options1;
                    tvNation.setText(nationInfos.get(options1).getName());
                    mz = nationInfos.get(options1).getDm();
                    tvNation.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            });

            nationPicker.setPicker(nationInfos);
        }
    }

    /**
     * 户籍地选择器
     */
    private void popRegisterAddress() {
        // Needs all three domicile levels. The picker is built once per Handler run and shows the
        // same nested lists each time.
        if (item1 == null || item2 == null || item3 == null) {
            ToastUtils.showToast(context, "加载中,请稍后..");
        } else {
            registerAddressPicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                    .OptionPickerViewListener() {

                @Override
                public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                    // Picking the same district again does nothing. Any other choice resets the
                    // identity type, re-derives the domicile type and clears the endorsement
                    // choices, since all of them depend on the domicile.
                    if (registerAddressItem1Index != options1 || registerAddressItem2Index != option2 || registerAddressItem3Index != options3) {
                        registerAddressItem1Index = options1;
                        registerAddressItem2Index = option2;
                        registerAddressItem3Index = options3;
                        // The label joins the province, city and district names with spaces, and
                        // hkszd takes the district's zipcode.
                        tvRegisterAddress.setText(item1.get(options1).getName() + " " + item2.get(options1).get
                                (option2).getName() + " " + item3.get(options1).get(option2).get(options3).getName());
                        tvRegisterAddress.setTextColor(ContextCompat.getColor(context, R.color.black));
                        hkszd = item3.get(options1).get(option2).get(options3).getZipcode();

                        // The identity choice is cleared because the identity list differs between
                        // domicile types.
                        tvIdentityType.setText(context.getString(R.string.need_identity_type));
                        tvIdentityType.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
                        identityTypeIndex = -1;

                        // Shows whichever frame matches the live-permit box; the block after this
                        // may hide both again.
                        if (checkboxLivePermit.isChecked()) {
                            llLivePermitFrame.setVisibility(View.VISIBLE);
                            llIdentityTypeFrame.setVisibility(View.GONE);
                        } else {
                            llLivePermitFrame.setVisibility(View.GONE);
                            llIdentityTypeFrame.setVisibility(View.VISIBLE);

                        }

                        // The domicile type comes from the names. The city Wuhan gives 10 and
                        // hides the live-permit and identity choice entirely; another city in
                        // Hubei gives 12; anything else gives 13. The city test runs first and
                        // ignores the province. initDataByHistory repeats this test, so both
                        // places must change together.
                        if (item2.get(options1).get(option2).getName().equals("武汉市")) {
                            llCheckBoxLivePermitIdentityType.setVisibility(View.GONE);
                            llLivePermitFrame.setVisibility(View.GONE);
                            llIdentityTypeFrame.setVisibility(View.GONE);
                            registerType = 10;
                        } else if (item1.get(options1).getName().equals("湖北省") && (!item2.get
                                (options1).get(option2).getName().equals("武汉市"))) {
                            llCheckBoxLivePermitIdentityType.setVisibility(View.VISIBLE);
                            registerType = 12;
                        } else {
                            llCheckBoxLivePermitIdentityType.setVisibility(View.VISIBLE);
                            registerType = 13;
                        }

                        // identityTypeIndex was set to -1 just above, so this always takes the
                        // first branch: it filters with identity 0 and resets the endorsements.
                        if (identityTypeInfos == null || identityTypeIndex == -1) {
                            changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, true);
                        } else {
                            changeSelectData(registerType, age, checkboxLivePermit.isChecked(), identityTypeInfos.get
                                    (identityTypeIndex).getCode(), true);
                        }


                    }
                }
            });

            // The three parallel lists make a three-column picker; the callback receives one
            // position per column.
            registerAddressPicker.setPicker(item1, item2, item3);
        }
    }

    /**
     * Loads the occupation list and builds its picker on the Handler's thread. initDataByHistory
     * later needs occupationTypeInfos to turn the saved position back into a label and a code.
     */
    private void popOccupation() {
        //获取职业选择器信息
        occupationTypeInfos = OccupationTypeUtils.getInfo(context);

        occupationPicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {

                occupationIndex = options1;
                tvOccupation.setText(occupationTypeInfos.get(options1).getName());
                zy = occupationTypeInfos.get(options1).getCode();
                tvOccupation.setTextColor(ContextCompat.getColor(context, R.color.black));

            }
        });

        occupationPicker.setPicker(occupationTypeInfos);
    }

    /**
     * 居住证开始日期选择器
     */
    private void popLivePermitStartDate() {

        // The picker is created on first use and reused. The chosen start date fixes the end date
        // one calendar year later through Calendar.add, so a leap-day start ends on the last day
        // of the next February.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (livePermitStartDatePickerView == null) {
            livePermitStartDatePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener
                    () {
                @Override
                public void onTimeSelect(Date date, View v) {
                    livePermitStartDate = sdf.format(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    livePermitEndDate = sdf.format(calendar.getTime());
                    // This joined text is what the draft saves for the term; the Next check
                    // compares it with the prompt string to see whether a term was picked.
                    tvLivePermitTerm.setText(livePermitStartDate + " 至 " + livePermitEndDate);
                    tvLivePermitTerm.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                    .build();
        }
        // Each opening resets the picker to today rather than to the last date chosen.
        livePermitStartDatePickerView.setDate(Calendar.getInstance());
        livePermitStartDatePickerView.show();

    }

    /**
     * 身份类型选择器
     */
    private void popIdentityType(final ArrayList<IdentityTypeInfo> infos) {

        // The list dialog is built once, and later calls push the new list into it. Picking an
        // entry opens a confirmation showing that type's hint. clickId 5 applies the choice only
        // when it differs from the current one, and then re-filters the endorsements with reset;
        // any other button reopens the list so the user can pick again.
        if (identityTypeDialog != null) {
            identityTypeDialog.updateData(infos);
        }

        if (identityTypeDialog == null) {
            identityTypeDialog = new CustomSingleDialog(context, context.getString(R.string.need_identity_type), infos,
                    -1, new CustomSingleDialog.CustomDialogOnDoneListener() {
                @Override
                public void onDone(final int sign, ArrayList<? extends BaseSingleChooseInfo> data) {
                    new CommonDialog(context, "温馨提醒:\n" + ((IdentityTypeInfo) data.get(sign)).getHint(), 2,
                            null, context.getString(R.string.cancel), context.getString(R.string.common_confirm), new CommonDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogBtnClick(int clickId) {
                            if (clickId == 5) {
                                if (identityTypeIndex != sign) {
                                    identityTypeIndex = sign;
                                    tvIdentityType.setText(infos.get(identityTypeIndex).getOption());
                                    tvIdentityType.setTextColor(ContextCompat.getColor(context, R.color.black));

                                    // identityTypeIndex was just set to sign, so the second branch
                                    // runs whenever sign is not -1 and passes the chosen type's
                                    // code.
                                    if (identityTypeInfos == null || identityTypeIndex == -1) {
                                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, true);
                                    } else {
                                        changeSelectData(registerType, age, checkboxLivePermit.isChecked(),
                                                identityTypeInfos.get(identityTypeIndex).getCode(), true);
                                    }
                                }
                            } else {
                                identityTypeDialog.show();
                            }
                        }
                    }, true, true).show();

                }
            }, true, true);
        }

        identityTypeDialog.setIconShow(false);
        // Shown on every tap, whether it was just created or only updated.
        identityTypeDialog.show();

    }

    /**
     * 国家或地区选择
     */
    private void popCountryTypePicker() {
        // Loads the country list and builds its picker. The callback sets the label, the position
        // saved in the draft and the code sent as qwd.
        countryInfos = CountryInfoUtils.getInfo(context);

        countryTypePicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {

                tvCountryType.setText(countryInfos.get(options1).getPickerViewText());
                countryTypeIndex = options1;
                qwd = countryInfos.get(options1).getCode();
            }
        });
        countryTypePicker.setPicker(countryInfos);

    }

    /**
     * 因私出境事由类别选择
     */
    private void popExitAndEntryReasonPicker() {
        // Loads the exit-reason list and builds its picker. The callback sets the label, the saved
        // position and the code sent as cjsy.
        cjsyInfos = CjsyInfoUtils.getInfo(context);
        exitAndEntryReasonPicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {

                tvExitAndEntryReason.setText(cjsyInfos.get(options1).getPickerViewText());
                exitAndEntryReasonIndex = options1;
                cjsy = cjsyInfos.get(options1).getCode();
            }
        });
        exitAndEntryReasonPicker.setPicker(cjsyInfos);

    }

    /**
     * 普通护照证件类别选择
     */
    private void popCommonPassportPermitType() {
        // Position 0 is first application: it shows the new-passport block and hides the
        // old-document block. Positions 1 to 3 show the old-document block instead. For example,
        // position 2 sets pthzbzlb to TYPE_9 and oldPassportShow to true, so getStep2Data sends
        // the old number and date rather than the destination.
        commonPassportPermitTypePicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {

                tvCommonPassportPermitType.setText(permitTypes1.get(options1));
                commonPassportPermitTypeIndex = options1;

                if (options1 == 0) {
                    pthzbzlb = TYPE_1;
                    llOldPassportpermitData.setVisibility(View.GONE);
                    llNewPassportpermitData.setVisibility(View.VISIBLE);
                    oldPassportShow = false;
                } else {
                    llOldPassportpermitData.setVisibility(View.VISIBLE);
                    llNewPassportpermitData.setVisibility(View.GONE);
                    oldPassportShow = true;
                }

                if (options1 == 1) {//补发
                    pthzbzlb = TYPE_10;
                }

                if (options1 == 2) {//换发
                    pthzbzlb = TYPE_9;
                }

                if (options1 == 3) {//失效重新申领
                    pthzbzlb = TYPE_2;
                }

            }
        });
        commonPassportPermitTypePicker.setPicker(permitTypes1);
        // After building, the picker and label move to the stored position and the code is set to
        // TYPE_1, which matches the default position 0. For a restored draft, initDataByHistory
        // later sets both from the saved position.
        commonPassportPermitTypePicker.setSelectOptions(commonPassportPermitTypeIndex);
        tvCommonPassportPermitType.setText(permitTypes1.get(commonPassportPermitTypeIndex));
        pthzbzlb = TYPE_1;
    }

    /**
     * 老证件有效期日期选择器
     */
    private void popOldPassportPermitDate() {

        // Built once and reused like the live-permit picker. The formatted date serves as both the
        // label and the pthzyxq value sent.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (oldPassportPermitDatePickerView == null) {
            oldPassportPermitDatePickerView = new TimePickerView.Builder(context, new TimePickerView
                    .OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    pthzyxq = sdf.format(date);
                    tvOldPassportPermitDate.setText(pthzyxq);
                    tvOldPassportPermitDate.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                    .build();
        }
        oldPassportPermitDatePickerView.setDate(Calendar.getInstance());
        oldPassportPermitDatePickerView.show();

    }

    /**
     * 因私港澳通行证证件类别选择
     */
    private void popHongkongAndMacaoPermitType() {
        // Uses the same position-to-code mapping as the ordinary passport, written to wlgatxzbzlb.
        // There is no new-document block here, only the old-document one to show or hide.
        hongkongAndMacaoPermitTypePicker = RollSelectorUtils.createDefaultOptionPicker(context, new
                RollSelectorUtils.OptionPickerViewListener() {

                    @Override
                    public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                        hkMacPermitTypeIndex = options1;
                        tvHkMacPermitType.setText(permitTypes2.get(options1));

                        if (options1 == 0) {
                            wlgatxzbzlb = TYPE_1;
                            llOldHongkongMacaoPassportData.setVisibility(View.GONE);
                            oldHongkongMacaoPassportShow = false;
                        } else {
                            llOldHongkongMacaoPassportData.setVisibility(View.VISIBLE);
                            oldHongkongMacaoPassportShow = true;
                        }

                        if (options1 == 1) {
                            wlgatxzbzlb = TYPE_10;
                        }

                        if (options1 == 2) {
                            wlgatxzbzlb = TYPE_9;
                        }

                        if (options1 == 3) {
                            wlgatxzbzlb = TYPE_2;
                        }
                    }
                });

        hongkongAndMacaoPermitTypePicker.setPicker(permitTypes2);
        // As with the ordinary passport, the label follows the stored position while the code is
        // set to TYPE_1, the code for the default position 0.
        hongkongAndMacaoPermitTypePicker.setSelectOptions(hkMacPermitTypeIndex);
        tvHkMacPermitType.setText(permitTypes2.get(hkMacPermitTypeIndex));
        wlgatxzbzlb = TYPE_1;

    }

    /**
     * 原证件有效期日期选择器
     */
    private void popOldHongkongMacaoPassportDate() {

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (oldHongkongMacaoPassportDatePickerView == null) {
            oldHongkongMacaoPassportDatePickerView = new TimePickerView.Builder(context, new TimePickerView
                    .OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    wlgatxzyxq = sdf.format(date);
                    tvOldHongkongMacaoPassportDate.setText(wlgatxzyxq);
                    tvOldHongkongMacaoPassportDate.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                    .build();
        }
        oldHongkongMacaoPassportDatePickerView.setDate(Calendar.getInstance());
        oldHongkongMacaoPassportDatePickerView.show();

    }

    /**
     * 香港签注类型选择器
     */
    private void popHongkongEndorsement() {
        // Groups the flat detail list into one list per endorsement type: an entry with getIndex()
        // 0 opens a new group, and an entry with isLast() true closes it. For example, entries
        // with indexes 0, 1, 2 (last), 0, 1 (last) give two groups, of three and two entries. The
        // first entry must have index 0, or group is still null when add runs.
        hongkongAndMacaoEndorsementTypeInfos = HongkongAndMacaoEndorsementTypeUtils.getInfo(context);
        hongkongEndorsementInfos = new ArrayList<>();
        ArrayList<HongkongEndorsementInfo> flatList = HongkongEndorsementUtils.getInfo(context);
        ArrayList<HongkongEndorsementInfo> group = null;
        for (int j = 0; j < flatList.size(); j++) {
            if (flatList.get(j).getIndex() == 0) {
                group = new ArrayList<>();
            }
            group.add(flatList.get(j));

            if (flatList.get(j).isLast()) {
                hongkongEndorsementInfos.add(group);
            }
        }

        // Until changeSelectData runs, the current lists are the full ones; after that, onClick
        // hands the filtered lists to the picker before each show.
        currentHongkongAndMacaoEndorsementTypeInfos = hongkongAndMacaoEndorsementTypeInfos;
        currentHongkongEndorsementInfos = hongkongEndorsementInfos;

        hongkongEndorsementTypePicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {

                // The positions refer to the lists the picker was last given, and the callback
                // reads the same current lists, so the stored positions and codes agree with what
                // was shown. It takes the count code, the period number and its unit from the
                // detail entry, and the kind code from the type entry.
                hongkongEndorsementTypeItem1Index = options1;
                hongkongEndorsementTypeItem2Index = option2;
                tvHongkongEndorsementType.setText(currentHongkongAndMacaoEndorsementTypeInfos.get
                        (options1).getName() + " " + currentHongkongEndorsementInfos.get(options1).get
                        (option2).getText());
                wlxgqzyxcs = currentHongkongEndorsementInfos.get(options1).get(option2).getTimeCode();
                wlxgqzyxq = currentHongkongEndorsementInfos.get(options1).get(option2).getUnitNum();
                wlxgqzyxqdw = currentHongkongEndorsementInfos.get(options1).get(option2).getUnit();
                wlxgqzzl = currentHongkongAndMacaoEndorsementTypeInfos.get(options1).getCode();

            }
        });
        // The picker starts with the full lists; onClick and initDataByHistory replace them with
        // filtered ones.
        hongkongEndorsementTypePicker.setPicker(hongkongAndMacaoEndorsementTypeInfos, hongkongEndorsementInfos);

    }

    /**
     * 澳门签注类型选择器
     */
    private void popMacaoEndorsement() {
        // Groups the flat Macao detail list the same way as the Hong Kong one. It reuses the type
        // list loaded by popHongkongEndorsement, which the Handler calls first.
        macaoEndorsementInfos = new ArrayList<>();
        ArrayList<MacaoEndorsementInfo> flatList = MacaoEndorsementUtils.getInfo(context);
        ArrayList<MacaoEndorsementInfo> group = null;
        for (int j = 0; j < flatList.size(); j++) {
            if (flatList.get(j).getIndex() == 0) {
                group = new ArrayList<>();
            }
            group.add(flatList.get(j));

            if (flatList.get(j).isLast()) {
                macaoEndorsementInfos.add(group);
            }
        }

        currentHongkongAndMacaoEndorsementTypeInfos = hongkongAndMacaoEndorsementTypeInfos;
        currentMacaoEndorsementInfos = macaoEndorsementInfos;

        macaoEndorsementTypePicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {

                macaoEndorsementTypeItem1Index = options1;
                macaoEndorsementTypeItem2Index = option2;
                tvMacaoEndorsementType.setText(currentHongkongAndMacaoEndorsementTypeInfos.get
                        (options1).getName() + " " + currentMacaoEndorsementInfos.get(options1).
                        get(option2).getText());
                wlamqzyxcs = currentMacaoEndorsementInfos.get(options1).get(option2).getTimeCode();
                wlamqzyxq = currentMacaoEndorsementInfos.get(options1).get(option2).getUnitNum();
                wlamqzyxqdw = currentMacaoEndorsementInfos.get(options1).get(option2).getUnit();
                wlamqzzl = currentHongkongAndMacaoEndorsementTypeInfos.get(options1).getCode();


            }
        });
        // The Macao picker shares its first column with Hong Kong, so a filter that drops a type
        // drops it from both pickers.
        macaoEndorsementTypePicker.setPicker(hongkongAndMacaoEndorsementTypeInfos, macaoEndorsementInfos);

    }

    /**
     * 台湾通行证证件类别选择
     */
    private void popTaiwanPermitType() {

        // Same position-to-code mapping as the other permits, written to twtxzbzlb, with only an
        // old-document block to toggle.
        taiwanPermitTypePicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                taiwanPermitTypeIndex = options1;
                tvTaiwanPermitType.setText(permitTypes2.get(options1));

                if (options1 == 0) {
                    twtxzbzlb = TYPE_1;
                    llOldTaiwanPassportData.setVisibility(View.GONE);
                    oldTaiwanPassportShow = false;
                } else {

                    llOldTaiwanPassportData.setVisibility(View.VISIBLE);
                    oldTaiwanPassportShow = true;
                }

                if (options1 == 1) {
                    twtxzbzlb = TYPE_10;
                }

                if (options1 == 2) {
                    twtxzbzlb = TYPE_9;
                }

                if (options1 == 3) {
                    twtxzbzlb = TYPE_2;
                }

            }
        });

        taiwanPermitTypePicker.setPicker(permitTypes2);
        taiwanPermitTypePicker.setSelectOptions(taiwanPermitTypeIndex);
        // The label follows the stored position while the code is set to TYPE_1, as in the other
        // permit pickers.
        tvTaiwanPermitType.setText(permitTypes2.get(taiwanPermitTypeIndex));

        twtxzbzlb = TYPE_1;

    }

    /**
     * 原证件有效期日期选择器
     */
    private void popOldTaiwanPassportDate() {

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (oldTaiwanPassportDatePickerView == null) {
            oldTaiwanPassportDatePickerView = new TimePickerView.Builder(context, new TimePickerView
                    .OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The formatted date is both the label and the wltwtxzyxq value sent for an
                    // old Taiwan permit.
                    wltwtxzyxq = sdf.format(date);
                    tvOldTaiwanPassportDate.setText(wltwtxzyxq);
                    tvOldTaiwanPassportDate.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                    .build();
        }
        oldTaiwanPassportDatePickerView.setDate(Calendar.getInstance());
        oldTaiwanPassportDatePickerView.show();

    }

    /**
     * 台湾签注类型选择器
     */
    private void popTaiwanEndorsement() {
        // Same grouping as the Hong Kong list, done against taiwanEndorsementTypeInfos, which
        // initData loaded.
        taiwanEndorsementInfos = new ArrayList<>();
        ArrayList<TaiwanEndorsementInfo> flatList = TaiwanEndorsementUtils.getInfo(context);
        ArrayList<TaiwanEndorsementInfo> group = null;
        for (int j = 0; j < flatList.size(); j++) {
            if (flatList.get(j).getIndex() == 0) {
                group = new ArrayList<>();
            }
            group.add(flatList.get(j));

            if (flatList.get(j).isLast()) {
                taiwanEndorsementInfos.add(group);
            }
        }

        currentTaiwanEndorsementTypeInfos = taiwanEndorsementTypeInfos;
        currentTaiwanEndorsementInfos = taiwanEndorsementInfos;

        taiwanEndorsementTypePicker = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils
                .OptionPickerViewListener() {

            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {

                // Positions index the filtered Taiwan lists, which changeSelectData prepares
                // before onClick shows the picker.
                taiwanEndorsementTypetItem1Index = options1;
                taiwanEndorsementTypetItem2Index = option2;
                Log.e("option2", "" + option2);
                tvTaiwanEndorsementType.setText(currentTaiwanEndorsementTypeInfos.get
                        (options1).getName() + " " + currentTaiwanEndorsementInfos.get(options1)
                        .get(option2).getText());
                twtxzqzyxq = currentTaiwanEndorsementInfos.get(options1).get(option2).getUnitNum();
                twtxzqzyxqdw = currentTaiwanEndorsementInfos.get(options1).get(option2).getUnit();
                twtxzqzyxcs = currentTaiwanEndorsementInfos.get(options1).get(option2).getTimeCode();
                twtxzqzzl = currentTaiwanEndorsementTypeInfos.get(options1).getCode();


            }
        });
        // The full lists go in first; changeSelectData supplies the domicile-specific ones later.
        taiwanEndorsementTypePicker.setPicker(taiwanEndorsementTypeInfos, taiwanEndorsementInfos);

    }


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this view, and handleMessage runs on that thread. That is why the worker thread posts
     * here instead of touching views itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The country, exit-reason, permit-type and endorsement pickers do not depend on the
            // worker's data, so they are built for either message. The birthplace, nation,
            // domicile and occupation pickers need the loaded lists and come after.
            // initDataByHistory comes last because it calls setSelectOptions on all of these
            // pickers.
            popCountryTypePicker();
            popExitAndEntryReasonPicker();
            popCommonPassportPermitType();
            popHongkongAndMacaoPermitType();
            popHongkongEndorsement();
            popMacaoEndorsement();
            popTaiwanPermitType();
            popTaiwanEndorsement();

            if (msg.arg1 == 100) {

                popBornPlace();
                popNation();
                popRegisterAddress();
                popOccupation();
                // Only now can the birthplace and domicile rows be tapped, since their pickers
                // exist.
                llBornPlace.setClickable(true);
                llRegisterAddress.setClickable(true);
            }

            if (msg.arg1 == 101) {

                popBornPlace();
                popNation();
                popRegisterAddress();
                popOccupation();
                llBornPlace.setClickable(true);
                llRegisterAddress.setClickable(true);

                initDataByHistory();
            }

            ((ComprehensiveOrderActivity) context).hideProgress();
        }
    };


    private void setEdittextListener() {
        editSurname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged handles only the cleared case: it restores the prompt, hides the
                // icon and disables the chooser. The real work happens in afterTextChanged.
                if (editSurname.getText().toString().trim().length() == 0) {
                    tvPinyinSurname.setText(getResources().getString(R.string.pinyin_surname));
                    tvPinyinSurname.setTextColor(getResources().getColor(R.color.common_gray_color));
                    pinyinSurnameIcon.setVisibility(View.GONE);
                    llPinyinSurname.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty Chinese text gets uppercase pinyin from PinyinUtils. When NumPolyphone
                // reports more than one reading, the comma-separated readings are kept for the
                // chooser and the view shows the choose prompt, which the Next check treats as
                // missing. Non-Chinese text is rejected by clearing the field, which fires this
                // watcher again with empty text and restores the prompt.
                String surname = editSurname.getText().toString().trim();
                Log.e("surname=", surname);
                if (surname.length() > 0) {
                    if (CommonUtils.checkNameChese(surname)) {
                        // Any new surname forgets the previous reading choice.
                        polyphoneIsCheckYWX = -1;
                        if (PinyinUtils.NumPolyphone(PinyinUtils.getPinyinToUpperCase(surname)) > 1) {
                            pinyinSurnameIcon.setVisibility(View.VISIBLE);
                            polyphones_surname = PinyinUtils.getPinyinToUpperCase(surname).split(",");
                            llPinyinSurname.setClickable(true);
                            tvPinyinSurname.setText(getResources().getString(R.string.choose_polyphone));
                            tvPinyinSurname.setTextColor(getResources().getColor(R.color.common_gray_color));
                        } else {
                            pinyinSurnameIcon.setVisibility(View.GONE);
                            llPinyinSurname.setClickable(false);
                            tvPinyinSurname.setText(PinyinUtils.getPinyinToUpperCase(surname));
                            tvPinyinSurname.setTextColor(getResources().getColor(R.color.black_color));
                        }
                    } else {
                        ToastUtils.showToast(context, getResources().getString(R.string.input_chinese));
                        editSurname.setText("");
                    }
                } else {
                    if (editSurname.getText().length() == 0) {
                        polyphoneIsCheckYWX = -1;
                    }
                }
            }
        });

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Follows the same flow as the surname watcher, but the length test and the
                // Chinese check use the text as typed, without trimming.
                if (editName.getText().length() == 0) {
                    tvPinyinName.setText(getResources().getString(R.string.pinyin_name));
                    tvPinyinName.setTextColor(getResources().getColor(R.color.common_gray_color));
                    pinyinNameIcon.setVisibility(View.GONE);
                    llPinyinName.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editName.getText().length() > 0) {
                    String name = editName.getText().toString();
                    if (CommonUtils.checkNameChese(name)) {
                        // Any new given name forgets the previous reading choice.
                        polyphoneIsCheckYWM = -1;
                        if (PinyinUtils.NumPolyphone(PinyinUtils.getPinyinToUpperCase(name)) > 1) {
                            pinyinNameIcon.setVisibility(View.VISIBLE);
                            polyphones_name = PinyinUtils.getPinyinToUpperCase(name).split(",");
                            llPinyinName.setClickable(true);
                            tvPinyinName.setText(getResources().getString(R.string.choose_polyphone));
                            tvPinyinName.setTextColor(getResources().getColor(R.color.common_gray_color));
                        } else {
                            pinyinNameIcon.setVisibility(View.GONE);
                            llPinyinName.setClickable(false);
                            tvPinyinName.setText(PinyinUtils.getPinyinToUpperCase(name));
                            tvPinyinName.setTextColor(getResources().getColor(R.color.black_color));
                        }
                    } else {
                        ToastUtils.showToast(context, getResources().getString(R.string.input_chinese));
                        editName.setText("");
                    }
                } else {
                    if (editName.getText().length() == 0) {
                        polyphoneIsCheckYWM = -1;
                    }
                }

            }
        });
    }


    /**
     * 多音字选择器
     *
     * @param tv
     */
    private void showPolyphoneDialog(final String[] str, final TextView tv, int checked) {

        // Copies the readings into a list for the picker and builds a new dialog picker on each
        // call. The finish button triggers returnData, which calls onOptionsSelect. The callback
        // writes the reading into the target view and records its position for the surname or the
        // given name, chosen by the view's tag, 1 or 2.
        final ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            strings.add(str[i]);
        }

        pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                tv.setTextColor(getResources().getColor(R.color.black_color));//设置TextView颜色
                tv.setText(strings.get(options1));//列表项转化为TextView

                if ((int) tv.getTag() == 1) {
                    polyphoneIsCheckYWX = options1;
                }
                if ((int) tv.getTag() == 2) {
                    polyphoneIsCheckYWM = options1;
                }
            }
        }).setLayoutRes(R.layout.dialog_single_choose, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.returnData();

                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        }).isDialog(true).build();


        pvCustomOptions.setPicker(strings);
        pvCustomOptions.show();
    }


    /**
     * 所有复选框监听事件方法
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for user taps and also for setChecked calls that change the state, including those
        // in initData and initDataByHistory.
        switch (buttonView.getId()) {
            case R.id.checkboxCommonPassport:
                if (isChecked) {
                    llCommonPassportPermitType.setVisibility(View.VISIBLE);
                    // When the box is checked again, the old-document flag is rebuilt from whether
                    // that block is visible. Unchecking cleared the flag but did not change the
                    // block's visibility.
                    if (llOldPassportpermitData.getVisibility() == View.VISIBLE) {
                        oldPassportShow = true;
                    }
                    if (llOldPassportpermitData.getVisibility() == View.GONE) {
                        oldPassportShow = false;
                    }

                } else {
                    llCommonPassportPermitType.setVisibility(View.GONE);
                    oldPassportShow = false;
                }
                break;
            case R.id.checkboxHkMacaoPassport:
                if (isChecked) {
                    llHkMacPermitType.setVisibility(View.VISIBLE);
                    if (llOldHongkongMacaoPassportData.getVisibility() == View.VISIBLE) {
                        oldHongkongMacaoPassportShow = true;
                    }
                    if (llOldHongkongMacaoPassportData.getVisibility() == View.GONE) {
                        oldHongkongMacaoPassportShow = false;
                    }

                } else {
                    llHkMacPermitType.setVisibility(View.GONE);
                    oldHongkongMacaoPassportShow = false;
                }
                break;
            case R.id.checkboxHongkongEndorsement:
                if (isChecked) {
                    llHongkongEndorsementType.setVisibility(View.VISIBLE);
                } else {
                    llHongkongEndorsementType.setVisibility(View.GONE);
                }
                break;
            case R.id.checkboxMacaoEndorsement:
                if (isChecked) {
                    llMacaoEndorsementType.setVisibility(View.VISIBLE);
                } else {
                    llMacaoEndorsementType.setVisibility(View.GONE);
                }
                break;
            case R.id.checkboxLivePermit:
                // The two boxes act as a pair. Checking one unchecks the other and makes itself
                // unclickable, so by taps it can be unchecked only by checking the other.
                if (isChecked) {
                    llLivePermitFrame.setVisibility(View.VISIBLE);
                    llIdentityTypeFrame.setVisibility(View.GONE);

                    checkboxIdentityType.setChecked(false);
                    checkboxIdentityType.setClickable(true);
                    checkboxLivePermit.setClickable(false);
                }
                // Runs whether the box was checked or unchecked, with identity 0 and reset.
                // Checking the identity box unchecks this one through setChecked, so that path
                // lands here too and clears the endorsement choices before any identity type is
                // picked.
                changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, true);
                break;
            case R.id.checkboxIdentityType:
                if (isChecked) {
                    // Only the frames and the pairing are handled here; the re-filtering happens
                    // through the live-permit box's own callback.
                    llLivePermitFrame.setVisibility(View.GONE);
                    llIdentityTypeFrame.setVisibility(View.VISIBLE);

                    checkboxLivePermit.setChecked(false);
                    checkboxIdentityType.setClickable(false);
                    checkboxLivePermit.setClickable(true);
                }
                break;
            case R.id.checkboxTaiwanPassport:
                // Same old-document flag handling as the ordinary passport, for the Taiwan permit.
                if (isChecked) {
                    llTaiwanPermitType.setVisibility(View.VISIBLE);
                    if (llOldTaiwanPassportData.getVisibility() == View.VISIBLE) {
                        oldTaiwanPassportShow = true;
                    }
                    if (llOldTaiwanPassportData.getVisibility() == View.GONE) {
                        oldTaiwanPassportShow = false;
                    }
                } else {
                    llTaiwanPermitType.setVisibility(View.GONE);
                    oldTaiwanPassportShow = false;
                }
                break;
            case R.id.checkboxTaiwanEndorsement:
                if (isChecked) {
                    llTaiwanEndorsementType.setVisibility(View.VISIBLE);
                } else {
                    llTaiwanEndorsementType.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 历史数据初始化
     */
    public void initDataByHistory() {


        // Replays the draft into the fields and views. It requires the Handler to have built every
        // picker and loaded every list, because it calls setSelectOptions on them and indexes the
        // lists with the saved positions, which must be in range of the current lists.
        bornPlaceIndex = historyInfo.getBornPlaceIndex();
        nationIndex = historyInfo.getNationIndex();
        occupationIndex = historyInfo.getOccupationIndex();

        registerAddressItem1Index = historyInfo.getRegisterAddressItem1Index();
        registerAddressItem2Index = historyInfo.getRegisterAddressItem2Index();
        registerAddressItem3Index = historyInfo.getRegisterAddressItem3Index();
        identityTypeIndex = historyInfo.getIdentityTypeIndex();
        commonPassportPermitTypeIndex = historyInfo.getCommonPassportPermitTypecIndex();
        countryTypeIndex = historyInfo.getCountryTypeIndex();
        exitAndEntryReasonIndex = historyInfo.getExitAndEntryReasonIndex();
        hkMacPermitTypeIndex = historyInfo.getHkMacPermitTypeIndex();
        hongkongEndorsementTypeItem1Index = historyInfo.getHongkongEndorsementTypeItem1Index();
        hongkongEndorsementTypeItem2Index = historyInfo.getHongkongEndorsementTypeItem2Index();
        macaoEndorsementTypeItem1Index = historyInfo.getMacaoEndorsementTypeItem1Index();
        macaoEndorsementTypeItem2Index = historyInfo.getMacaoEndorsementTypeItem2Index();
        taiwanPermitTypeIndex = historyInfo.getTaiwanPermitTypeIndex();
        taiwanEndorsementTypetItem1Index = historyInfo.getTaiwanEndorsementTypetItem1Index();
        taiwanEndorsementTypetItem2Index = historyInfo.getTaiwanEndorsementTypetItem2Index();

        // Setting the name fields fires the pinyin watchers, which recompute the pinyin. The draft
        // does not store pinyin, so a name with several readings comes back showing the choose
        // prompt.
        editIdNum.setText(historyInfo.getIdNum());
        editPhoneNum.setText(historyInfo.getPhoneNum());
        editSurname.setText(historyInfo.getSurname());
        editName.setText(historyInfo.getName());
        editUrgencyPersonName.setText(historyInfo.getUrgencyPersonName());
        editUrgencyPersonNum.setText(historyInfo.getUrgencyPersonNum());
        // Each restore uses the saved position to set the picker, the label and the code together,
        // matching what the picker callback would have done.
        if (historyInfo.getBornPlaceIndex() != -1) {
            bornPlacePicker.setSelectOptions(historyInfo.getBornPlaceIndex());
            tvBornPlace.setText(bornPlaceModels.get(historyInfo.getBornPlaceIndex()).getName());
            csd = bornPlaceModels.get(historyInfo.getBornPlaceIndex()).getDm();
            tvBornPlace.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        if (historyInfo.getNationIndex() != -1) {
            nationPicker.setSelectOptions(historyInfo.getNationIndex());
            tvNation.setText(nationInfos.get(historyInfo.getNationIndex()).getName());
            mz = nationInfos.get(historyInfo.getNationIndex()).getDm();
            tvNation.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        if (historyInfo.getOccupationIndex() != -1) {
            occupationPicker.setSelectOptions(historyInfo.getOccupationIndex());
            tvOccupation.setText(occupationTypeInfos.get(historyInfo.getOccupationIndex()).getName());
            zy = occupationTypeInfos.get(historyInfo.getOccupationIndex()).getCode();
            tvOccupation.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // The domicile is restored only when all three levels were saved, and the domicile type is
        // derived from the names with the same test as popRegisterAddress.
        if (historyInfo.getRegisterAddressItem1Index() != -1 && historyInfo.getRegisterAddressItem2Index()
                != -1 && historyInfo.getRegisterAddressItem3Index() != -1) {
            registerAddressPicker.setSelectOptions(historyInfo.getRegisterAddressItem1Index(),
                    historyInfo.getRegisterAddressItem2Index(), historyInfo.getRegisterAddressItem3Index());
            hkszd = item3.get(historyInfo.getRegisterAddressItem1Index()).get(historyInfo
                    .getRegisterAddressItem2Index()).get(historyInfo.getRegisterAddressItem3Index()).getZipcode();
            tvRegisterAddress.setText(item1.get(historyInfo.getRegisterAddressItem1Index()).getName() + " "
                    + item2.get(historyInfo.getRegisterAddressItem1Index()).get(historyInfo
                    .getRegisterAddressItem2Index()).getName() + " " + item3.get(historyInfo
                    .getRegisterAddressItem1Index()).get(historyInfo.getRegisterAddressItem2Index
                    ()).get(historyInfo.getRegisterAddressItem3Index()).getName());
            tvRegisterAddress.setTextColor(ContextCompat.getColor(context, R.color.black));

            if (item2.get(historyInfo.getRegisterAddressItem1Index()).get(
                    historyInfo.getRegisterAddressItem2Index()).getName().equals("武汉市")) {
                llCheckBoxLivePermitIdentityType.setVisibility(View.GONE);
                llLivePermitFrame.setVisibility(View.GONE);
                llIdentityTypeFrame.setVisibility(View.GONE);
                registerType = 10;
            } else if (item1.get(historyInfo.getRegisterAddressItem1Index()).getName().equals
                    ("湖北省") && (!item2.get(historyInfo.getRegisterAddressItem1Index()).get
                    (historyInfo.getRegisterAddressItem2Index()).getName().equals("武汉市"))) {
                llCheckBoxLivePermitIdentityType.setVisibility(View.VISIBLE);
                registerType = 12;
            } else {
                llCheckBoxLivePermitIdentityType.setVisibility(View.VISIBLE);
                registerType = 13;
            }


            // These setChecked calls fire onCheckedChanged, which runs changeSelectData with
            // reset. The endorsement choices are restored further down, after these calls, so they
            // are not wiped.
            if (registerType != 10) {
                if (historyInfo.getIscheckLivePermit()) {

                    checkboxLivePermit.setChecked(true);
                    checkboxIdentityType.setChecked(false);

                    llLivePermitFrame.setVisibility(View.VISIBLE);
                    llIdentityTypeFrame.setVisibility(View.GONE);

                    editLivePermitNum.setText(historyInfo.getLivePermitNum());
                    tvLivePermitTerm.setText(historyInfo.getLivePermitTerm());
                    tvLivePermitTerm.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {

                    checkboxLivePermit.setChecked(false);
                    checkboxIdentityType.setChecked(true);

                    llLivePermitFrame.setVisibility(View.GONE);
                    llIdentityTypeFrame.setVisibility(View.VISIBLE);

                    // The identity label is restored only when the ID number is valid. age is
                    // computed here because setText does not trigger the focus listener.
                    if (!TextUtils.isEmpty(editIdNum.getText().toString().trim()) &&
                            IdcardUtils.validateCard(editIdNum.getText().toString().trim()) &&
                            historyInfo.getIdentityTypeIndex() != -1) {
                        //获取年龄
                        age = IdcardUtils.getAgeByIdCard(editIdNum.getText().toString().trim());
                        identityTypeInfos = getIdentityTypeInfos(registerType);
                        tvIdentityType.setText(identityTypeInfos.get(historyInfo
                                .getIdentityTypeIndex()).getContentText());
                        tvIdentityType.setTextColor(ContextCompat.getColor(context, R.color.black));
                    }
                }
            } else {
                llCheckBoxLivePermitIdentityType.setVisibility(View.GONE);
                llLivePermitFrame.setVisibility(View.GONE);
                llIdentityTypeFrame.setVisibility(View.GONE);
            }


        }
        // The passport section follows the saved box through onCheckedChanged. Country and exit
        // reason come back only when the box was checked.
        checkboxCommonPassport.setChecked(historyInfo.getIscheckCommonPassport());

        if (historyInfo.getIscheckCommonPassport()) {

            if (historyInfo.getCountryTypeIndex() != -1) {
                countryTypePicker.setSelectOptions(historyInfo.getCountryTypeIndex());
                tvCountryType.setText(countryInfos.get(historyInfo.getCountryTypeIndex()).getName());
                qwd = countryInfos.get(historyInfo.getCountryTypeIndex()).getCode();
            }

            if (historyInfo.getExitAndEntryReasonIndex() != -1) {
                exitAndEntryReasonPicker.setSelectOptions(historyInfo.getExitAndEntryReasonIndex());
                tvExitAndEntryReason.setText(cjsyInfos.get(historyInfo.getExitAndEntryReasonIndex()).getName());
                cjsy = cjsyInfos.get(historyInfo.getExitAndEntryReasonIndex()).getCode();
            }
        }

        // The permit label and code are restored from the saved position with the same mapping as
        // the picker callback. A non-zero position also refills the old-document number and date.
        commonPassportPermitTypePicker.setSelectOptions(historyInfo.getCommonPassportPermitTypecIndex());
        tvCommonPassportPermitType.setText(permitTypes1.get(historyInfo.getCommonPassportPermitTypecIndex()));

        if (historyInfo.getCommonPassportPermitTypecIndex() == 0) {
            pthzbzlb = TYPE_1;
            llOldPassportpermitData.setVisibility(View.GONE);
            llNewPassportpermitData.setVisibility(View.VISIBLE);
            oldPassportShow = false;
        } else {

            llOldPassportpermitData.setVisibility(View.VISIBLE);
            llNewPassportpermitData.setVisibility(View.GONE);
            oldPassportShow = true;
            editOldPassportPermitNum.setText(historyInfo.getOldPassportPermitNum());
            pthzyxq = historyInfo.getOldPassportPermitDate();

            tvOldPassportPermitDate.setText(pthzyxq);
            tvOldPassportPermitDate.setTextColor(ContextCompat.getColor(context, R.color.black));

        }

        if (historyInfo.getCommonPassportPermitTypecIndex() == 1) {//补发
            pthzbzlb = TYPE_10;
        }

        if (historyInfo.getCommonPassportPermitTypecIndex() == 2) {//换发
            pthzbzlb = TYPE_9;
        }

        if (historyInfo.getCommonPassportPermitTypecIndex() == 3) {//失效重新申领
            pthzbzlb = TYPE_2;
        }

        // The Hong Kong–Macao boxes drive their sections through onCheckedChanged, as during
        // normal use.
        checkboxHkMacaoPassport.setChecked(historyInfo.getIscheckHkMacaoPassport());


        checkboxHongkongEndorsement.setChecked(historyInfo.getIscheckHongkongEndorsement());
        checkboxMacaoEndorsement.setChecked(historyInfo.getIscheckMacaoEndorsement());


        // Same restore for the Hong Kong–Macao permit: position 0 hides the old-document block,
        // and any other position refills it.
        hongkongAndMacaoPermitTypePicker.setSelectOptions(historyInfo.getHkMacPermitTypeIndex());
        tvHkMacPermitType.setText(permitTypes2.get(historyInfo.getHkMacPermitTypeIndex()));

        if (historyInfo.getHkMacPermitTypeIndex() == 0) {
            wlgatxzbzlb = TYPE_1;
            llOldHongkongMacaoPassportData.setVisibility(View.GONE);
            oldHongkongMacaoPassportShow = false;
        } else {
            llOldHongkongMacaoPassportData.setVisibility(View.VISIBLE);
            oldHongkongMacaoPassportShow = true;
            editOldHongkongMacaoPassportNum.setText(historyInfo.getOldHongkongMacaoPassportNum());
            wlgatxzyxq = historyInfo.getOldHongkongMacaoPassportDate();
            tvOldHongkongMacaoPassportDate.setText(wlgatxzyxq);
            tvOldHongkongMacaoPassportDate.setTextColor(ContextCompat.getColor(context, R.color.black));

        }

        if (historyInfo.getHkMacPermitTypeIndex() == 1) {//补发
            wlgatxzbzlb = TYPE_10;
        }

        if (historyInfo.getHkMacPermitTypeIndex() == 2) {//换发
            wlgatxzbzlb = TYPE_9;
        }

        if (historyInfo.getHkMacPermitTypeIndex() == 3) {//失效重新申领
            wlgatxzbzlb = TYPE_2;
        }

        // changeSelectData runs without reset, so the lists are filtered for the restored
        // domicile, age and identity. The saved endorsement positions were taken in filtered
        // lists, so they line up only if the filter yields the same lists as when the draft was
        // saved.
        if (identityTypeInfos == null || identityTypeIndex == -1) {
            changeSelectData(registerType, age, checkboxLivePermit.isChecked(), 0, false);
        } else {
            changeSelectData(registerType, age, checkboxLivePermit.isChecked(), identityTypeInfos.get
                    (identityTypeIndex).getCode(), false);
        }

        hongkongEndorsementTypePicker.setPicker(currentHongkongAndMacaoEndorsementTypeInfos,
                currentHongkongEndorsementInfos);

        // Both positions must be saved to restore a choice; otherwise the prompt is shown and the
        // codes are cleared.
        if (historyInfo.getHongkongEndorsementTypeItem1Index() != -1 && historyInfo
                .getHongkongEndorsementTypeItem2Index() != -1) {
            hongkongEndorsementTypePicker.setSelectOptions(historyInfo.getHongkongEndorsementTypeItem1Index(),
                    historyInfo.getHongkongEndorsementTypeItem2Index());
            tvHongkongEndorsementType.setText(currentHongkongAndMacaoEndorsementTypeInfos.get(historyInfo
                    .getHongkongEndorsementTypeItem1Index()).getName() + " " +
                    currentHongkongEndorsementInfos.get(historyInfo.getHongkongEndorsementTypeItem1Index
                            ()).get(historyInfo.getHongkongEndorsementTypeItem2Index()).getText());
            wlxgqzyxcs = currentHongkongEndorsementInfos.get(historyInfo.getHongkongEndorsementTypeItem1Index
                    ()).get(historyInfo.getHongkongEndorsementTypeItem2Index()).getTimeCode();
            wlxgqzyxq = currentHongkongEndorsementInfos.get(historyInfo.getHongkongEndorsementTypeItem1Index
                    ()).get(historyInfo.getHongkongEndorsementTypeItem2Index()).getUnitNum();
            wlxgqzyxqdw = currentHongkongEndorsementInfos.get(historyInfo.getHongkongEndorsementTypeItem1Index
                    ()).get(historyInfo.getHongkongEndorsementTypeItem2Index()).getUnit();
            wlxgqzzl = currentHongkongAndMacaoEndorsementTypeInfos.get(historyInfo
                    .getHongkongEndorsementTypeItem1Index()).getCode();
        } else {
            tvHongkongEndorsementType.setText(context.getString(R.string.plese_choose_hongkong_endorsement_type));

            wlxgqzyxcs = "";
            wlxgqzyxq = "";
            wlxgqzyxqdw = "";
            wlxgqzzl = "";
        }

        // The Macao picker gets the same filtered type list as Hong Kong, paired with its own
        // filtered detail groups.
        macaoEndorsementTypePicker.setPicker(currentHongkongAndMacaoEndorsementTypeInfos, currentMacaoEndorsementInfos);

        if (historyInfo.getMacaoEndorsementTypeItem1Index() != -1 && historyInfo
                .getMacaoEndorsementTypeItem2Index() != -1) {
            macaoEndorsementTypePicker.setSelectOptions(historyInfo.getMacaoEndorsementTypeItem1Index(), historyInfo.getMacaoEndorsementTypeItem2Index());
            tvMacaoEndorsementType.setText
                    (currentHongkongAndMacaoEndorsementTypeInfos.get(historyInfo
                            .getMacaoEndorsementTypeItem1Index()).getName() + " " +
                            currentMacaoEndorsementInfos.get(historyInfo
                                    .getMacaoEndorsementTypeItem1Index()).get(historyInfo
                                    .getMacaoEndorsementTypeItem2Index()).getText());
            wlamqzyxcs = currentMacaoEndorsementInfos.get(historyInfo
                    .getMacaoEndorsementTypeItem1Index()).get(historyInfo
                    .getMacaoEndorsementTypeItem2Index()).getTimeCode();
            wlamqzyxq = currentMacaoEndorsementInfos.get(historyInfo
                    .getMacaoEndorsementTypeItem1Index()).get(historyInfo
                    .getMacaoEndorsementTypeItem2Index()).getUnitNum();
            wlamqzyxqdw = currentMacaoEndorsementInfos.get(historyInfo
                    .getMacaoEndorsementTypeItem1Index()).get(historyInfo
                    .getMacaoEndorsementTypeItem2Index()).getUnit();
            wlamqzzl = currentHongkongAndMacaoEndorsementTypeInfos.get(historyInfo
                    .getMacaoEndorsementTypeItem1Index()).getCode();
        } else {
            tvMacaoEndorsementType.setText(
                    context.getString(R.string.plese_choose_macao_endorsement_type));

            wlamqzyxcs = "";
            wlamqzyxq = "";
            wlamqzyxqdw = "";
            wlamqzzl = "";
        }

        // The Taiwan boxes and the Taiwan permit type are restored the same way as the Hong
        // Kong–Macao ones.
        checkboxTaiwanPassport.setChecked(historyInfo.getIscheckTaiwanPassport());
        checkboxTaiwanEndorsement.setChecked(historyInfo.getIscheckTaiwanEndorsement());

        taiwanPermitTypePicker.setSelectOptions(historyInfo.getTaiwanPermitTypeIndex());
        tvTaiwanPermitType.setText(permitTypes2.get(historyInfo.getTaiwanPermitTypeIndex()));

        if (historyInfo.getTaiwanPermitTypeIndex() == 0) {
            twtxzbzlb = TYPE_1;
            llOldTaiwanPassportData.setVisibility(View.GONE);
            oldTaiwanPassportShow = false;
        } else {
            llOldTaiwanPassportData.setVisibility(View.VISIBLE);
            oldTaiwanPassportShow = true;
            editOldTaiwanPassportNum.setText(historyInfo.getOldTaiwanPassportNum());
            wltwtxzyxq = historyInfo.getOldTaiwanPassportDate();
            tvOldTaiwanPassportDate.setText(wltwtxzyxq);
            tvOldTaiwanPassportDate.setTextColor(ContextCompat.getColor(context, R.color.black));

        }

        if (historyInfo.getTaiwanPermitTypeIndex() == 1) {//补发
            twtxzbzlb = TYPE_10;
        }

        if (historyInfo.getTaiwanPermitTypeIndex() == 2) {//换发
            twtxzbzlb = TYPE_9;
        }

        if (historyInfo.getTaiwanPermitTypeIndex() == 3) {//失效重新申领
            twtxzbzlb = TYPE_2;
        }

        // The filtered Taiwan lists set by changeSelectData above are used, so the saved positions
        // are read against the same domicile filter.
        taiwanEndorsementTypePicker.setPicker(currentTaiwanEndorsementTypeInfos, currentTaiwanEndorsementInfos);
        if (historyInfo.getTaiwanEndorsementTypetItem1Index() != -1 && historyInfo
                .getTaiwanEndorsementTypetItem2Index() != -1) {
            taiwanEndorsementTypePicker.setSelectOptions(historyInfo.getTaiwanEndorsementTypetItem1Index(),
                    historyInfo.getTaiwanEndorsementTypetItem2Index());
            tvTaiwanEndorsementType.setText(
                    currentTaiwanEndorsementTypeInfos.get(historyInfo.getTaiwanEndorsementTypetItem1Index()).getName() + " " +
                            currentTaiwanEndorsementInfos.get(historyInfo.getTaiwanEndorsementTypetItem1Index()).get
                                    (historyInfo.getTaiwanEndorsementTypetItem2Index()).getText());
            twtxzqzyxq = currentTaiwanEndorsementInfos.get(historyInfo.getTaiwanEndorsementTypetItem1Index()).get
                    (historyInfo.getTaiwanEndorsementTypetItem2Index()).getUnitNum();
            twtxzqzyxqdw = currentTaiwanEndorsementInfos.get(historyInfo.getTaiwanEndorsementTypetItem1Index()).get
                    (historyInfo.getTaiwanEndorsementTypetItem2Index()).getUnit();
            twtxzqzyxcs = currentTaiwanEndorsementInfos.get(historyInfo.getTaiwanEndorsementTypetItem1Index()).get
                    (historyInfo.getTaiwanEndorsementTypetItem2Index()).getTimeCode();
            twtxzqzzl = currentTaiwanEndorsementTypeInfos.get(historyInfo.getTaiwanEndorsementTypetItem1Index()).getCode();
        }


    }


    /**
     * Snapshots the form into a new entity with id 1, the row initParam reads back. It stores
     * positions and raw texts rather than codes, including the text of the date views, which holds
     * the prompt string while no date has been picked.
     */
    public OrderNotDoneHistoryInfo getHistoryInfo() {
        OrderNotDoneHistoryInfo orderNotDoneHistoryInfo = new OrderNotDoneHistoryInfo();
        orderNotDoneHistoryInfo.setId(1L);
        orderNotDoneHistoryInfo.setIdNum(editIdNum.getText().toString().trim());
        orderNotDoneHistoryInfo.setPhoneNum(editPhoneNum.getText().toString().trim());
        orderNotDoneHistoryInfo.setSurname(editSurname.getText().toString().trim());
        orderNotDoneHistoryInfo.setName(editName.getText().toString().trim());
        orderNotDoneHistoryInfo.setBornPlaceIndex(bornPlaceIndex);
        orderNotDoneHistoryInfo.setNationIndex(nationIndex);
        orderNotDoneHistoryInfo.setOccupationIndex(occupationIndex);
        orderNotDoneHistoryInfo.setUrgencyPersonName(editUrgencyPersonName.getText().toString().trim());
        orderNotDoneHistoryInfo.setUrgencyPersonNum(editUrgencyPersonNum.getText().toString().trim());
        orderNotDoneHistoryInfo.setRegisterAddressItem1Index(registerAddressItem1Index);
        orderNotDoneHistoryInfo.setRegisterAddressItem2Index(registerAddressItem2Index);
        orderNotDoneHistoryInfo.setRegisterAddressItem3Index(registerAddressItem3Index);
        // Both live-permit and identity box states are saved, but initDataByHistory decides
        // between the two from the live-permit flag alone.
        orderNotDoneHistoryInfo.setIscheckLivePermit(checkboxLivePermit.isChecked());
        orderNotDoneHistoryInfo.setIscheckIdentityType(checkboxIdentityType.isChecked());
        orderNotDoneHistoryInfo.setLivePermitNum(editLivePermitNum.getText().toString().trim());
        orderNotDoneHistoryInfo.setLivePermitTerm(tvLivePermitTerm.getText().toString().trim());
        orderNotDoneHistoryInfo.setIdentityTypeIndex(identityTypeIndex);
        orderNotDoneHistoryInfo.setIscheckCommonPassport(checkboxCommonPassport.isChecked());
        orderNotDoneHistoryInfo.setCommonPassportPermitTypecIndex(commonPassportPermitTypeIndex);
        orderNotDoneHistoryInfo.setCountryTypeIndex(countryTypeIndex);
        orderNotDoneHistoryInfo.setExitAndEntryReasonIndex(exitAndEntryReasonIndex);
        orderNotDoneHistoryInfo.setOldPassportPermitNum(editOldPassportPermitNum.getText().toString().trim());
        orderNotDoneHistoryInfo.setOldPassportPermitDate(tvOldPassportPermitDate.getText().toString().trim());

        orderNotDoneHistoryInfo.setIscheckHkMacaoPassport(checkboxHkMacaoPassport.isChecked());
        orderNotDoneHistoryInfo.setIscheckHongkongEndorsement(checkboxHongkongEndorsement.isChecked());
        orderNotDoneHistoryInfo.setIscheckMacaoEndorsement(checkboxMacaoEndorsement.isChecked());
        orderNotDoneHistoryInfo.setHkMacPermitTypeIndex(hkMacPermitTypeIndex);
        orderNotDoneHistoryInfo.setOldHongkongMacaoPassportNum(editOldHongkongMacaoPassportNum.getText().toString().trim());
        orderNotDoneHistoryInfo.setOldHongkongMacaoPassportDate(tvOldHongkongMacaoPassportDate.getText().toString().trim());
        orderNotDoneHistoryInfo.setHongkongEndorsementTypeItem1Index(hongkongEndorsementTypeItem1Index);
        orderNotDoneHistoryInfo.setHongkongEndorsementTypeItem2Index(hongkongEndorsementTypeItem2Index);
        orderNotDoneHistoryInfo.setMacaoEndorsementTypeItem1Index(macaoEndorsementTypeItem1Index);
        orderNotDoneHistoryInfo.setMacaoEndorsementTypeItem2Index(macaoEndorsementTypeItem2Index);

        orderNotDoneHistoryInfo.setIscheckTaiwanPassport(checkboxTaiwanPassport.isChecked());
        orderNotDoneHistoryInfo.setIscheckTaiwanEndorsement(checkboxTaiwanEndorsement.isChecked());
        orderNotDoneHistoryInfo.setTaiwanPermitTypeIndex(taiwanPermitTypeIndex);
        orderNotDoneHistoryInfo.setOldTaiwanPassportNum(editOldTaiwanPassportNum.getText().toString().trim());
        orderNotDoneHistoryInfo.setOldTaiwanPassportDate(tvOldTaiwanPassportDate.getText().toString().trim());
        orderNotDoneHistoryInfo.setTaiwanEndorsementTypetItem1Index(taiwanEndorsementTypetItem1Index);
        orderNotDoneHistoryInfo.setTaiwanEndorsementTypetItem2Index(taiwanEndorsementTypetItem2Index);


        return orderNotDoneHistoryInfo;
    }


    /**
     * Tells whether the form differs from where it started: the blank defaults when no draft was
     * restored, or the restored draft otherwise. The Log calls only record which path returned.
     */
    public boolean isChanged() {

        // With no draft, the form counts as unchanged only if every field still holds its initial
        // value. That includes all six services checked, permit indices 0, endorsement indices -1,
        // and the date prompts.
        if (historyInfo == null) {

            if (TextUtils.isEmpty(editIdNum.getText().toString().trim()) && TextUtils.isEmpty(editPhoneNum
                            .getText().toString().trim()) && TextUtils.isEmpty(editSurname.getText().toString().trim
                            ()) && TextUtils.isEmpty(editName.getText().toString().trim()) && bornPlaceIndex == -1
                    && nationIndex == -1 && occupationIndex == -1 && TextUtils.isEmpty(editUrgencyPersonName
                            .getText().toString().trim()) && TextUtils.isEmpty(editUrgencyPersonNum.getText()
                            .toString().trim()) && registerAddressItem1Index == -1 && registerAddressItem2Index ==
                    -1 && registerAddressItem3Index == -1 && checkboxCommonPassport.isChecked() &&
                    commonPassportPermitTypeIndex == 0 && countryTypeIndex == -1 && exitAndEntryReasonIndex == -1
                    && TextUtils.isEmpty(editOldPassportPermitNum.getText().toString().trim()) &&
                    tvOldPassportPermitDate.getText().toString().trim().equals(context.getString(R.string
                            .old_passport_date)) && checkboxHkMacaoPassport.isChecked() && checkboxHongkongEndorsement
                    .isChecked() && checkboxMacaoEndorsement.isChecked() && hkMacPermitTypeIndex == 0 &&
                    hongkongEndorsementTypeItem1Index == -1 && hongkongEndorsementTypeItem2Index == -1 &&
                    macaoEndorsementTypeItem1Index == -1 && macaoEndorsementTypeItem2Index == -1 &&
                    TextUtils.isEmpty(editOldHongkongMacaoPassportNum.getText().toString().trim()) &&
                    tvOldHongkongMacaoPassportDate.getText().toString().trim().equals(context.getString(R
                            .string.old_hongkong_macao_passport_date)) && checkboxTaiwanPassport.isChecked() &&
                    checkboxTaiwanEndorsement.isChecked() && taiwanPermitTypeIndex == 0 && taiwanEndorsementTypetItem1Index
                    == -1 && taiwanEndorsementTypetItem2Index == -1 && TextUtils
                    .isEmpty(editOldTaiwanPassportNum.getText().toString().trim()) && tvOldTaiwanPassportDate
                    .getText().toString().trim().equals(context.getString(R.string
                            .old_taiwan_passport_date))) {

                Log.e("return", "2");
                return false;

            }

            Log.e("return", "1");
            return true;

        } else {

            // Both sides are OrderNotDoneHistoryInfo objects serialised by Gson, so equal strings
            // mean every serialised field matches, the id included. Any saved field changed after
            // the restore shows up as a difference.
            if (new Gson().toJson(historyInfo).equals(new Gson().toJson(getHistoryInfo()))) {

                Log.e("return", "3");
                return false;

            }

            Log.e("return", "4");
            return true;

        }
    }

    /**
     * 获取身份类别
     *
     * @return
     */
    private ArrayList<IdentityTypeInfo> getIdentityTypeInfos(int registerType) {
        // Builds a fresh list from IdentityTypeUtils. Domicile 12 gets the adult list at age 16 or
        // over; domicile 13 gets the adult list without civil-servant entries; under 16, both get
        // the minor list. Any other domicile type, 10 and -1 included, gets an empty list. For
        // example, type 13 at age 15 gives the minor list.
        ArrayList<IdentityTypeInfo> data = new ArrayList<>();
        switch (registerType) {
            case 12:
                if (age >= 16) {
                    data.addAll(IdentityTypeUtils.getOtherAdult(context));
                } else {
                    data.addAll(IdentityTypeUtils.getOtherMinor(context));
                }
                break;
            case 13:
                if (age >= 16) {
                    data.addAll(IdentityTypeUtils.getOtherAdultWithOutCivilServant(context));
                } else {
                    data.addAll(IdentityTypeUtils.getOtherMinor(context));
                }
                break;
        }
        return data;
    }

    /**
     * 共用选择器
     *
     * @param registerType 户口所在地类型（10武汉市 12湖北省非武汉市 13其他地区 默认-1）
     * @param age          年龄
     * @param hasPermit    是否有居住证
     * @param identityType 身份类别
     * @param setDef       是否重置签注选择
     */
    private void changeSelectData(int registerType, int age, boolean hasPermit, int identityType, boolean setDef) {
        // Does nothing until both a domicile type and an age are known, which leaves the earlier
        // filtered lists in place.
        if (registerType == -1 || age == -1) {
            return;
        }

        // The identityType field, which the Next checks and getStep2Data use, gets the passed code
        // only while the identity row's own visibility is VISIBLE, and 0 otherwise. The filter
        // below receives the parameter as passed.
        if (llIdentityType.getVisibility() == View.VISIBLE) {
            this.identityType = identityType;
        } else {
            this.identityType = 0;
        }

        Map<String, Object> map;
        // The filter copies the full lists, so the originals stay intact for the next call. It
        // needs hongkongEndorsementInfos and macaoEndorsementInfos, which the Handler builds, so
        // it has to run after the Handler.
        map = getHongkongAndMacaoEndorsementItem(hongkongAndMacaoEndorsementTypeInfos, hongkongEndorsementInfos, macaoEndorsementInfos, registerType, age, hasPermit, identityType);
        currentHongkongAndMacaoEndorsementTypeInfos = (ArrayList) map.get("item1");
        currentHongkongEndorsementInfos = (ArrayList) map.get("item2");
        currentMacaoEndorsementInfos = (ArrayList) map.get("item3");

        // Taiwan filtering ignores age, live permit and identity; it depends only on the domicile
        // type.
        map = getTaiwanEndorsementTypeInfos(taiwanEndorsementTypeInfos, taiwanEndorsementInfos, registerType);
        currentTaiwanEndorsementTypeInfos = (ArrayList) map.get("item1");
        currentTaiwanEndorsementInfos = (ArrayList) map.get("item2");

        // setDef true clears every endorsement choice. Callers pass true when the domicile, the
        // age, the live-permit box or the identity type changes, and false when they only refresh
        // the lists before a picker opens or during a draft restore.
        if (setDef) {
            setDefShow(registerType);
        }
    }

    /**
     * 设置默认界面的提示
     *
     * @param registerType
     */
    private void setDefShow(int registerType) {

        // Resets all three endorsements together: texts back to prompts, codes to empty and
        // positions to -1. This stops a code chosen under an earlier filter from being sent or
        // restored against a different list.
        tvHongkongEndorsementType.setText(context.getString(R.string.plese_choose_hongkong_endorsement_type));
        wlxgqzyxcs = "";
        wlxgqzyxq = "";
        wlxgqzyxqdw = "";
        wlxgqzzl = "";

        tvMacaoEndorsementType.setText(context.getString(R.string.plese_choose_macao_endorsement_type));
        wlamqzyxcs = "";
        wlamqzyxq = "";
        wlamqzyxqdw = "";
        wlamqzzl = "";

        hongkongEndorsementTypeItem1Index = -1;
        hongkongEndorsementTypeItem2Index = -1;
        macaoEndorsementTypeItem1Index = -1;
        macaoEndorsementTypeItem2Index = -1;


        tvTaiwanEndorsementType.setText(context.getString(R.string.plese_choose_taiwan_endorsement_type));
        twtxzqzyxq = "";
        twtxzqzyxqdw = "";
        twtxzqzyxcs = "";
        twtxzqzzl = "";

        taiwanEndorsementTypetItem1Index = -1;
        taiwanEndorsementTypetItem2Index = -1;


    }


    /**
     * 根据条件修改相关证件信息
     *
     * @param item1        信息
     * @param item2        信息
     * @param item3        信息
     * @param registerType 户口所在地类型（10武汉市 12湖北省非武汉市 13其他地区 默认-1）
     * @param age          年龄
     * @param hasPermit    是否有居住证
     * @param identityType 身份类别
     */
    private Map<String, Object> getHongkongAndMacaoEndorsementItem(ArrayList<HongkongAndMacaoEndorsementTypeInfo> item1, ArrayList<ArrayList<HongkongEndorsementInfo>> item2, ArrayList<ArrayList<MacaoEndorsementInfo>> item3, int registerType, int age, boolean hasPermit, int identityType) {
        // Works on shallow copies of the three parallel lists and removes the same positions from
        // each, so type i still pairs with detail group i. It also sets the visibility of the Hong
        // Kong–Macao section as a side effect. Domicile 10, and types 12 or 13 with a live permit,
        // show everything unfiltered. An identity code not listed below leaves the lists full and
        // the visibility as it was.
        Map<String, Object> map = new HashMap<>();
        ArrayList<HongkongAndMacaoEndorsementTypeInfo> data1 = new ArrayList<>();
        data1.addAll(item1);
        ArrayList<ArrayList<HongkongEndorsementInfo>> data2 = new ArrayList<>();
        data2.addAll(item2);
        ArrayList<ArrayList<MacaoEndorsementInfo>> data3 = new ArrayList<>();
        data3.addAll(item3);
        switch (registerType) {
            case 10:
                llHongkongMacao.setVisibility(View.VISIBLE);
                break;
            case 12:
            case 13:
                if (age >= 16) {
                    if (hasPermit) {
                        llHongkongMacao.setVisibility(View.VISIBLE);
                    } else {
                        switch (identityType) {
                            // For identity 6 to 9, removing position 1 and then position 2 three
                            // times drops original entries 1, 3, 4 and 5, because each removal
                            // shifts later entries left. Starting from 0,1,2,3,4,5,6 the list
                            // becomes 0,2,3,4,5,6, then 0,2,4,5,6, then 0,2,5,6, then 0,2,6. At
                            // least six entries are needed.
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                llHongkongMacao.setVisibility(View.VISIBLE);
                                data1.remove(1);
                                data2.remove(1);
                                data3.remove(1);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                break;
                            // Identity 10 gets the same removals as 6 to 9, keeping original
                            // entries 0 and 2 and everything from 6 on.
                            case 10:
                                llHongkongMacao.setVisibility(View.VISIBLE);
                                data1.remove(1);
                                data2.remove(1);
                                data3.remove(1);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                break;
                            // This starts like identity 6 to 9, reaching 0,2,5,6 and so on; two
                            // more removals at position 1 then drop originals 2 and 5. That leaves
                            // original entry 0 and the entries from 6 on; six entries are needed.
                            case 15:
                                llHongkongMacao.setVisibility(View.VISIBLE);
                                data1.remove(1);
                                data2.remove(1);
                                data3.remove(1);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(1);
                                data2.remove(1);
                                data3.remove(1);
                                data1.remove(1);
                                data2.remove(1);
                                data3.remove(1);
                                break;
                            // Identity 16 hides the whole section without trimming the lists, so
                            // getStep2Data then sends no Hong Kong or Macao fields.
                            case 16:
                                llHongkongMacao.setVisibility(View.GONE);
                                break;
                            // Removing position 3 three times drops originals 3, 4 and 5, keeping
                            // 0, 1, 2 and everything from 6 on; six entries are needed.
                            case 17:
                                llHongkongMacao.setVisibility(View.VISIBLE);
                                data1.remove(3);
                                data2.remove(3);
                                data3.remove(3);
                                data1.remove(3);
                                data2.remove(3);
                                data3.remove(3);
                                data1.remove(3);
                                data2.remove(3);
                                data3.remove(3);
                                break;
                            // Like identity 6 to 9 plus one more removal at position 1, which
                            // drops original 2 and leaves original entry 0 and the entries from 6
                            // on.
                            case 19:
                                llHongkongMacao.setVisibility(View.VISIBLE);
                                data1.remove(1);
                                data2.remove(1);
                                data3.remove(1);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(1);
                                data2.remove(1);
                                data3.remove(1);
                                break;
                        }
                    }
                } else if ((age < 16 && age != -1)) {
                    // Minors with a live permit see the full lists. Without one, identity 11 to 14
                    // hides the section and 18 trims it; other codes leave it unchanged.
                    if (hasPermit) {
                        llHongkongMacao.setVisibility(View.VISIBLE);
                    } else {
                        switch (identityType) {
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                llHongkongMacao.setVisibility(View.GONE);
                                break;
                            // Four removals at position 2 drop originals 2 to 5, keeping 0, 1 and
                            // everything from 6 on; six entries are needed.
                            case 18:
                                llHongkongMacao.setVisibility(View.VISIBLE);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                data1.remove(2);
                                data2.remove(2);
                                data3.remove(2);
                                break;
                        }
                    }
                }
                break;
        }
        // The caller reads these keys back with raw ArrayList casts, so the key names and the
        // element types must match the current fields they are assigned to.
        map.put("item1", data1);
        map.put("item2", data2);
        map.put("item3", data3);
        return map;
    }

    /**
     * Filters by domicile type only. For 12 and 13, position 5 goes first and then position 4,
     * which drops originals 4 and 5 and needs at least six entries; every other type loses only
     * original 4. Removing the higher position first keeps the lower index pointing at the
     * original entry.
     */
    private Map<String, Object> getTaiwanEndorsementTypeInfos(ArrayList<TaiwanEndorsementTypeInfo> item1, ArrayList<ArrayList<TaiwanEndorsementInfo>> item2, int registerType) {
        Map<String, Object> map = new HashMap<>();
        ArrayList<TaiwanEndorsementTypeInfo> data1 = new ArrayList<>();
        data1.addAll(item1);
        ArrayList<ArrayList<TaiwanEndorsementInfo>> data2 = new ArrayList<>();
        data2.addAll(item2);
        switch (registerType) {
            case 12:
                data1.remove(5);
                data2.remove(5);
                break;
            case 13:
                data1.remove(5);
                data2.remove(5);
                break;
        }
        data1.remove(4);
        data2.remove(4);
        map.put("item1", data1);
        map.put("item2", data2);
        return map;
    }

}
