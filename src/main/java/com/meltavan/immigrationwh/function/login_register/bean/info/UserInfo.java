/*
 * Serializable holder for a user's profile plus a session id and yzmbm. Every field is a String
 * that starts as empty, so a getter returns "" rather than null unless a setter stored null.
 * updateInfo merges another instance into this one field by field and copies only values that are
 * non-null and non-empty. Fields that are blank or missing in the source keep their current
 * values. sessionid and yzmbm are not part of the merge.
 */
package com.meltavan.immigrationwh.function.login_register.bean.info;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String  account="";// 			string  		string  	否  	账户编号
    private String  address="";// 			string  		string  	否  	地址
    private String age="";// 				string  		string  	否  	年龄
    private String nationality="";// 			string  		string  	否  	国籍
    private String nationality_num="";// 		string  		string  	否  	国籍编号
    private String sex="";// 				string  		string  	否  	性别
    private String user_img="";// 			string  		string  	否  	用户头像
    private String userid="";// 			string  		string  	否  	用户登录ID
    private String username="";// 			string  		string  	否  	用户名称
    /**
     * updateInfo never touches this field, so only setSessionid changes it.
     */
    private String sessionid = "";
    private String yzmbm = "";


    public String getYzmbm() {
        return yzmbm;
    }

    public void setYzmbm(String yzmbm) {
        this.yzmbm = yzmbm;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * info must not be null, because its getters are called directly. For example, if this holds
     * age "30" and info has age "" and username "x", afterwards age is still "30" and username is
     * "x".
     */
    public void updateInfo(UserInfo info){

        // Null is checked first, so a null value is skipped instead of throwing on equals.
        if( info.getUser_img() != null && !info.getUser_img().equals("")){
            this.user_img = info.getUser_img();
        }
        if( info.getAge() != null && !info.getAge().equals("")){
            this.age = info.getAge();
        }
        if( info.getAccount() != null && !info.getAccount().equals("")){
            this.account = info.getAccount();
        }
        if( info.getAddress() != null && !info.getAddress().equals("")){
            this.address = info.getAddress();
        }
        if( info.getNationality() != null && !info.getNationality().equals("")){
            this.nationality = info.getNationality();
        }
        if( info.getNationality_num() != null && !info.getNationality_num().equals("")){
            this.nationality_num = info.getNationality_num();
        }
        if( info.getSex() != null && !info.getSex().equals("")){
            this.sex = info.getSex();
        }
        if( info.getUserid() != null && !info.getUserid().equals("")){
            this.userid = info.getUserid();
        }
        if( info.getUsername() != null && !info.getUsername().equals("")){
            this.username = info.getUsername();
        }
    }


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationality_num() {
        return nationality_num;
    }

    public void setNationality_num(String nationality_num) {
        this.nationality_num = nationality_num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
