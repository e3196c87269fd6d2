/*
 * Collects and checks the second page of a foreigner appointment form: passport details, an
 * optional old document number, and either visa or residence permit details. The host builds it
 * with a listener and then calls setShowState with W1, W2 or W3. That choice sets which rows are
 * visible, and the stored permitType later picks the checks run by the Next button and the keys
 * written by getStep2Data, so setShowState must run before either. Each selectable row opens a
 * picker built on first tap; its callback writes the chosen text into the row and records the list
 * index. When every check passes, the listener gets FOREIGNER_ORDER_STEP2, and getStep2Data and
 * getShowData2 then read the same row texts and indices.
 */
package com.meltavan.immigrationwh.function.foreigner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerSelectDataInfo;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerOrderActivity;
import com.meltavan.immigrationwh.function.home.widget.ItemVithTtfAndText;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.AutoCaseTransformationMethod;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.ForeignerOrderDataUtils;
import com.meltavan.immigrationwh.tools.utils.RollSelectorUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 填写外国人预约信息步骤2
 *
 */

public class ForeignerOrderStep2 extends LinearLayout  implements View.OnClickListener{
    //步骤2完成时回调的标识
    public static final int FOREIGNER_ORDER_STEP2 = 21;
    /**
     * Set only by the listener constructor. The two framework constructors leave it null and skip
     * inflation, so only the three-argument constructor gives a working page.
     */
    private Context context;
    /**
     * Called with FOREIGNER_ORDER_STEP2 and a null payload, and only when the Next button passes
     * every check for the current mode.
     */
    private OnViewClickBackListener mListener;
    //护照相关
    private ItemVithTtfAndText itemPassportType;
    private EditTextWithDel editPassportNO;
    private ItemVithTtfAndText itemValidUntil;
    //原有效证件相关
    private ItemVithTtfAndText itemTitleValidPassportType;
    /**
     * Visible only in W3 mode. The old number inside it is checked and submitted only then.
     */
    private LinearLayout llOldPassportNO;
    private EditTextWithDel editOldPassprtNO;

    //签证相关
    private ItemVithTtfAndText itemVisaType;
    private ItemVithTtfAndText itemResidenceGrounds;
    private TextView tvVisaNo;
    /**
     * Visible in all three modes. tvVisaNo relabels it as either a visa number or a residence
     * permit number.
     */
    private LinearLayout llVisaNo;
    private EditTextWithDel editVisaNO;
    private ItemVithTtfAndText itemVisaUntil;
    private ItemVithTtfAndText itemVisaEntryDate;
    private ItemVithTtfAndText itemVisaPermittedDateOfStay;
    private ItemVithTtfAndText itemEntryValidUntil;


    /**
     * Every picker stays null until its row is first tapped. onClick calls the matching pop method
     * only while the field is null, so each picker is built once and reused.
     */
    private OptionsPickerView passportTypePickerView;
    private TimePickerView passportValidUntilPickerView;
    private OptionsPickerView visaTypePickerView;
    private OptionsPickerView resodenceGroundsPickerView;
    private TimePickerView visaValidUntilPickerView;
    private TimePickerView entryDatePickerView;
    private TimePickerView permittedDateOfStayPickerView;
    private TimePickerView entryValidUntilPickerView;

    /**
     * Filled by initData. The current* indices below point into these lists, and getStep2Data
     * reads the submit names at those positions.
     */
    private ArrayList<ForeignerSelectDataInfo> passportTypes = new ArrayList<>();
    private ArrayList<ForeignerSelectDataInfo> visaTypes = new ArrayList<>();
    private ArrayList<ForeignerSelectDataInfo> resodenceGrounds = new ArrayList<>();
    /**
     * The passport index is set to 2 in initData. The visa-type and residence indices start at 0
     * and change only through picker callbacks.
     */
    private int currentPassportTypeIndex = 0;
    private int currentVisaType = 0;
    private int currentResodenceGroundsIndex = 0;

    //首次入境
    private boolean isX1 = false;
    //签证类型
    private String permitType;

    public ForeignerOrderStep2(Context context) {
        super(context);
    }

    public ForeignerOrderStep2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order matters: initView must inflate the layout and look up the rows before initData writes
     * the default passport type and sets up the edit fields.
     */
    public ForeignerOrderStep2(Context context, OnViewClickBackListener listener) {
        super(context);
        this.context = context;
        this.mListener = listener;
        initView();
        initData();
    }

