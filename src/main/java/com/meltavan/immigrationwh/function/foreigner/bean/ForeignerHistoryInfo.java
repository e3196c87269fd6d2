/*
 * Serializable holder for one person's history record: every field is a String reached through a
 * plain getter and setter, with no validation, parsing or defaults, so each value is null until it
 * is set. Dates, phone numbers, ids and even the paging values pageNum and pageSize are kept as
 * raw strings, leaving any conversion to callers. Because the class implements Serializable and
 * all its fields are Strings, a whole instance can go through standard Java serialization.
 */
package com.meltavan.immigrationwh.function.foreigner.bean;

import java.io.Serializable;

/**
 * 个人历史数据
 */
public class ForeignerHistoryInfo implements Serializable {

    /**
     * 申请状态
     */
    private String stay_yw;

    /**
     * 申请证件种类
     */
    private String sqzjzl;

    /**
     * 国籍
     */
    private String gj;

    /**
     * 申请时间
     */
    private String createdate;

    /**
     * Stored and returned unchanged, like every other field; nothing in this class reads or checks
     * its value.
     */
    private String residence_yw;

    /**
     * 国内详细住址
     */
    private String addressinchina;

    /**
     * 国内逗留期间联系人
     */
    private String contactperson;

    /**
     * 国内联系电话
     */
    private String contacttel;

    /**
     * 出生日期
     */
    private String dateofbirth;

    /**
     * 联系人的邮箱地址
     */
    private String e_mail;

    /**
     * 附件id
     */
    private String fjid;

    /**
     * 姓名（英文姓名）
     */
    private String givenname;

    /**
     * 主表id
     */
    private String id;

    /**
     * 照片文件id
     */
    private String img_fileid;

    /**
     * 邀请单位(邀请人)
     */
    private String lyqd;

    /**
     * 姓名（中文名称）
     */
    private String nameinchinse;

    /**
     * 国籍
     */
    private String nationality;

    /**
     * 分页：当前页
     */
    private String pageNum;

    /**
     * 分页：每页记录数
     */
    private String pageSize;

    /**
     * 护照有效期限
     */
    private String passport_validuntil;

    /**
     * 护照号码
     */
    private String passportno;

    /**
     * 护照种类
     */
    private String passporttype;

    /**
     * 出生地点
     */
    private String placeofbirth;

    /**
     * 名称(居留许可申请号码)
     */
    private String residence_businessno;

    /**
     * 居留种类
     */
    private String residence_type;

    /**
     * 教学地点(就学单位)
     */
    private String schoolinchina;

    /**
     * 性别
     */
    private String sex;

    /**
     * 状态
     */
    private String state;

    /**
     * 姓（英文姓名）
     */
    private String surname;

    /**
     * 国内联系人电话
     */
    private String tel;

    /**
     * 入境时间
     */
    private String visa_rjsj;

    /**
     * 停留时间
     */
    private String visa_tlsj;

    /**
     * 有效期限
     */
    private String visa_validuntil;

    /**
     * 拟办签证类别
     */
    private String visalb;

    /**
     * 签证/居留证号码
     */
    private String visano;

    /**
     * 拟办签证种类(在华居留事由)
     */
    private String visatype;

    /**
     * 申请对象
     */
    private String wgr_userid;


    /**
     * Every accessor pair works the same way: the getter returns the stored reference and the
     * setter overwrites it, accepting null or empty strings without checks.
     */
    public String getStay_yw() {
        return stay_yw;
    }

    public void setStay_yw(String stay_yw) {
        this.stay_yw = stay_yw;
    }

    public String getSqzjzl() {
        return sqzjzl;
    }

