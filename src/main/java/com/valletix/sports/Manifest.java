/*
 * Holds three custom permission name strings, each prefixed with the app's package, as constants
 * for code that needs them.
 */
package com.valletix.sports;

public final class Manifest {
  public static final class Permissions {
    public static final String MIPUSH_RECEIVE_PERMISSION = "com.valletix.sports.permission.MIPUSH_RECEIVE";
    public static final String MESSAGE_PERMISSION = "com.valletix.sports.push.permission.MESSAGE";
    public static final String C2D_MESSAGE_PERMISSION = "com.valletix.sports.permission.C2D_MESSAGE";
  }
}
