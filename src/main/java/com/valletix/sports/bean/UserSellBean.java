/*
 * Holds the answer to a query for the user's sign-up orders: a success flag and message wrapping a
 * list of orders, each of which may carry an invoice. The nested ResultBean and InvoiceBean
 * implement Serializable, but the outer class does not. So a single order can be put into an
 * Intent as one extra, while the whole response cannot. Every member is a plain field with a
 * getter and setter and no checks. A field that was never set keeps its Java default: null, 0 or
 * false.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing the user's sign-up orders. ResultBean and InvoiceBean are passed between screens
 * as Serializable extras.
 */
public class UserSellBean {

    /**
     * Nothing here ties success to result, so callers should also test result for null before
     * reading it.
     */
    private boolean success;
    private String message;
    /**
     * Stays null when no list was set, which is not the same as an empty list; code that loops
     * over it must handle both cases.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One order. orderStatus 0 is unpaid; warningTime (epoch milliseconds) is when an unpaid order
     * can no longer be paid. inserttime, payTime and cancletime are display text. invoice is null
     * when no invoice was requested.
     */
    public static class ResultBean implements Serializable {

        /**
         * The numeric id and the text orderNo are separate fields, so keep them apart when passing
         * an order on.
         */
        private int id;
        private String orderNo;
        /**
         * Only 0 has a meaning given here. Other values pass through unchecked, and an unset
         * status also reads as 0.
         */
        private int orderStatus;
        private String matchTitle;
        private String matchImgurl;
        /**
         * totalPrice is stored in its own field and is not computed here from numbers and
         * unitPrice.
         */
        private int numbers;
        /**
         * A double holds values such as 0.1 only approximately, so format prices for display
         * rather than comparing them for equality.
         */
        private double unitPrice;
        private double totalPrice;
        /**
         * chargeType and payType are plain ints with no meaning fixed here, and an unset value
         * reads as 0.
         */
        private int chargeType;
        private int payType;
        /**
         * These three times are text, not numbers, so they cannot be compared or sorted as times
         * without parsing; only warningTime is numeric.
         */
        private String inserttime;
        private String payTime;
        private String cancletime;
        /**
         * Being a primitive long in epoch milliseconds, it compares directly with
         * System.currentTimeMillis(), and an unset value reads as 0 rather than null.
         */
        private long warningTime;
        /**
         * ResultBean can only be serialized because this type is Serializable too; a
         * non-serializable invoice type would make writing the order fail.
         */
        private InvoiceBean invoice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCancletime() {
            return cancletime;
        }

        public void setCancletime(String cancletime) {
            this.cancletime = cancletime;
        }

        public long getWarningTime() {
            return warningTime;
        }

        public void setWarningTime(long warningTime) {
            this.warningTime = warningTime;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        /**
         * Invoice details of an order. bake is the remark.
         */
        public static class InvoiceBean implements Serializable {

            /**
             * All invoice fields are free text with no format checks. Keeping taxpayerIdentity and
             * mailphone as strings preserves leading zeros.
             */
            private String invoicePayable;
            private String taxpayerIdentity;
            private String address;
            private String bank;
            private String bake;
            private String receiver;
            private String mailphone;
            private String mailaddress;

            public String getInvoicePayable() {
                return invoicePayable;
            }

            public void setInvoicePayable(String invoicePayable) {
                this.invoicePayable = invoicePayable;
            }

            public String getTaxpayerIdentity() {
                return taxpayerIdentity;
            }

            public void setTaxpayerIdentity(String taxpayerIdentity) {
                this.taxpayerIdentity = taxpayerIdentity;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getBake() {
                return bake;
            }

            public void setBake(String bake) {
                this.bake = bake;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getMailphone() {
                return mailphone;
            }

            public void setMailphone(String mailphone) {
                this.mailphone = mailphone;
            }

            public String getMailaddress() {
                return mailaddress;
            }

            public void setMailaddress(String mailaddress) {
                this.mailaddress = mailaddress;
            }
        }
    }
}
