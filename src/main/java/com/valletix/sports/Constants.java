/*
 * Holds one static, mutable WeChat app id string for other classes.
 */
package com.valletix.sports;

public class Constants {
  public static String weixinAppId = "WEIXIN_APP_ID_PLACEHOLDER";
}
