/*
 * Saves the unfinished second step of an appointment as one greenDAO row so it can be restored
 * later. Typed text is kept as entered, each picker as a zero-based position into its list, and
 * each date as the text the screen showed. Restoring therefore means indexing back into the same
 * lists in the same order; reordering a list makes a saved position pick a different item. The
 * ischeck flags record which sections were ticked, while positions and text of unticked sections
 * are stored all the same. The all-argument constructor fills every column at once, and the
 * no-argument constructor plus setters builds a row field by field.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * <p>Description:         未完成预约的草稿（第二步填写的内容），由greenDAO保存在ORDER_NOT_DONE_HISTORY_INFO表        <p>
 * 字段的顺序与OrderNotDoneHistoryInfoDao.Properties一致；保存的是各选择器的位置和显示的文本，恢复时再从列表中取代码
 */
@Entity
public class OrderNotDoneHistoryInfo {

    /**
     * A primitive long, so a new object has key 0 until setId is called; the same key value always
     * addresses the same row.
     */
    @Id
    private long id;//主键，草稿固定为1
    /**
     * The identity number and phone are free text held as entered; no format check happens here,
     * and a null is stored as null.
     */
    private String idNum;//身份证号码
    private String phoneNum;//本人联系电话
    private String surname;//中文姓
    private String name;//中文名
    /**
     * A position rather than a code, so it stays valid only while the birthplace list keeps the
     * same order; 0 is both the first entry and the default of a fresh object.
     */
    private int bornPlaceIndex;//出生地选择的位置
    /**
     * Same rule as the birthplace position: these count into the nation and occupation lists and
     * read as the first entry when never set.
     */
    private int nationIndex;//民族选择的位置
    private int occupationIndex;//职业选择的位置
    /**
     * Emergency contact name and phone are free text, kept like the applicant's own fields.
     */
    private String urgencyPersonName;//紧急联系人姓名
    private String urgencyPersonNum;//紧急联系人电话
    /**
     * The three address positions form a chain: item2 counts within the city list of the province
     * at item1, and item3 within the district list of that city. For example, 2, 0, 5 means the
     * third province, its first city and that city's sixth district, so the positions must be
     * resolved in this order.
     */
    private int registerAddressItem1Index;//户籍所在地 省 的位置
    private int registerAddressItem2Index;//户籍所在地 市 的位置
    private int registerAddressItem3Index;//户籍所在地 区县 的位置
    /**
     * When a section flag is false, the positions and text that belong to it may still hold
     * values, so a restorer should check the flag before applying them.
     */
    private boolean ischeckLivePermit;//是否勾选居住证
    private boolean ischeckIdentityType;//是否勾选身份类别
    private String livePermitNum;//居住证号码
    /**
     * Kept as the displayed string, not a parsed date, so restoring simply shows it again and any
     * parsing is left to the reader.
     */
    private String livePermitTerm;//居住证有效期（显示的文本）
    /**
     * A position in the identity-type list; like the other positions, it assumes the list order
     * has not changed since saving.
     */
    private int identityTypeIndex;//身份类别选择的位置
    private boolean ischeckCommonPassport;//是否勾选普通护照
    /**
     * greenDAO derives column names from field names, so renaming this or any other field changes
     * the column it is stored in.
     */
    private int commonPassportPermitTypecIndex;//普通护照办证类别的位置
    /**
     * Positions into the country and travel-reason lists used by the ordinary passport section.
     */
    private int countryTypeIndex;//前往国家（地区）的位置
    private int exitAndEntryReasonIndex;//出国（境）事由的位置
    private String oldPassportPermitNum;//原护照号码
    /**
     * The shown text of the old passport's expiry, stored unparsed like the other date fields.
     */
    private String oldPassportPermitDate;//原护照有效期（显示的文本）
    /**
     * The Hong Kong and Macao endorsement flags are separate from the permit flag, so any
     * combination of the three can be saved.
     */
    private boolean ischeckHkMacaoPassport;//是否勾选往来港澳通行证
    private boolean ischeckHongkongEndorsement;//是否勾选香港签注
    private boolean ischeckMacaoEndorsement;//是否勾选澳门签注
    private int hkMacPermitTypeIndex;//往来港澳通行证办证类别的位置
    private String oldHongkongMacaoPassportNum;//原往来港澳通行证号码
    private String oldHongkongMacaoPassportDate;//原往来港澳通行证有效期（显示的文本）
    /**
     * A two-level pair: item1 picks the endorsement type, and item2 counts within that type's
     * group of concrete endorsements, also starting at 0. For a group of three, item2 runs from 0
     * to 2, and a stored 2 is valid only if the group restored under item1 still has three items.
     */
    private int hongkongEndorsementTypeItem1Index;//香港签注类型的位置
    private int hongkongEndorsementTypeItem2Index;//香港签注具体项的位置
    /**
     * The same two-level pairing for Macao, resolved against the Macao lists.
     */
    private int macaoEndorsementTypeItem1Index;//澳门签注类型的位置
    private int macaoEndorsementTypeItem2Index;//澳门签注具体项的位置
    private boolean ischeckTaiwanPassport;//是否勾选往来台湾通行证
    private boolean ischeckTaiwanEndorsement;//是否勾选台湾签注
    private int taiwanPermitTypeIndex;//往来台湾通行证办证类别的位置
    private String oldTaiwanPassportNum;//原往来台湾通行证号码
    private String oldTaiwanPassportDate;//原往来台湾通行证有效期（显示的文本）
    /**
     * The same pairing for Taiwan: item2 counts within the category chosen by item1.
     */
    private int taiwanEndorsementTypetItem1Index;//台湾签注类别的位置
    private int taiwanEndorsementTypetItem2Index;//台湾签注具体项的位置

