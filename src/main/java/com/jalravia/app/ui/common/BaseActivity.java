/*
 * Base for activities that build each screen in a fixed order. onCreate sets the content view
 * supplied by the subclass, stores the activity, creates a StoreUserData for preferences and
 * fetches the DatabaseHelper instance. It then calls init, setListener and populateData in that
 * order. The three fields are therefore set before any of those hooks runs, and the getters throw
 * if a field is read earlier.
 */
package com.jalravia.app.ui.common;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalravia.app.database.DatabaseHelper;
import com.jalravia.app.utils.StoreUserData;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
  protected Activity activity;
  protected StoreUserData appPreference;
  protected DatabaseHelper dbHelper;
  @Override
  @SuppressLint({"CommitPrefEdits", "ResourceAsColor"})
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The subclass builds its view here, before any field is assigned, so calling a getter from
    // getLayoutResourceId throws.
    setContentView(getLayoutResourceId());
    setActivity(this);
    setAppPreference(new StoreUserData(getActivity()));
    setDbHelper(DatabaseHelper.getInstance(getActivity()));
    // The hooks run only after all three fields are set, in this fixed order.
    init();
    setListener();
    populateData();
  }
  /**
   * Returns the root View itself, not a resource id; it is handed straight to setContentView.
   */
  public abstract View getLayoutResourceId();

  public abstract void init();
  public abstract void setListener();
  public abstract void populateData();
  public final void setActivity(Activity activity) {
    // Passing null throws at once instead of storing it.
    Intrinsics.checkNotNullParameter(activity, "<set-?>");
    this.activity = activity;
  }
  public final void setAppPreference(StoreUserData storeUserData) {
    Intrinsics.checkNotNullParameter(storeUserData, "<set-?>");
    this.appPreference = storeUserData;
  }

  public final void setDbHelper(DatabaseHelper databaseHelper) {
    Intrinsics.checkNotNullParameter(databaseHelper, "<set-?>");
    this.dbHelper = databaseHelper;
  }

  public final Activity getActivity() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity;
    }
    // Throws an UninitializedPropertyAccessException naming the field when read before onCreate
    // assigned it; the following throw is never reached.
    Intrinsics.throwUninitializedPropertyAccessException("activity");
    throw null;
  }

  public final StoreUserData getAppPreference() {
    StoreUserData storeUserData = this.appPreference;
    if (storeUserData != null) {
      return storeUserData;
    }
    Intrinsics.throwUninitializedPropertyAccessException("appPreference");
    throw null;
  }
  public final DatabaseHelper getDbHelper() {
    DatabaseHelper databaseHelper = this.dbHelper;
    if (databaseHelper != null) {
      return databaseHelper;
    }
    Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
    throw null;
  }


}
