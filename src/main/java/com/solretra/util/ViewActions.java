/*
 * Binds click behaviour to views from a global static registry of ViewAction entries. setActions
 * fills two lookups, one by id and one by string tag. inject walks a view tree and gives each view
 * whose tag or id matches a click listener that performs the entry's action. Registrations persist
 * for the whole process, so entries must be registered before inject runs for them to apply.
 */
package com.solretra.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.solretra.widget.LayoutTraverser;
import com.solretra.widget.StaticActivity;

import java.util.HashMap;
import java.util.Map;

public class ViewActions {

    private static final SparseArray<ViewAction> actionsById = new SparseArray<>();
    private static final Map<String, ViewAction> actionsByTag = new HashMap<>();

    /**
     * An id of 0 or a null tag skips that lookup, and an entry with both goes into both. A later
     * entry with the same id or tag replaces the earlier one.
     */
    public static void setActions(ViewAction[] actions) {
        for (int n = 0; n < actions.length; n++) {
            ViewAction action = actions[n];
            if (action.id != 0) {
                actionsById.append(action.id, action);
            }
            if (action.tag != null) {
                actionsByTag.put(action.tag, action);
            }
        }
    }

    private static void injectSingleView(View view) {
        Object tag = view.getTag();
        // A String tag takes precedence: such a view is looked up only by tag, even when its id is
        // also registered.
        if (tag instanceof String) {
            ViewAction action = actionsByTag.get(tag);
            if (action != null) {
                injectAction(view, action);
            }
            return;
        }

        int id = view.getId();
        // Views without an id (-1) or with non-positive ids are never matched by id.
        if (id <= 0) {
            return;
        }

        ViewAction action = actionsById.get(id);
        if (action == null) {
            return;
        }

        injectAction(view, action);
    }

    public static void inject(View root) {
        // A root that is not a ViewGroup is handled on its own; otherwise LayoutTraverser visits
        // the tree.
        if (!(root instanceof ViewGroup)) {
            injectSingleView(root);
            return;
        }

        LayoutTraverser.build(new LayoutTraverser.Processor() {
            @Override
            public void process(View view) {
                injectSingleView(view);
            }
        }).traverse((ViewGroup) root);
    }

    public static void inject(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        inject(root);
    }

    /**
     * A Class starts that activity, a Runnable runs, and an OnClickListener receives the click. An
     * Integer starts StaticActivity with that number, and any other type does nothing. Any
     * existing click listener on the view is replaced.
     */
    private static void injectAction(View view, ViewAction viewAction) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewAction.action instanceof Class) {
                    Utils.startActivity(v.getContext(), (Class<? extends Activity>) viewAction.action);
                } else if (viewAction.action instanceof Runnable) {
                    ((Runnable) viewAction.action).run();
                } else if (viewAction.action instanceof View.OnClickListener) {
                    ((View.OnClickListener) viewAction.action).onClick(v);
                } else if (viewAction.action instanceof Integer) {
                    Utils.startActivity(v.getContext(), StaticActivity.class, (Integer) viewAction.action);
                }
            }
        });
    }

    /**
     * Resolves the id against an Activity, a View or a Dialog, and throws a RuntimeException for
     * any other receiver.
     */
    private static View findViewById(Object receiver, int id) {
        if (receiver instanceof Activity) {
            return ((Activity) receiver).findViewById(id);
        } else if (receiver instanceof View) {
            return ((View) receiver).findViewById(id);
        } else if (receiver instanceof Dialog) {
            return ((Dialog) receiver).findViewById(id);
        } else {
            throw new RuntimeException(receiver + " is not a activity/view/dialog");
        }
    }
}
