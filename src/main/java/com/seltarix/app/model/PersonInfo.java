/*
 * Holds a user's profile. The identity fields, the balances and the level are read-only. The
 * editable fields (real name, sex, note, birthday, nature, mobile, email and pay password) have
 * setters, so a caller can change them on the object it already holds.
 */
package com.seltarix.app.model;

/**
 * User details from UserInfo/GetUesrInfo.
 */
public class PersonInfo {
    private int userID;
    private String userName;
    private String userPhoto;
    private String realName;
    private String sex; // "male" or other
    private String note; // 工作单位
    private String birthday;
    private String nature; // area id of the user's address
    private String mobile;
    private String email;
    private String payPassword;
    /**
     * account and integral have getters only, so a new balance can reach this class only through a
     * newly filled object, not through a setter here.
     */
    private double account; // 余额
    private double integral; // 积分
    /**
     * An int defaults to 0, so userLevelID also reads 0 when it was never filled.
     */
    private int userLevelID;

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Each setter only replaces the field on this object and checks nothing, so empty or null
     * values are stored as given.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public double getAccount() {
        return account;
    }

    public double getIntegral() {
        return integral;
    }

    public int getUserLevelID() {
        return userLevelID;
    }
}
