package com.valletix.sports.utils;

/**
 * Int值常量.
 */
public class IntConstants {
    //常用值
    /** 0 */
    public static final int CODE_ZERO = 0;
    /** 1 */
    public static final int CODE_ONE = 1;
    /** 10 */
    public static final int CODE_TEN = 10;
}