    /**
     * Takes one argument per field, in field order. Many neighbours share a type, such as the
     * three address positions or the endorsement pairs, so a swapped argument still compiles and
     * is stored without complaint.
     */
    public OrderNotDoneHistoryInfo(long id,
            String idNum,
            String phoneNum,
            String surname,
            String name,
            int bornPlaceIndex,
            int nationIndex,
            int occupationIndex,
            String urgencyPersonName,
            String urgencyPersonNum,
            int registerAddressItem1Index,
            int registerAddressItem2Index,
            int registerAddressItem3Index,
            boolean ischeckLivePermit,
            boolean ischeckIdentityType,
            String livePermitNum,
            String livePermitTerm,
            int identityTypeIndex,
            boolean ischeckCommonPassport,
            int commonPassportPermitTypecIndex,
            int countryTypeIndex,
            int exitAndEntryReasonIndex,
            String oldPassportPermitNum,
            String oldPassportPermitDate,
            boolean ischeckHkMacaoPassport,
            boolean ischeckHongkongEndorsement,
            boolean ischeckMacaoEndorsement,
            int hkMacPermitTypeIndex,
            String oldHongkongMacaoPassportNum,
            String oldHongkongMacaoPassportDate,
            int hongkongEndorsementTypeItem1Index,
            int hongkongEndorsementTypeItem2Index,
            int macaoEndorsementTypeItem1Index,
            int macaoEndorsementTypeItem2Index,
            boolean ischeckTaiwanPassport,
            boolean ischeckTaiwanEndorsement,
            int taiwanPermitTypeIndex,
            String oldTaiwanPassportNum,
            String oldTaiwanPassportDate,
            int taiwanEndorsementTypetItem1Index,
            int taiwanEndorsementTypetItem2Index) {
        // Every value is copied in as given, with no range or null check; a negative or too-large
        // position only shows up when it is used to index a list.
        this.id = id;
        this.idNum = idNum;
        this.phoneNum = phoneNum;
        this.surname = surname;
        this.name = name;
        this.bornPlaceIndex = bornPlaceIndex;
        this.nationIndex = nationIndex;
        this.occupationIndex = occupationIndex;
        this.urgencyPersonName = urgencyPersonName;
        this.urgencyPersonNum = urgencyPersonNum;
        this.registerAddressItem1Index = registerAddressItem1Index;
        this.registerAddressItem2Index = registerAddressItem2Index;
        this.registerAddressItem3Index = registerAddressItem3Index;
        this.ischeckLivePermit = ischeckLivePermit;
        this.ischeckIdentityType = ischeckIdentityType;
        this.livePermitNum = livePermitNum;
        this.livePermitTerm = livePermitTerm;
        this.identityTypeIndex = identityTypeIndex;
        this.ischeckCommonPassport = ischeckCommonPassport;
        this.commonPassportPermitTypecIndex = commonPassportPermitTypecIndex;
        this.countryTypeIndex = countryTypeIndex;
        this.exitAndEntryReasonIndex = exitAndEntryReasonIndex;
        this.oldPassportPermitNum = oldPassportPermitNum;
        this.oldPassportPermitDate = oldPassportPermitDate;
        this.ischeckHkMacaoPassport = ischeckHkMacaoPassport;
        this.ischeckHongkongEndorsement = ischeckHongkongEndorsement;
        this.ischeckMacaoEndorsement = ischeckMacaoEndorsement;
        this.hkMacPermitTypeIndex = hkMacPermitTypeIndex;
        this.oldHongkongMacaoPassportNum = oldHongkongMacaoPassportNum;
        this.oldHongkongMacaoPassportDate = oldHongkongMacaoPassportDate;
        this.hongkongEndorsementTypeItem1Index = hongkongEndorsementTypeItem1Index;
        this.hongkongEndorsementTypeItem2Index = hongkongEndorsementTypeItem2Index;
        this.macaoEndorsementTypeItem1Index = macaoEndorsementTypeItem1Index;
        this.macaoEndorsementTypeItem2Index = macaoEndorsementTypeItem2Index;
        this.ischeckTaiwanPassport = ischeckTaiwanPassport;
        this.ischeckTaiwanEndorsement = ischeckTaiwanEndorsement;
        this.taiwanPermitTypeIndex = taiwanPermitTypeIndex;
        this.oldTaiwanPassportNum = oldTaiwanPassportNum;
        this.oldTaiwanPassportDate = oldTaiwanPassportDate;
        this.taiwanEndorsementTypetItem1Index = taiwanEndorsementTypetItem1Index;
        this.taiwanEndorsementTypetItem2Index = taiwanEndorsementTypetItem2Index;
    }

