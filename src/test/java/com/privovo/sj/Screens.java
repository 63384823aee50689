/*
 * Collects every TextView under a view depth-first in child order, and builds text lists and
 * exact-text lookups on that walk. newProcess swaps the instance kept by MasPreApi's holder class
 * for a newly constructed one, and runs before each test touches MasPreApi.
 */
package com.privovo.sj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privovo.sj.rateapi.MasPreApi;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Test helper: reads what a view tree shows, and gives MasPreApi the current test's app. */
public final class Screens {
    private Screens() {
    }

    public static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        // Buttons are TextViews, so button labels are collected too; a TextView is a leaf here and
        // is not searched further.
        if (root instanceof TextView) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(textViews(group.getChildAt(i)));
            }
        }
        return found;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(root)) {
            texts.add(String.valueOf(view.getText()));
        }
        return texts;
    }

    public static TextView find(View root, String text) {
        for (TextView view : textViews(root)) {
            // The first exact match in walk order wins, and text is compared as plain strings, so
            // styling spans play no part.
            if (text.equals(String.valueOf(view.getText()))) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text + " in " + texts(root));
    }

    /** Each test has a new Application, as a new process would; MasPreApi keeps its first one. */
    public static void newProcess() {
        // Depends on a nested class named SingletonHolder with a static field named instance;
        // renaming either breaks every test that calls this.
        Class<?> holder = ReflectionHelpers.loadClass(MasPreApi.class.getClassLoader(), MasPreApi.class.getName() + "$SingletonHolder");
        ReflectionHelpers.setStaticField(holder, "instance", ReflectionHelpers.callConstructor(MasPreApi.class));
    }
}
