/*
 * On any broadcast it receives, sends a new broadcast whose action is the literal string
 * ACTION_INPUT_METHOD_CHANGED, using the same context; the incoming intent's contents are ignored.
 */
package com.belsarex.thaikeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Emoji_Themes_MyKeyboardBroadcostReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent("ACTION_INPUT_METHOD_CHANGED");
        context.sendBroadcast(i);
    }
}