    /**
     * Leaves every position at 0, every flag false and every text null, so a restore from a fresh
     * object selects the first entry of each list and ticks nothing.
     */
    public OrderNotDoneHistoryInfo() {
    }

    public long getId() {
        return this.id;
    }

    /**
     * Set this before saving, because the key decides which row is written.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getIdNum() {
        return this.idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSurname() {
        return this.surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw position; the caller indexes the birthplace list with it and should check
     * the bound if that list might have shrunk.
     */
    public int getBornPlaceIndex() {
        return this.bornPlaceIndex;
    }

    public void setBornPlaceIndex(int bornPlaceIndex) {
        this.bornPlaceIndex = bornPlaceIndex;
    }

    public int getNationIndex() {
        return this.nationIndex;
    }

    public void setNationIndex(int nationIndex) {
        this.nationIndex = nationIndex;
    }

    public int getOccupationIndex() {
        return this.occupationIndex;
    }

    public void setOccupationIndex(int occupationIndex) {
        this.occupationIndex = occupationIndex;
    }

    public String getUrgencyPersonName() {
        return this.urgencyPersonName;
    }

    public void setUrgencyPersonName(String urgencyPersonName) {
        this.urgencyPersonName = urgencyPersonName;
    }

    public String getUrgencyPersonNum() {
        return this.urgencyPersonNum;
    }

    public void setUrgencyPersonNum(String urgencyPersonNum) {
        this.urgencyPersonNum = urgencyPersonNum;
    }

    /**
     * Resolve this level first, because the city and district positions mean nothing without the
     * parent they count within.
     */
    public int getRegisterAddressItem1Index() {
        return this.registerAddressItem1Index;
    }

    public void setRegisterAddressItem1Index(int registerAddressItem1Index) {
        this.registerAddressItem1Index = registerAddressItem1Index;
    }

    public int getRegisterAddressItem2Index() {
        return this.registerAddressItem2Index;
    }

    public void setRegisterAddressItem2Index(int registerAddressItem2Index) {
        this.registerAddressItem2Index = registerAddressItem2Index;
    }

    public int getRegisterAddressItem3Index() {
        return this.registerAddressItem3Index;
    }

    public void setRegisterAddressItem3Index(int registerAddressItem3Index) {
        this.registerAddressItem3Index = registerAddressItem3Index;
    }

    /**
     * The boolean getters use the get prefix, so bean tools name these properties after the full
     * field, such as ischeckLivePermit.
     */
    public boolean getIscheckLivePermit() {
        return this.ischeckLivePermit;
    }