    private void initView(){
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below resolve against them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.foreigner_order_step2,this);
        itemPassportType = (ItemVithTtfAndText)findViewById(R.id.itemPassportType);
        editPassportNO = (EditTextWithDel)findViewById(R.id.editPassportNO);
        itemValidUntil = (ItemVithTtfAndText)findViewById(R.id.itemValidUntil);

        llOldPassportNO = (LinearLayout)findViewById(R.id.llOldPassportNO);
        editOldPassprtNO = (EditTextWithDel)findViewById(R.id.editOldPassportNO);

        itemVisaType = (ItemVithTtfAndText)findViewById(R.id.itemVisaType);
        itemResidenceGrounds = (ItemVithTtfAndText)findViewById(R.id.itemResidenceGrounds);
        llVisaNo = (LinearLayout)findViewById(R.id.llVisaNo);
        editVisaNO = (EditTextWithDel)findViewById(R.id.editVisaNO);
        itemTitleValidPassportType = (ItemVithTtfAndText)findViewById(R.id.itemTitleValidPassportType);
        itemVisaUntil = (ItemVithTtfAndText)findViewById(R.id.itemVisaUntil);
        itemVisaEntryDate = (ItemVithTtfAndText)findViewById(R.id.itemVisaEntryDate);
        itemVisaPermittedDateOfStay = (ItemVithTtfAndText)findViewById(R.id.itemVisaPermittedDateOfStay);
        itemEntryValidUntil = (ItemVithTtfAndText)findViewById(R.id.itemEntryValidUntil);
        tvVisaNo = (TextView)findViewById(R.id.tvVisaNo);

        // All eight selectable rows share this class's onClick, which routes by view id.
        itemPassportType.setOnClickListener(this);
        itemValidUntil.setOnClickListener(this);
        itemVisaType.setOnClickListener(this);
        itemResidenceGrounds.setOnClickListener(this);
        itemVisaUntil.setOnClickListener(this);
        itemVisaEntryDate.setOnClickListener(this);
        itemVisaPermittedDateOfStay.setOnClickListener(this);
        itemEntryValidUntil.setOnClickListener(this);

