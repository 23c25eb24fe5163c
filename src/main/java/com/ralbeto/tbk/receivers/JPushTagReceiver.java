/*
 * Subclasses the JPush message receiver and overrides only the alias-operation callback, which
 * passes its arguments straight to the superclass.
 */
package com.ralbeto.tbk.receivers;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushTagReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
