/*
 * Gathers what a sign-up flow carries in one object: the match's id, title, picture and sign-up
 * end, the chosen event item and its entrant bounds, the fee terms, a sign-up notice with its
 * status, and the team's details such as name, description, logo, company, region, trade and
 * location. Because the whole object travels as one Serializable extra, the receiving screen gets
 * its own deserialized copy. Changes made there therefore do not reach the sender's object. Every
 * field is a plain value with no checks, so nothing here stops an incomplete draft from being
 * passed on.
 */
package com.valletix.sports.bean;

import java.io.Serializable;

/**
 * App-side sign-up draft handed from screen to screen as the Serializable extra "data": the chosen
 * match and event item, its fee terms, and the team being created or joined. teamOrPerson is 1 for
 * a team entry and 2 for an individual entry; teamId is text.
 */
public class CreateTeamBean implements Serializable {

    /**
     * A numeric match id, while teamId and teamUserId below are text, so the two kinds of id need
     * converting before they can be compared.
     */
    private int matchId;
    private String matchTitle;
    private String matchImgurl;
    private long matchEndtime;
    private int itemId;
    private String itemName;
    /**
     * Stays 0 until a screen sets it. That value is neither the team entry (1) nor the individual
     * entry (2), so a branch that tests for 1 or 2 matches neither on an unfilled draft.
     */
    private int teamOrPerson;
    /**
     * minUser and maxUser are plain ints with no check that minUser is not larger than maxUser.
     */
    private int minUser;
    private int maxUser;
    private int userLimit;
    private int isCharge;
    private int chargeType;
    private double unitPrice;
    private String chargeNotice;
    private String signupNotice;
    /**
     * An int status for the sign-up notice that stays 0 until set; its other values are not
     * interpreted here.
     */
    private int signupNoticeStatus;
    /**
     * Because this is text, an unset team id is null rather than 0, so "no team yet" shows up as
     * null or an empty string.
     */
    private String teamId;
    private String teamUserId;
    private String teamName;
    private String teamDesc;
    private String logoPath;
    private String company;
    /**
     * teamRegion, teamTrade, tProvince and tCity are int codes that each stay 0 until one is
     * chosen.
     */
    private int teamRegion;
    private int teamTrade;
    /**
     * The t prefix gives the accessors the names gettUsername, settUsername, gettProvince and
     * gettCity. Renaming them changes the bean's property names.
     */
    private String tUsername;
    private int tProvince;
    private int tCity;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public String getMatchImgurl() {
        return matchImgurl;
    }

    public void setMatchImgurl(String matchImgurl) {
        this.matchImgurl = matchImgurl;
    }

    public long getMatchEndtime() {
        return matchEndtime;
    }

    public void setMatchEndtime(long matchEndtime) {
        this.matchEndtime = matchEndtime;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getTeamOrPerson() {
        return teamOrPerson;
    }

    public void setTeamOrPerson(int teamOrPerson) {
        this.teamOrPerson = teamOrPerson;
    }

    public int getMinUser() {
        return minUser;
    }

    public void setMinUser(int minUser) {
        this.minUser = minUser;
    }

    public int getMaxUser() {
        return maxUser;
    }

    public void setMaxUser(int maxUser) {
        this.maxUser = maxUser;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getChargeNotice() {
        return chargeNotice;
    }

    public void setChargeNotice(String chargeNotice) {
        this.chargeNotice = chargeNotice;
    }

    public String getSignupNotice() {
        return signupNotice;
    }

    public void setSignupNotice(String signupNotice) {
        this.signupNotice = signupNotice;
    }

    public int getSignupNoticeStatus() {
        return signupNoticeStatus;
    }

    public void setSignupNoticeStatus(int signupNoticeStatus) {
        this.signupNoticeStatus = signupNoticeStatus;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamUserId() {
        return teamUserId;
    }

    public void setTeamUserId(String teamUserId) {
        this.teamUserId = teamUserId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getTeamRegion() {
        return teamRegion;
    }

    public void setTeamRegion(int teamRegion) {
        this.teamRegion = teamRegion;
    }

    public int getTeamTrade() {
        return teamTrade;
    }

    public void setTeamTrade(int teamTrade) {
        this.teamTrade = teamTrade;
    }

    public String gettUsername() {
        return tUsername;
    }

    public void settUsername(String tUsername) {
        this.tUsername = tUsername;
    }

    public int gettProvince() {
        return tProvince;
    }

    public void settProvince(int tProvince) {
        this.tProvince = tProvince;
    }

    public int gettCity() {
        return tCity;
    }

    public void settCity(int tCity) {
        this.tCity = tCity;
    }
}
