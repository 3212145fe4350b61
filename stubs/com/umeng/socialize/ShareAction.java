// Stand-in for ShareAction (Umeng share, com.umeng.socialize), which can't be had here: the WeChat/QQ/Weibo
// share SDKs are not available, so a share hands the link (title, description, url) to Android's own
// share sheet and reports to the listener: onStart, then onResult once the sheet is opened, or onError
// when nothing can take it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        StringBuilder text = new StringBuilder();
        String subject = null;
        if (web != null) {
            subject = web.getTitle();
            if (web.getTitle() != null) {
                text.append(web.getTitle()).append('\n');
            }
            if (web.getDescription() != null) {
                text.append(web.getDescription()).append('\n');
            }
            if (web.getUrl() != null) {
                text.append(web.getUrl());
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        try {
            activity.startActivity(Intent.createChooser(send, subject != null ? subject : "分享"));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
