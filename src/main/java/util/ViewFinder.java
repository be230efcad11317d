package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * The one view lookup helper of the generated bindings.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Searches the direct children of rootView and their subtrees, not rootView itself; a root that
     * is no ViewGroup has no children and gives null.
     */
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findViewById(int id, View rootView) {
        return rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id, View rootView) {
        return (T) rootView.findViewById(id);
    }
}
