package base;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment counterpart of BaseActivity. Subclasses supply the view and fill in the three hooks.
 * onAttach keeps the host activity; once the view exists, init, setListener and populateData run
 * in that order, so every hook can use hostActivity and the view.
 */
public abstract class BaseFragment extends Fragment {
    private Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return provideYourFragmentView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setListener();
        populateData();
    }

    public abstract View provideYourFragmentView();

    public abstract void init();
    public abstract void setListener();
    public abstract void populateData();

    /**
     * Never returns null. Before onAttach assigns the field, it does not return normally.
     */
    public final Activity getHostActivity() {
        Activity activity = this.hostActivity;
        if (activity != null) {
            return activity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hostActivity");
        throw null;
    }
}
