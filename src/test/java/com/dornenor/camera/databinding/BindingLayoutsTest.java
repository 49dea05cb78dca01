/*
 * Checks the generated data binding classes with a plain Application, so the app's own startup
 * code does not run. The first test inflates every layout the generated mapper knows through
 * DataBindingUtil, collecting every problem before failing once with the full list. The second
 * fills an IDSize into its row layout and reads the bound texts back. Each test gets a fresh
 * themed inflater and an unattached parent.
 */
package com.dornenor.camera.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.BR;
import com.dornenor.camera.R;
import com.dornenor.camera.model.idsize.IDSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every layout of LayoutDataBinderMapper inflates through DataBindingUtil into its binding class
 * with every view field set, and a binding with a variable shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {

    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        inflater = LayoutInflater.from(context);
        parent = new FrameLayout(context);
    }

    /** The mapper's own tag-to-layout table: "layout/<name>_0" to R.layout.<name>. */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> mapperLayouts() throws Exception {
        // The lookup table is private to the generated mapper, so it is read by reflection;
        // copying it into a TreeMap sorts the tags so failures list in a stable order.
        Class<?> lookup = Class.forName("com.dornenor.camera.LayoutDataBinderMapper$InnerLayoutIdLookup");
        Field keys = lookup.getDeclaredField("sKeys");
        keys.setAccessible(true);
        return new TreeMap<>((Map<String, Integer>) keys.get(null));
    }

    @Test
    public void everyMapperLayoutInflatesWithAllViews() throws Exception {
        Map<String, Integer> layouts = mapperLayouts();
        // The fixed count of 86 fails the test when a layout is added to or removed from the
        // mapper, so it must change with them.
        assertEquals(86, layouts.size());
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> e : layouts.entrySet()) {
            String tag = e.getKey();
            try {
                // attachToParent is false: the parent only supplies layout params, and the same
                // parent serves every layout.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), parent, false);
                if (binding == null) {
                    failures.add(tag + ": no binding");
                    continue;
                }
                View root = binding.getRoot();
                // The root must be tagged with this binding, so a later getBinding on it finds the
                // same object.
                if (DataBindingUtil.getBinding(root) != binding) {
                    failures.add(tag + ": root not bound to " + binding.getClass().getSimpleName());
                }
                // Runs the bindings with every variable unset, catching expressions that fail on
                // null.
                binding.executePendingBindings();
                // Walks from the implementation class up to, not including, ViewDataBinding, so
                // view fields declared in the abstract binding class are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) {
                            continue;
                        }
                        f.setAccessible(true);
                        if (f.get(binding) == null) {
                            failures.add(tag + ": " + c.getSimpleName() + "." + f.getName() + " is null");
                        }
                    }
                }
            } catch (Throwable t) {
                // Any error, including inflation errors and failed class loading, becomes one
                // failure line for that layout, and the loop goes on.
                failures.add(tag + ": " + t);
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void idSizeBindingShowsItsVariable() {
        IdSizeBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_more_size, parent, false);
        assertNotNull(binding);
        // The abstract binding class is IdSizeBinding while its implementation is
        // IDSizeBindingImpl; the test pins that exact class.
        assertSame(IDSizeBindingImpl.class, binding.getClass());
        IDSize size = new IDSize();
        size.setTitle("One inch");
        size.setSize("25x35mm");
        size.setPixel("295x413px");
        size.setRemarks("White background");
        // setVariable returns true only when the layout declares the idSize variable.
        assertTrue(binding.setVariable(BR.idSize, size));
        binding.executePendingBindings();
        // Each IDSize field lands in a differently named view: title in tvUnit, size in tvWidth,
        // pixel in tvHeight and remarks in tvDescription.
        assertEquals("One inch", binding.tvUnit.getText().toString());
        assertEquals("25x35mm", binding.tvWidth.getText().toString());
        assertEquals("295x413px", binding.tvHeight.getText().toString());
        assertEquals("White background", binding.tvDescription.getText().toString());
    }
}
