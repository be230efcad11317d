/*
 * BroadcastReceiver whose onReceive has an empty body, so every delivered intent is ignored.
 */
package com.jalravia.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverAutostart extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
    }
}