        ((TextView)findViewById(R.id.iconVisaNO)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView)findViewById(R.id.iconPassortNONotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView)findViewById(R.id.iconOldPassortNONotNull)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        // The Next button runs validation. A click on the root layout only hides the keyboard.
        findViewById(R.id.btnStep2Next).setOnClickListener(this);
        findViewById(R.id.llStep2).setOnClickListener(this);
    }
    private void initData(){
        passportTypes = ForeignerOrderDataUtils.getInstance(context).getPassportType();
        visaTypes = ForeignerOrderDataUtils.getInstance(context).getCurrentCertificate();
        // The residence list then loses its entry at position 1, so it needs at least two entries.
        // Later items shift down by one, so picker row 1 and currentResodenceGroundsIndex 1 refer
        // to what was entry 2.
        resodenceGrounds = ForeignerOrderDataUtils.getInstance(context).getResidenceGrounds();
        //去掉第二个居留事由
        resodenceGrounds.remove(1);

        //英文字母设置自动大写
        editPassportNO.setTransformationMethod(new AutoCaseTransformationMethod());
        // A TransformationMethod changes only how text is displayed, not the stored text. That is
        // why getStep2Data upper-cases the number fields itself.
        editOldPassprtNO.setTransformationMethod(new AutoCaseTransformationMethod());
        editVisaNO.setTransformationMethod(new AutoCaseTransformationMethod());

        //默认选中第三个证件类型
        currentPassportTypeIndex = 2;
        // Needs at least three passport types. Setting the label along with the index means the
        // Next check on this row passes without the picker ever being opened, and getStep2Data
        // then submits entry 2.
        itemPassportType.setRightText(passportTypes.get(2).getName());
    }

    /**
     * 根据签证类型的代码切换
     */
    public void setShowState(String code){
        //记录下签证类型
        this.permitType = code;
        //签证
        if(code.equals("W1")){
            // W1 shows every visa row except validity-until and hides the old-document block. A
            // code other than W1, W2 or W3 matches no branch, so the rows stay as they were while
            // permitType still stores the code.
            itemVisaType.setVisibility(View.VISIBLE);
            itemResidenceGrounds.setVisibility(View.VISIBLE);
            llVisaNo.setVisibility(View.VISIBLE);
            itemVisaEntryDate.setVisibility(View.VISIBLE);
            itemEntryValidUntil.setVisibility(View.VISIBLE);
            itemVisaPermittedDateOfStay.setVisibility(View.VISIBLE);

            itemVisaUntil.setVisibility(View.GONE);
            llOldPassportNO.setVisibility(View.GONE);
            //修改标题
            itemTitleValidPassportType.setRightText(context.getString(R.string.foreigner_visa));

            itemResidenceGrounds.setItemText(context.getString(R.string.foreigner_residence_grounds));
            tvVisaNo.setText(context.getString(R.string.foreigner_visa_no));
        }
        //居留证件
        if(code.equals("W2")){
            // W2 and W3 show the same rows, except that W3 also shows the old document number.
            // Both hide visa type, permitted stay and entry valid-until, and those rows are
            // neither checked nor submitted in these modes.
            itemVisaType.setVisibility(View.GONE);
            itemResidenceGrounds.setVisibility(View.VISIBLE);
            llVisaNo.setVisibility(View.VISIBLE);
            itemVisaEntryDate.setVisibility(View.VISIBLE);

            itemEntryValidUntil.setVisibility(View.GONE);
            itemVisaUntil.setVisibility(View.VISIBLE);
            llOldPassportNO.setVisibility(View.GONE);
            //修改标题
            itemTitleValidPassportType.setRightText(context.getString(R.string.foreigner_visa));

            itemVisaPermittedDateOfStay.setVisibility(View.GONE);
            // The later of the two title writes in this branch wins, so the title shows the
            // residence certificate text.
            itemTitleValidPassportType.setRightText(context.getString(R.string.foreigner_residence_certificate));

            itemResidenceGrounds.setItemText(context.getString(R.string.foreigner_residence_grounds));
            tvVisaNo.setText(context.getString(R.string.foreigner_residence_permit_no));
        }
        //旧居留证件
        if(code.equals("W3")){
            itemVisaType.setVisibility(View.GONE);
            itemResidenceGrounds.setVisibility(View.VISIBLE);
            llVisaNo.setVisibility(View.VISIBLE);
            itemVisaEntryDate.setVisibility(View.VISIBLE);

            itemEntryValidUntil.setVisibility(View.GONE);
            itemVisaUntil.setVisibility(View.VISIBLE);
            llOldPassportNO.setVisibility(View.VISIBLE);
            //修改标题
            itemTitleValidPassportType.setRightText(context.getString(R.string.foreigner_visa));

            itemVisaPermittedDateOfStay.setVisibility(View.GONE);
            itemTitleValidPassportType.setRightText(context.getString(R.string.foreigner_residence_certificate));

            // W3 gives the residence grounds row a different label but keeps the same picker list.
            itemResidenceGrounds.setItemText(context.getString(R.string.foreigner_old_residence_grounds));
            tvVisaNo.setText(context.getString(R.string.foreigner_residence_permit_no));
        }
    }

    /**
     * Every click first hides the soft keyboard through the host. The context must therefore be a
     * ForeignerOrderActivity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        ((ForeignerOrderActivity)context).closeInput((ForeignerOrderActivity)context);
        switch (v.getId()){
            case R.id.llStep2:
                ((ForeignerOrderActivity)context).closeInput((ForeignerOrderActivity)context);
                break;
            case R.id.itemPassportType:
                // Each row follows the same pattern: build the picker on first use, then show the
                // stored instance.
                if (passportTypePickerView == null){
                    popPassportType();
                }
                passportTypePickerView.show();
                break;
            case R.id.itemValidUntil:
                if (passportValidUntilPickerView == null){
                    popPassportValidUntil();
                }
                passportValidUntilPickerView.show();
                break;
            case R.id.itemVisaType:
                if (visaTypePickerView == null){
                    popVisaType();
                }
                visaTypePickerView.show();
                break;
            case R.id.itemResidenceGrounds:
                if (resodenceGroundsPickerView == null){
                    popResodemceGrounds();
                }
                resodenceGroundsPickerView.show();
                break;
            case R.id.itemVisaUntil:
                if (visaValidUntilPickerView == null){
                    popvisaValidUntil();
                }
                visaValidUntilPickerView.show();
                break;
            case R.id.itemVisaEntryDate:
                if (entryDatePickerView == null){
                    popEntryDate();
                }
                entryDatePickerView.show();
                break;
            case R.id.itemVisaPermittedDateOfStay:
                if (permittedDateOfStayPickerView == null){
                    popPermittedDateOfStay();
                }
                permittedDateOfStayPickerView.show();
                break;
            case R.id.itemEntryValidUntil:
                if (entryValidUntilPickerView == null){
                    popEntryValidUntil();
                }
                entryValidUntilPickerView.show();
                break;
            case R.id.btnStep2Next:
                //数据验证
                if(TextUtils.isEmpty(itemPassportType.getRightText())){
                    // Checks run in a fixed order. The first empty field shows its toast and
                    // breaks out of the switch, so only one message appears and the listener is
                    // not called.
                    ToastUtils.showToast(context,context.getString(R.string.foreigner_need_passport_type));
                    break;
                }
                if(TextUtils.isEmpty(editPassportNO.getText().toString())){
                    ToastUtils.showToast(context,context.getString(R.string.foreigner_need_passport_no));
                    break;
                }
                if(TextUtils.isEmpty(itemValidUntil.getRightText())){
                    ToastUtils.showToast(context,context.getString(R.string.foreigner_need_valid_until));
                    break;
                }
                if(TextUtils.isEmpty(itemResidenceGrounds.getRightText())){
                    ToastUtils.showToast(context,context.getString(R.string.foreigner_need_residence_grounds));
                    break;
                }
                //签证
                if(permitType.equals("W1")){
                    // The mode-specific checks compare permitType, which is null until
                    // setShowState runs, and calling equals on null throws.
                    if(TextUtils.isEmpty(editVisaNO.getText().toString())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_no));
                        break;
                    }
                    if(TextUtils.isEmpty(itemVisaType.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_type));
                        break;
                    }
                    if(TextUtils.isEmpty(itemVisaEntryDate.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_entry_date));
                        break;
                    }
                    if(TextUtils.isEmpty(itemVisaPermittedDateOfStay.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_permitted_date_of_stay));
                        break;
                    }
                    if(TextUtils.isEmpty(itemEntryValidUntil.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_entry_valid_until));
                        break;
                    }
                }
                //居留证
                if(permitType.equals("W2")){
                    if(TextUtils.isEmpty(editVisaNO.getText().toString())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_residence_permit_no));
                        break;
                    }
                    if(TextUtils.isEmpty(itemVisaUntil.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_until));
                        break;
                    }
                    if(TextUtils.isEmpty(itemVisaEntryDate.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_entry_date));
                        break;
                    }
                }
                //旧居住证
                if(permitType.equals("W3")){
                    if(TextUtils.isEmpty(editVisaNO.getText().toString())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_residence_permit_no));
                        break;
                    }
                    if(TextUtils.isEmpty(itemVisaUntil.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_until));
                        break;
                    }
                    if(TextUtils.isEmpty(itemVisaEntryDate.getRightText())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_visa_entry_date));
                        break;
                    }
                    // Only this field is trimmed, so an old number made only of spaces counts as
                    // empty. The other edit checks test the raw text.
                    if(TextUtils.isEmpty(editOldPassprtNO.getText().toString().trim())){
                        ToastUtils.showToast(context,context.getString(R.string.foreigner_need_old_passport_no));
                        break;
                    }
                }
                // Reached only when all checks for the current mode pass. No data travels with the
                // callback; it is read afterwards through getStep2Data.
                mListener.onViewClick(FOREIGNER_ORDER_STEP2,null);
                break;
        }
    }

    /**
     * options1 is the selected position in passportTypes. The label and the index are updated
     * together so the displayed and submitted values match. The other two option indices are
     * unused because the picker holds a single list.
     */
    private void popPassportType() {
        passportTypePickerView = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils.OptionPickerViewListener() {
            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                itemPassportType.setRightText(passportTypes.get(options1).getName());
                currentPassportTypeIndex = options1;
            }
        });
        passportTypePickerView.setPicker(passportTypes);
    }
    private void popPassportValidUntil() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        passportValidUntilPickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                itemValidUntil.setRightText(sdf.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("YY","MM","DD",null,null,null)
                .build();
        // The wheels start on today. This line runs only when the picker is created, because
        // onClick skips this method once the field is set.
        passportValidUntilPickerView.setDate(Calendar.getInstance());
    }
    private void popVisaType(){
        // Index 0 of visaTypes switches to X1 mode, where the permitted-stay and entry-valid-until
        // rows become read-only and follow the entry date. Any other index makes them pickers
        // again.
        visaTypePickerView = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils.OptionPickerViewListener() {
            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                itemVisaType.setRightText(visaTypes.get(options1).getName());
                currentVisaType = options1;
                //选中第一项时 停留期限与入境后有效期至不可选 按入境日期自动加30天
                if(options1 == 0){
                    //切换至X1
                    isX1 = true;
                    // setClickable(false) stops these rows from reaching onClick, so their pickers
                    // cannot override the derived dates. The arrow icon is hidden and the
                    // pressed-state background is replaced with plain white.
                    itemVisaPermittedDateOfStay.setClickable(false);
                    itemVisaPermittedDateOfStay.setRightIconSatate(false);
                    itemVisaPermittedDateOfStay.setBackgroundResource(R.color.white);

                    itemEntryValidUntil.setClickable(false);
                    itemEntryValidUntil.setRightIconSatate(false);
                    itemEntryValidUntil.setBackgroundResource(R.color.white);

                    // When no entry date has been picked, the text may be empty rather than null.
                    // Parsing then throws, the exception is printed, and the derived rows stay
                    // unchanged until popEntryDate's callback fills them.
                    if(itemVisaEntryDate.getRightText() != null){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = sdf.parse(itemVisaEntryDate.getRightText());
                            // The entry-date text uses the same yyyy-MM-dd pattern that
                            // popEntryDate writes. Both rows get the date 30 days later, so an
                            // entry on the 10th of a 31-day month gives the 9th of the next month.
                            itemVisaPermittedDateOfStay.setRightText(CommonUtils.getAfterDateByCustom(date,30));
                            itemEntryValidUntil.setRightText(CommonUtils.getAfterDateByCustom(date,30));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Choosing any other visa type leaves X1 mode, and both derived rows become
                    // selectable again.
                    isX1 = false;
                    // Text already in both rows is kept, so dates derived in X1 mode stay until
                    // the user picks new ones.
                    itemVisaPermittedDateOfStay.setClickable(true);
                    itemVisaPermittedDateOfStay.setRightIconSatate(true);
                    itemVisaPermittedDateOfStay.setBackgroundResource(R.drawable.common_item_selector);
                    itemEntryValidUntil.setClickable(true);
                    itemEntryValidUntil.setRightIconSatate(true);
                    itemEntryValidUntil.setBackgroundResource(R.drawable.common_item_selector);
                }
            }
        });
        visaTypePickerView.setPicker(visaTypes);
    }
    private void popResodemceGrounds(){
        resodenceGroundsPickerView = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils.OptionPickerViewListener() {
            @Override
            public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                // options1 indexes the shortened residence list, after initData removed position
                // 1.
                itemResidenceGrounds.setRightText(resodenceGrounds.get(options1).getName());
                currentResodenceGroundsIndex = options1;
            }
        });
        resodenceGroundsPickerView.setPicker(resodenceGrounds);
    }

    /**
     * Unlike the entry-date picker, this validity picker sets no date range.
     */
    private void popvisaValidUntil() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(visaValidUntilPickerView == null){
            visaValidUntilPickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    itemVisaUntil.setRightText(sdf.format(date));
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setLabel("YY","MM","DD",null,null,null)
                    .build();
        }
        visaValidUntilPickerView.setDate(Calendar.getInstance());
    }

    private void popEntryDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The wheels are bounded from the parsed lower-bound string up to the date that
        // CommonUtils.getCurrentDate returns, so entry dates after that cannot be picked.
        Calendar startdate = Calendar.getInstance();
        Calendar enddate = Calendar.getInstance();

        // SimpleDateFormat ignores the width of numeric fields when parsing, so the single-digit
        // month and day here still match yyyy-MM-dd.
        String dstr = new String("1900-1-1");
        try {
            startdate.setTime(sdf.parse(dstr));
            enddate.setTime(CommonUtils.getCurrentDate());
            if(entryDatePickerView == null){
                entryDatePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        itemVisaEntryDate.setRightText(sdf.format(date));

                        // In X1 mode each new entry date recomputes both derived rows, keeping
                        // them 30 days after the latest entry. Outside X1 those rows are left
                        // alone.
                        if(isX1){
                            itemVisaPermittedDateOfStay.setRightText(CommonUtils.getAfterDateByCustom(date,30));
                            itemEntryValidUntil.setRightText(CommonUtils.getAfterDateByCustom(date,30));
                        }
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setRangDate(startdate,enddate)
                        .setLabel("YY","MM","DD",null,null,null)
                        .build();
            }
            entryDatePickerView.setDate(Calendar.getInstance());
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void popPermittedDateOfStay() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(permittedDateOfStayPickerView == null){
            permittedDateOfStayPickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Picking a permitted stay also copies the same date into the
                    // entry-valid-until row. That row can still be changed through its own picker,
                    // but the next permitted-stay pick overwrites it again.
                    itemVisaPermittedDateOfStay.setRightText(sdf.format(date));
                    itemEntryValidUntil.setRightText(sdf.format(date));
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setLabel("YY","MM","DD",null,null,null)
                    .build();

        }
        permittedDateOfStayPickerView.setDate(Calendar.getInstance());
    }

    private void popEntryValidUntil() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(entryValidUntilPickerView == null){
            entryValidUntilPickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // This callback writes only its own row and never touches the permitted-stay
                    // value.
                    itemEntryValidUntil.setRightText(sdf.format(date));
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setLabel("YY","MM","DD",null,null,null)
                    .build();


        }
        entryValidUntilPickerView.setDate(Calendar.getInstance());
    }

    /**
     * 获取步骤2提交的数据
     */
    public Map<String,String> getStep2Data(){
        // Builds the submit map from the row texts and picker indices, adding keys only for the
        // rows shown in the current mode.
        Map<String,String> map = new HashMap<>();
        // currentPassportTypeIndex defaults to 2, so the third passport type is submitted when no
        // pick was made.
        map.put("passporttype",passportTypes.get(currentPassportTypeIndex).getSubmit_name());
        //护照号  提交要大写
        map.put("passportno",editPassportNO.getText().toString().toUpperCase());
        map.put("passport_validuntil",itemValidUntil.getRightText());
        //原签证类型
        //W1
        if(permitType.equals("W1")){
            // In W1, visalb comes from the picked visa type. W2 and W3 send the fixed visatype and
            // visalb pair instead.
            map.put("visatype","1");
            map.put("visalb",visaTypes.get(currentVisaType).getSubmit_name());
            map.put("residence_type",resodenceGrounds.get(currentResodenceGroundsIndex).getSubmit_name());
            //提交要大写
            map.put("visano",editVisaNO.getText().toString().toUpperCase());
            map.put("visa_rjsj",itemVisaEntryDate.getRightText());
            map.put("visa_tlsj",itemVisaPermittedDateOfStay.getRightText());
            map.put("visa_rjsj_validuntil",itemEntryValidUntil.getRightText());
        }
        //W2
        if(permitType.equals("W2")){
            map.put("visatype","3");
            map.put("visalb","R");
            map.put("residence_type",resodenceGrounds.get(currentResodenceGroundsIndex).getSubmit_name());
            //提交要大写
            map.put("visano",editVisaNO.getText().toString().toUpperCase());
            map.put("visa_validuntil",itemVisaUntil.getRightText());
            map.put("visa_rjsj",itemVisaEntryDate.getRightText());
        }
        //W3
        if(permitType.equals("W3")){
            // W3 adds old_passportno, which is trimmed before upper-casing to match the trimmed
            // check in onClick.
            map.put("visatype","3");
            map.put("visalb","R");
            //旧居住证老证件号
            map.put("old_passportno",editOldPassprtNO.getText().toString().trim().toUpperCase());
            map.put("residence_type",resodenceGrounds.get(currentResodenceGroundsIndex).getSubmit_name());
            //提交要大写
            map.put("visano",editVisaNO.getText().toString().toUpperCase());
            map.put("visa_validuntil",itemVisaUntil.getRightText());
            map.put("visa_rjsj",itemVisaEntryDate.getRightText());
        }
        // An unrecognised permitType leaves only the three passport keys in the map.
        return map;
    }

    /**
     * 获取要展现的数据
     */
    public Map<String,String> getShowData2(){
        // Returns the passport type label and the number exactly as typed, without the
        // upper-casing that getStep2Data applies.
        Map<String,String> map = new HashMap<>();
        map.put("passportType",itemPassportType.getRightText());
        map.put("passportNO",editPassportNO.getText().toString());
        return map;
    }
}
