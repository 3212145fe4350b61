package com.valletix.sports.bean;

import java.util.List;

/**
 * Response of the application-form configuration: which person and team fields to show and how to
 * edit them.
 */
public class EditApplyInfoBean {

    private boolean success;
    private String message;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * teamConfigList uses the same entry type as personConfigList.
     */
    public static class ResultBean {

        private List<PersonConfigListBean> personConfigList;
        private List<PersonConfigListBean> teamConfigList;

        public List<PersonConfigListBean> getPersonConfigList() {
            return personConfigList;
        }

        public void setPersonConfigList(List<PersonConfigListBean> personConfigList) {
            this.personConfigList = personConfigList;
        }

        public List<PersonConfigListBean> getTeamConfigList() {
            return teamConfigList;
        }

        public void setTeamConfigList(List<PersonConfigListBean> teamConfigList) {
            this.teamConfigList = teamConfigList;
        }

        /**
         * One form field. An id of 0 marks a custom row; configNo identifies a built-in field;
         * isShow is 1 when it is shown; inputType 1 and 2 pick how the row is edited (2 opens a
         * dialog). initValue is the current value and is replaced on the app side when the user
         * edits it.
         */
        public static class PersonConfigListBean {

            private int id;
            private int configNo;
            private String zhName;
            private int inputType;
            private int isShow;
            private String initValue;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getConfigNo() {
                return configNo;
            }

            public void setConfigNo(int configNo) {
                this.configNo = configNo;
            }

            public String getZhName() {
                return zhName;
            }

            public void setZhName(String zhName) {
                this.zhName = zhName;
            }

            public int getInputType() {
                return inputType;
            }

            public void setInputType(int inputType) {
                this.inputType = inputType;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getInitValue() {
                return initValue;
            }

            public void setInitValue(String initValue) {
                this.initValue = initValue;
            }
        }
    }
}
