/*
 * Pairs a name and area id with a pinyin string that alone sets sort order. compareTo is
 * case-sensitive, so "Shanghai" sorts before "beijing", and a null pinyin on either side throws
 * NullPointerException.
 */
package com.valletix.sports.bean;

public class CityBean implements Comparable<CityBean> {
    public String  mName;
    public int mAreaId;
    public String  mPinyin;

    public CityBean(String name, String pinyin, int areaId) {
        mName = name;
        mPinyin = pinyin;
        mAreaId = areaId;
    }

    @Override
    public int compareTo(CityBean another) {
        return this.mPinyin.compareTo(another.mPinyin);
    }
}
