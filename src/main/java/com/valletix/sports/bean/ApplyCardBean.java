/*
 * Carries a success flag and one ResultBean of applicant details. Every detail is kept as a
 * String, including the birthday, the province and city ids, and the phone numbers, so no parsing,
 * format check or validation happens at this level. Each accessor keeps the field's leading
 * lowercase t after get or set, as in gettMail and settMail.
 */
package com.valletix.sports.bean;

import java.io.Serializable;

public class ApplyCardBean implements Serializable {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested so callers reach it as ApplyCardBean.ResultBean. It implements Serializable because
     * serializing the outer bean also writes the result field.
     */
    public static class ResultBean implements Serializable {

        private String tSex;
        private String tUsername;
        private String tPhone;
        /**
         * Held as free text with no enforced format, so code that turns it into a date must cope
         * with whatever string was stored, including null.
         */
        private String tBirthday;
        private String tIdnumber;
        private String tNation;
        private String tBloodtype;
        /**
         * Province and city ids are Strings here, not ints. Comparing them with numeric ids needs
         * an explicit conversion, and "07" and "7" count as different values.
         */
        private String tProvinceId;
        private String tCityId;
        private String tAddress;
        /**
         * The emergency contact name and its phone number are two unrelated fields; setting one
         * neither sets nor clears the other.
         */
        private String tEmergencycontact;
        private String tEmergencycontactPhone;
        private String tMail;

        /**
         * The tMail accessors are declared ahead of the rest, out of field order. Like every other
         * field, tMail stays null until set, and the getter returns that null unchanged.
         */
        public String gettMail() {
            return tMail;
        }

        public void settMail(String tMail) {
            this.tMail = tMail;
        }

        public String gettSex() {
            return tSex;
        }

        public void settSex(String tSex) {
            this.tSex = tSex;
        }

        public String gettUsername() {
            return tUsername;
        }

        public void settUsername(String tUsername) {
            this.tUsername = tUsername;
        }

        public String gettPhone() {
            return tPhone;
        }

        public void settPhone(String tPhone) {
            this.tPhone = tPhone;
        }

        public String gettBirthday() {
            return tBirthday;
        }

        public void settBirthday(String tBirthday) {
            this.tBirthday = tBirthday;
        }

        public String gettIdnumber() {
            return tIdnumber;
        }

        public void settIdnumber(String tIdnumber) {
            this.tIdnumber = tIdnumber;
        }

        public String gettNation() {
            return tNation;
        }

        public void settNation(String tNation) {
            this.tNation = tNation;
        }

        public String gettBloodtype() {
            return tBloodtype;
        }

        public void settBloodtype(String tBloodtype) {
            this.tBloodtype = tBloodtype;
        }

        public String gettProvinceId() {
            return tProvinceId;
        }

        public void settProvinceId(String tProvinceId) {
            this.tProvinceId = tProvinceId;
        }

        public String gettCityId() {
            return tCityId;
        }

        public void settCityId(String tCityId) {
            this.tCityId = tCityId;
        }

        public String gettAddress() {
            return tAddress;
        }

        public void settAddress(String tAddress) {
            this.tAddress = tAddress;
        }

        public String gettEmergencycontact() {
            return tEmergencycontact;
        }

        public void settEmergencycontact(String tEmergencycontact) {
            this.tEmergencycontact = tEmergencycontact;
        }

        public String gettEmergencycontactPhone() {
            return tEmergencycontactPhone;
        }

        public void settEmergencycontactPhone(String tEmergencycontactPhone) {
            this.tEmergencycontactPhone = tEmergencycontactPhone;
        }
    }
}
