/*
 * Wraps one loading dialog built in the constructor from the given activity's inflater and dialog
 * style. show and dismiss first check whether it is showing, so repeated calls to either do
 * nothing extra.
 */
package com.jalravia.app.utils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.blockapp.stoptracker.hmk.R;

import androidx.appcompat.app.AlertDialog;

public final class AdLoader {
    private AlertDialog alertDialog;

    public AdLoader(Activity activity){
        Intrinsics.checkNotNullParameter(activity, "activity");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.WrapContentDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        // With a null parent, the root layout params of the inflated layout are not applied.
        View view = inflater.inflate(R.layout.ad_loader_layout, null);
        builder.setView(view);
        alertDialog = builder.create();
        // The back button and outside touches cannot close it; only dismiss does.
        alertDialog.setCancelable(false);
    }

    public final void dismiss(){
        if (alertDialog != null){
            if (alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        }
    }

    public final void show(){
        if (alertDialog != null){
            if (!alertDialog.isShowing()){
                alertDialog.show();
            }
        }
    }
}
