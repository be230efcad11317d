/*
 * Wraps one private SharedPreferences file opened through the application context, so instances
 * made in different activities share the same store. Every write commits with apply. Missing
 * boolean keys read as false, or as true through getBooleanDefaultTrue.
 */
package com.jalravia.app.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class StoreUserData {
    private final SharedPreferences sharedPreferences;

    public StoreUserData(Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context keeps this object from holding on to the calling activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences("Stop_Tracking_Me", Context.MODE_PRIVATE);
    }
    public final void setBoolean(String key, boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        editor.apply();
    }
    public final boolean getBoolean(String key){
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * A key that was never set reads as true here but false through getBoolean.
     */
    public final boolean getBooleanDefaultTrue(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    public final void setString(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public final String getString(String key, String defValue){
        return sharedPreferences.getString(key, defValue);
    }

}