    public void setIscheckLivePermit(boolean ischeckLivePermit) {
        this.ischeckLivePermit = ischeckLivePermit;
    }

    public boolean getIscheckIdentityType() {
        return this.ischeckIdentityType;
    }

    public void setIscheckIdentityType(boolean ischeckIdentityType) {
        this.ischeckIdentityType = ischeckIdentityType;
    }

    public String getLivePermitNum() {
        return this.livePermitNum;
    }

    public void setLivePermitNum(String livePermitNum) {
        this.livePermitNum = livePermitNum;
    }

    /**
     * Returns the shown text, which is null if the field was never filled.
     */
    public String getLivePermitTerm() {
        return this.livePermitTerm;
    }

    public void setLivePermitTerm(String livePermitTerm) {
        this.livePermitTerm = livePermitTerm;
    }

    public int getIdentityTypeIndex() {
        return this.identityTypeIndex;
    }

    public void setIdentityTypeIndex(int identityTypeIndex) {
        this.identityTypeIndex = identityTypeIndex;
    }

    public boolean getIscheckCommonPassport() {
        return this.ischeckCommonPassport;
    }

    public void setIscheckCommonPassport(boolean ischeckCommonPassport) {
        this.ischeckCommonPassport = ischeckCommonPassport;
    }

    public int getCommonPassportPermitTypecIndex() {
        return this.commonPassportPermitTypecIndex;
    }

    public void setCommonPassportPermitTypecIndex(int commonPassportPermitTypecIndex) {
        this.commonPassportPermitTypecIndex = commonPassportPermitTypecIndex;
    }

    public int getCountryTypeIndex() {
        return this.countryTypeIndex;
    }

    public void setCountryTypeIndex(int countryTypeIndex) {
        this.countryTypeIndex = countryTypeIndex;
    }

    public int getExitAndEntryReasonIndex() {
        return this.exitAndEntryReasonIndex;
    }

    public void setExitAndEntryReasonIndex(int exitAndEntryReasonIndex) {
        this.exitAndEntryReasonIndex = exitAndEntryReasonIndex;
    }

    public String getOldPassportPermitNum() {
        return this.oldPassportPermitNum;
    }

    public void setOldPassportPermitNum(String oldPassportPermitNum) {
        this.oldPassportPermitNum = oldPassportPermitNum;
    }

    public String getOldPassportPermitDate() {
        return this.oldPassportPermitDate;
    }

    public void setOldPassportPermitDate(String oldPassportPermitDate) {
        this.oldPassportPermitDate = oldPassportPermitDate;
    }

    /**
     * Read this flag before using the Hong Kong and Macao permit position and old-permit text,
     * which are stored even when it is false.
     */
    public boolean getIscheckHkMacaoPassport() {
        return this.ischeckHkMacaoPassport;
    }

    public void setIscheckHkMacaoPassport(boolean ischeckHkMacaoPassport) {
        this.ischeckHkMacaoPassport = ischeckHkMacaoPassport;
    }

    public boolean getIscheckHongkongEndorsement() {
        return this.ischeckHongkongEndorsement;
    }

    public void setIscheckHongkongEndorsement(boolean ischeckHongkongEndorsement) {
        this.ischeckHongkongEndorsement = ischeckHongkongEndorsement;
    }

    public boolean getIscheckMacaoEndorsement() {
        return this.ischeckMacaoEndorsement;
    }

    public void setIscheckMacaoEndorsement(boolean ischeckMacaoEndorsement) {
        this.ischeckMacaoEndorsement = ischeckMacaoEndorsement;
    }

    /**
     * A position in the Hong Kong and Macao permit-type list, with the same ordering rule as the
     * other positions.
     */
    public int getHkMacPermitTypeIndex() {
        return this.hkMacPermitTypeIndex;
    }

    public void setHkMacPermitTypeIndex(int hkMacPermitTypeIndex) {
        this.hkMacPermitTypeIndex = hkMacPermitTypeIndex;
    }

    public String getOldHongkongMacaoPassportNum() {
        return this.oldHongkongMacaoPassportNum;
    }

    public void setOldHongkongMacaoPassportNum(String oldHongkongMacaoPassportNum) {
        this.oldHongkongMacaoPassportNum = oldHongkongMacaoPassportNum;
    }

    public String getOldHongkongMacaoPassportDate() {
        return this.oldHongkongMacaoPassportDate;
    }

