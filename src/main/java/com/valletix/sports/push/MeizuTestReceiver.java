/*
 * A subclass that adds nothing, so all behaviour comes from MeizuPushReceiver.
 */
package com.valletix.sports.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}
