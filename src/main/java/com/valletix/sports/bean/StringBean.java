/*
 * Carries one int, orderId, across Android Parcel boundaries.
 */
package com.valletix.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StringBean implements Parcelable {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * The only constructor reads from a Parcel, so instances come from CREATOR.
     */
    protected StringBean(Parcel in) {
        orderId = in.readInt();
    }

    /**
     * createFromParcel rebuilds one instance; newArray returns an array of nulls for the framework
     * to fill.
     */
    public static final Parcelable.Creator<StringBean> CREATOR = new Parcelable.Creator<StringBean>() {
        @Override
        public StringBean createFromParcel(Parcel in) {
            return new StringBean(in);
        }

        @Override
        public StringBean[] newArray(int size) {
            return new StringBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly one int. It must stay in step with the single readInt in the Parcel
     * constructor, or reading back would pick up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(orderId);

    }
}