    public void setOldHongkongMacaoPassportDate(String oldHongkongMacaoPassportDate) {
        this.oldHongkongMacaoPassportDate = oldHongkongMacaoPassportDate;
    }

    /**
     * An index into the type list; read it together with getHongkongEndorsementTypeItem2Index,
     * which is relative to it.
     */
    public int getHongkongEndorsementTypeItem1Index() {
        return this.hongkongEndorsementTypeItem1Index;
    }

    public void setHongkongEndorsementTypeItem1Index(int hongkongEndorsementTypeItem1Index) {
        this.hongkongEndorsementTypeItem1Index = hongkongEndorsementTypeItem1Index;
    }

    /**
     * Only valid against the group selected by the type position; on its own it has no meaning.
     */
    public int getHongkongEndorsementTypeItem2Index() {
        return this.hongkongEndorsementTypeItem2Index;
    }

    public void setHongkongEndorsementTypeItem2Index(int hongkongEndorsementTypeItem2Index) {
        this.hongkongEndorsementTypeItem2Index = hongkongEndorsementTypeItem2Index;
    }

    public int getMacaoEndorsementTypeItem1Index() {
        return this.macaoEndorsementTypeItem1Index;
    }

    public void setMacaoEndorsementTypeItem1Index(int macaoEndorsementTypeItem1Index) {
        this.macaoEndorsementTypeItem1Index = macaoEndorsementTypeItem1Index;
    }

    public int getMacaoEndorsementTypeItem2Index() {
        return this.macaoEndorsementTypeItem2Index;
    }

    public void setMacaoEndorsementTypeItem2Index(int macaoEndorsementTypeItem2Index) {
        this.macaoEndorsementTypeItem2Index = macaoEndorsementTypeItem2Index;
    }

    /**
     * As with the other sections, the Taiwan permit fields below keep their values even when this
     * flag is false.
     */
    public boolean getIscheckTaiwanPassport() {
        return this.ischeckTaiwanPassport;
    }

    public void setIscheckTaiwanPassport(boolean ischeckTaiwanPassport) {
        this.ischeckTaiwanPassport = ischeckTaiwanPassport;
    }

    public boolean getIscheckTaiwanEndorsement() {
        return this.ischeckTaiwanEndorsement;
    }

    public void setIscheckTaiwanEndorsement(boolean ischeckTaiwanEndorsement) {
        this.ischeckTaiwanEndorsement = ischeckTaiwanEndorsement;
    }

    /**
     * A position in the Taiwan permit-type list, again tied to that list's order.
     */
    public int getTaiwanPermitTypeIndex() {
        return this.taiwanPermitTypeIndex;
    }

    public void setTaiwanPermitTypeIndex(int taiwanPermitTypeIndex) {
        this.taiwanPermitTypeIndex = taiwanPermitTypeIndex;
    }

    public String getOldTaiwanPassportNum() {
        return this.oldTaiwanPassportNum;
    }

    public void setOldTaiwanPassportNum(String oldTaiwanPassportNum) {
        this.oldTaiwanPassportNum = oldTaiwanPassportNum;
    }

    public String getOldTaiwanPassportDate() {
        return this.oldTaiwanPassportDate;
    }

    public void setOldTaiwanPassportDate(String oldTaiwanPassportDate) {
        this.oldTaiwanPassportDate = oldTaiwanPassportDate;
    }

    /**
     * Pairs with getTaiwanEndorsementTypetItem2Index in the same way as the Hong Kong and Macao
     * pairs.
     */
    public int getTaiwanEndorsementTypetItem1Index() {
        return this.taiwanEndorsementTypetItem1Index;
    }

    public void setTaiwanEndorsementTypetItem1Index(int taiwanEndorsementTypetItem1Index) {
        this.taiwanEndorsementTypetItem1Index = taiwanEndorsementTypetItem1Index;
    }

    /**
     * Counts within the category chosen by item1, so it should be applied only after that category
     * is restored.
     */
    public int getTaiwanEndorsementTypetItem2Index() {
        return this.taiwanEndorsementTypetItem2Index;
    }

    public void setTaiwanEndorsementTypetItem2Index(int taiwanEndorsementTypetItem2Index) {
        this.taiwanEndorsementTypetItem2Index = taiwanEndorsementTypetItem2Index;
    }

}