    public void setSqzjzl(String sqzjzl) {
        this.sqzjzl = sqzjzl;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    /**
     * Returned exactly as received; nothing here parses or formats the date, so callers that
     * compare or sort records must parse it themselves.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getResidence_yw() {
        return residence_yw;
    }

    public void setResidence_yw(String residence_yw) {
        this.residence_yw = residence_yw;
    }

    public String getAddressinchina() {
        return this.addressinchina;
    }

    public void setAddressinchina(String addressinchina) {
        this.addressinchina = addressinchina;
    }

    public String getContactperson() {
        return this.contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public String getContacttel() {
        return this.contacttel;
    }

    public void setContacttel(String contacttel) {
        this.contacttel = contacttel;
    }

    /**
     * Setting a field again keeps only the last value; no earlier value is recorded.
     */
    public String getDateofbirth() {
        return this.dateofbirth;
    }

    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public String getE_mail() {
        return this.e_mail;
    }

    public void setE_mail(String e_mail) {
        this.e_mail = e_mail;
    }

    public String getFjid() {
        return this.fjid;
    }

    public void setFjid(String fjid) {
        this.fjid = fjid;
    }

    public String getGivenname() {
        return this.givenname;
    }

    public void setGivenname(String givenname) {
        this.givenname = givenname;
    }

    /**
     * The class does not override equals or hashCode, so two instances holding the same id are
     * still distinct keys in sets and maps; comparing ids themselves needs equals, not ==.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_fileid() {
        return img_fileid;
    }

    public void setImg_fileid(String img_fileid) {
        this.img_fileid = img_fileid;
    }

    public String getLyqd() {
        return this.lyqd;
    }

    public void setLyqd(String lyqd) {
        this.lyqd = lyqd;
    }

    public String getNameinchinse() {
        return this.nameinchinse;
    }

    public void setNameinchinse(String nameinchinse) {
        this.nameinchinse = nameinchinse;
    }

    public String getNationality() {
        return this.nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Because the page number is a String, paging arithmetic needs parsing first: "2" becomes 2
     * through Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    public String getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Paging values travel in the same object as the record fields, so copying or serializing a
     * record carries them along.
     */
    public String getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Held as text with no date type, so expiry checks against the current date must convert it
     * first.
     */
    public String getPassport_validuntil() {
        return this.passport_validuntil;
    }

    public void setPassport_validuntil(String passport_validuntil) {
        this.passport_validuntil = passport_validuntil;
    }

    public String getPassportno() {
        return this.passportno;
    }

    public void setPassportno(String passportno) {
        this.passportno = passportno;
    }

    public String getPassporttype() {
        return this.passporttype;
    }

    public void setPassporttype(String passporttype) {
        this.passporttype = passporttype;
    }

    public String getPlaceofbirth() {
        return this.placeofbirth;
    }

    public void setPlaceofbirth(String placeofbirth) {
        this.placeofbirth = placeofbirth;
    }

    public String getResidence_businessno() {
        return this.residence_businessno;
    }

    public void setResidence_businessno(String residence_businessno) {
        this.residence_businessno = residence_businessno;
    }

    public String getResidence_type() {
        return this.residence_type;
    }

    public void setResidence_type(String residence_type) {
        this.residence_type = residence_type;
    }

    public String getSchoolinchina() {
        return this.schoolinchina;
    }

    public void setSchoolinchina(String schoolinchina) {
        this.schoolinchina = schoolinchina;
    }

    /**
     * Any string is accepted; no fixed set of values is enforced.
     */
    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSurname() {
        return this.surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Like the other visa values, returned as stored, with no unit or format attached.
     */
    public String getVisa_rjsj() {
        return this.visa_rjsj;
    }

    public void setVisa_rjsj(String visa_rjsj) {
        this.visa_rjsj = visa_rjsj;
    }

    public String getVisa_tlsj() {
        return this.visa_tlsj;
    }

    public void setVisa_tlsj(String visa_tlsj) {
        this.visa_tlsj = visa_tlsj;
    }

    public String getVisa_validuntil() {
        return this.visa_validuntil;
    }

    public void setVisa_validuntil(String visa_validuntil) {
        this.visa_validuntil = visa_validuntil;
    }

    public String getVisalb() {
        return this.visalb;
    }

    public void setVisalb(String visalb) {
        this.visalb = visalb;
    }

    public String getVisano() {
        return this.visano;
    }

    public void setVisano(String visano) {
        this.visano = visano;
    }

    public String getVisatype() {
        return this.visatype;
    }

    public void setVisatype(String visatype) {
        this.visatype = visatype;
    }

    /**
     * Last accessor pair; the class has no toString, so logging an instance prints only the class
     * name and hash code, not the field values.
     */
    public String getWgr_userid() {
        return this.wgr_userid;
    }

    public void setWgr_userid(String wgr_userid) {
        this.wgr_userid = wgr_userid;
    }
}
