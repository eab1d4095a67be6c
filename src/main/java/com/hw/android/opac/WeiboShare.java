/*
 * Shares text through the Sina Weibo SDK. The constructor builds the SDK object from the context
 * and an app key, and shareText wraps the text in a TextObject and sends it with a timestamp
 * string.
 */
package com.hw.android.opac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.g;
import com.sina.weibo.sdk.api.j;
import com.sina.weibo.sdk.api.m;
import com.sina.weibo.sdk.api.u;

/**
 * 使用新浪微博SDK分享功能
 * 
 */
public final class WeiboShare {
    private Context context;
    private g api;

    public WeiboShare(Context context) {
        this.api = com.sina.weibo.sdk.a_2.a(context, "YOUR_WEIBO_APP_KEY");
        this.api.a();
        this.context = context;
    }

    public void handleIntent(Intent intent) {
        // The context must implement j, or the cast throws ClassCastException.
        this.api.a(intent, (j) context);
    }

    public void shareText(String text) {
        u weiboMessage = new u();
        TextObject textObject = new TextObject();
        textObject.g = text;
        weiboMessage.a = textObject;

        m request = new m();
        request.b = weiboMessage;
        // Current milliseconds give each request a distinct string.
        request.a = String.valueOf(System.currentTimeMillis());
        // The context passed to the constructor must be an Activity for this cast.
        this.api.a((Activity) context, request);
    }

}
