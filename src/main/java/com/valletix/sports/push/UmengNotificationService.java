/*
 * Receives Umeng push messages and passes each raw JSON body, unchanged, to MyNotificationService
 * in the "UmengMsg" extra, which builds the notification.
 */
package com.valletix.sports.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

  @Override
  public void onMessage(Context context, Intent intent) {
    String body = intent.getStringExtra("body");
    Intent myIntent = new Intent();
    myIntent.setClass(context, MyNotificationService.class);
    myIntent.putExtra("UmengMsg", body);
    context.startService(myIntent);
  }
}
