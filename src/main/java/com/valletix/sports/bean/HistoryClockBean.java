/*
 * Bundles paging values (pageNo, pageSize, offset, limit, total, order) with a record made of
 * userId, teachingId, inserttime and signCnt, and makes the whole object passable as an Android
 * Parcel. Nothing here derives one paging value from another: offset and limit are not computed
 * from pageNo and pageSize, and each holds only what was set. The Parcel constructor and
 * writeToParcel must handle the ten fields in the same order. The Parcel constructor is the only
 * one declared.
 */
package com.valletix.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryClockBean  implements Parcelable {

    /**
     * Every int here starts at 0 and every String at null until a setter or the Parcel constructor
     * fills it. 0 therefore cannot be told apart from "never set".
     */
    private int pageNo;
    private int pageSize;
    private String order;
    private int offset;
    private int userId;
    private int teachingId;
    private String inserttime;
    private int signCnt;
    private int limit;
    private int total;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * offset is returned as stored, with no recomputation from pageNo or pageSize. Callers that
     * change the page must update it themselves.
     */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTeachingId() {
        return teachingId;
    }

    public void setTeachingId(int teachingId) {
        this.teachingId = teachingId;
    }

    public String getInserttime() {
        return inserttime;
    }

    public void setInserttime(String inserttime) {
        this.inserttime = inserttime;
    }

    public int getSignCnt() {
        return signCnt;
    }

    public void setSignCnt(int signCnt) {
        this.signCnt = signCnt;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Reads ten values in the order writeToParcel writes them: eight ints and two Strings, with
     * order third and inserttime seventh. Moving either String read out of place would make later
     * readInt calls consume its bytes and corrupt every field after it.
     */
    protected HistoryClockBean(Parcel in) {
        pageNo = in.readInt();
        pageSize = in.readInt();
        order = in.readString();
        offset = in.readInt();
        userId = in.readInt();
        teachingId = in.readInt();
        inserttime = in.readString();
        signCnt = in.readInt();
        limit = in.readInt();
        total = in.readInt();

    }

    /**
     * Android needs this public static CREATOR field to turn a Parcel back into a
     * HistoryClockBean. newArray returns an array of nulls for the given size.
     */
    public static final Creator<HistoryClockBean> CREATOR = new Creator<HistoryClockBean>() {
        @Override
        public HistoryClockBean createFromParcel(Parcel in) {
            return new HistoryClockBean(in);
        }

        @Override
        public HistoryClockBean[] newArray(int size) {
            return new HistoryClockBean[size];
        }
    };

    /**
     * Returns 0 because nothing written here is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a field added here must be
     * added at the same position there. flags is ignored, and null Strings are written and later
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeString(order);
        dest.writeInt(offset);
        dest.writeInt(userId);
        dest.writeInt(teachingId);
        dest.writeString(inserttime);
        dest.writeInt(signCnt);
        dest.writeInt(limit);
        dest.writeInt(total);

    }
}
