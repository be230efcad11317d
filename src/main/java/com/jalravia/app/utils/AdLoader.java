package com.jalravia.app.utils;

import a3.a_2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.blockapp.stoptracker.hmk.R;

import f.k_2;
import f.l_2;

public final class AdLoader {
    private l_2 alertDialog;

    public AdLoader(Activity activity){
        a_2.g(activity, "activity");

        // Each instance builds one dialog, with the inflated ad_loader_layout as its content.
        k_2 builder = new k_2(activity, R.style.WrapContentDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        a_2.f(inflater,"activity.layoutInflater");
        View view = inflater.inflate(R.layout.ad_loader_layout, null);
        a_2.f(view, "inflater.inflate(R.layout.ad_loader_layout, null)");
        builder.m(view);
        alertDialog = builder.b();
        // The dialog is not cancelable, so back presses and outside taps leave it open and only
        // dismiss() closes it.
        alertDialog.setCancelable(false);
    }

    /**
     * show and dismiss check isShowing first, so repeated calls do nothing extra.
     */
    public final void dismiss(){
        if (alertDialog != null){
            a_2.d(alertDialog);
            if (alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        }
    }

    public final void show(){
        if (alertDialog != null){
            a_2.d(alertDialog);
            if (!alertDialog.isShowing()){
                alertDialog.show();
            }
        }
    }
}
