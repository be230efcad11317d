package com.jalravia.app.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.blockapp.stoptracker.hmk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Every binding binds its layout as inflated under the app theme: a layout that lacks a view the
 * binding looks up, or gives it another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A class folder can be listed more than once: a set keeps each binding once.
        Set<String> names = new TreeSet<>();
        for (URL url : Collections.list(getClass().getClassLoader().getResources("com/jalravia/app/databinding"))) {
            for (String file : new File(url.toURI()).list()) {
                if (file.endsWith("Binding.class")) {
                    names.add(file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName("com.jalravia.app.databinding." + name);
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException bindOnly) {
                    // Row bindings offer bind alone: the layout is named after the class.
                    String layout = name.substring(0, name.length() - "Binding".length())
                            .replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
                    int id = R.layout.class.getField(layout).getInt(null);
                    binding.getMethod("bind", View.class).invoke(null, inflater.inflate(id, null));
                }
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        assertEquals(24, names.size());
        assertEquals(new ArrayList<String>(), failures);
    }
}
