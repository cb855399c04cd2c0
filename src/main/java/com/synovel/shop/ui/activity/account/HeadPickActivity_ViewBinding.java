/*
 * Wires the head-picking screen's views into its activity once the layout exists. Construction
 * looks up one preview image and twenty-four selectable head views by id, stores each in a field
 * of the activity, and gives each head view a click listener that calls the matching pick method
 * on the activity. A separate confirm view gets a listener that calls ok(). The binding also keeps
 * its own reference to every view it gave a listener, so unbind() can detach them later. unbind()
 * works once: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.synovel.shop.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.ui.view.HeadImageView;

/**
 * Implements Unbinder; its single unbind() call undoes the field assignments and listeners that
 * the constructor set up.
 */
public class HeadPickActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null is how a repeat call is
     * detected.
     */
    private HeadPickActivity target;

    /**
     * Each clickable view is kept here as well as on the activity. unbind() nulls the activity's
     * fields first, and it still needs these references afterwards to remove the listeners.
     */
    private View headMan1View;
    private View headMan2View;
    private View headMan3View;
    private View headMan4View;
    private View headMan5View;
    private View headMan6View;
    private View headMan7View;
    private View headMan8View;
    private View headMan9View;
    private View headMan10View;
    private View headMan11View;
    private View headMan12View;
    /**
     * The twelve female views follow the same pattern as the twelve male ones above; only their
     * ids and callbacks differ.
     */
    private View headFemale1View;
    private View headFemale2View;
    private View headFemale3View;
    private View headFemale4View;
    private View headFemale5View;
    private View headFemale6View;
    private View headFemale7View;
    private View headFemale8View;
    private View headFemale9View;
    private View headFemale10View;
    private View headFemale11View;
    private View headFemale12View;
    /**
     * The confirm view has no field on the activity, so this is its only reference. It is used
     * only to remove its listener in unbind().
     */
    private View okView;

    @UiThread
    public HeadPickActivity_ViewBinding(HeadPickActivity target) {
        // Binds against the window's decor view, so each id is searched for across the whole
        // window. The activity's content view must already be set, or the required lookups fail
        // and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeadPickActivity_ViewBinding(final HeadPickActivity target, View source) {
        this.target = target;

        // Reused for every lookup. It only carries the current view from the lookup to the cast,
        // the stored field and the listener.
        View view;
        // The preview image only gets a field and no listener, so the binding keeps no reference
        // to it. A missing id throws IllegalStateException, and the quoted text names the field in
        // that message.
        target.preHeadView = Utils.findRequiredViewAsType(source, R.id.pre_head, "field 'preHeadView'", ImageView.class);
        // Looked up first as a plain View so the same object can be cast for the activity's field
        // and also stored untyped for the listener cleanup.
        view = Utils.findRequiredView(source, R.id.head_man1, "field 'headMan1View' and method 'pickHeadMan1'");
        // The cast throws if the layout declares this id with a type other than HeadImageView.
        target.headMan1View = Utils.castView(view, R.id.head_man1, "field 'headMan1View'", HeadImageView.class);
        // Kept in the binding's own field so unbind() can remove the listener after the activity's
        // field has been cleared.
        headMan1View = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so
        // quick repeated taps are not all delivered to the pick method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter. Through this listener the view holds
                // the activity until unbind() removes the listener.
                target.pickHeadMan1();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man2, "field 'headMan2View' and method 'pickHeadMan2'");
        target.headMan2View = Utils.castView(view, R.id.head_man2, "field 'headMan2View'", HeadImageView.class);
        headMan2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan2();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man3, "field 'headMan3View' and method 'pickHeadMan3'");
        target.headMan3View = Utils.castView(view, R.id.head_man3, "field 'headMan3View'", HeadImageView.class);
        headMan3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan3();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man4, "field 'headMan4View' and method 'pickHeadMan4'");
        target.headMan4View = Utils.castView(view, R.id.head_man4, "field 'headMan4View'", HeadImageView.class);
        headMan4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan4();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man5, "field 'headMan5View' and method 'pickHeadMan5'");
        target.headMan5View = Utils.castView(view, R.id.head_man5, "field 'headMan5View'", HeadImageView.class);
        headMan5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan5();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man6, "field 'headMan6View' and method 'pickHeadMan6'");
        target.headMan6View = Utils.castView(view, R.id.head_man6, "field 'headMan6View'", HeadImageView.class);
        headMan6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan6();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man7, "field 'headMan7View' and method 'pickHeadMan7'");
        target.headMan7View = Utils.castView(view, R.id.head_man7, "field 'headMan7View'", HeadImageView.class);
        headMan7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan7();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man8, "field 'headMan8View' and method 'pickHeadMan8'");
        target.headMan8View = Utils.castView(view, R.id.head_man8, "field 'headMan8View'", HeadImageView.class);
        headMan8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan8();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man9, "field 'headMan9View' and method 'pickHeadMan9'");
        target.headMan9View = Utils.castView(view, R.id.head_man9, "field 'headMan9View'", HeadImageView.class);
        headMan9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan9();
            }
        });
        // The same steps continue for the tenth to twelfth male views. Each id maps to the pick
        // method with the same number.
        view = Utils.findRequiredView(source, R.id.head_man10, "field 'headMan10View' and method 'pickHeadMan10'");
        target.headMan10View = Utils.castView(view, R.id.head_man10, "field 'headMan10View'", HeadImageView.class);
        headMan10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan10();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man11, "field 'headMan11View' and method 'pickHeadMan11'");
        target.headMan11View = Utils.castView(view, R.id.head_man11, "field 'headMan11View'", HeadImageView.class);
        headMan11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan11();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_man12, "field 'headMan12View' and method 'pickHeadMan12'");
        target.headMan12View = Utils.castView(view, R.id.head_man12, "field 'headMan12View'", HeadImageView.class);
        headMan12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadMan12();
            }
        });
        // This listener calls pickHeadFemale, with no number. That is the name the activity's
        // method must keep for this view, and the description string uses the same name.
        view = Utils.findRequiredView(source, R.id.head_female1, "field 'headFemale1View' and method 'pickHeadFemale'");
        target.headFemale1View = Utils.castView(view, R.id.head_female1, "field 'headFemale1View'", HeadImageView.class);
        headFemale1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female2, "field 'headFemale2View' and method 'pickHeadFemale2'");
        target.headFemale2View = Utils.castView(view, R.id.head_female2, "field 'headFemale2View'", HeadImageView.class);
        headFemale2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale2();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female3, "field 'headFemale3View' and method 'pickHeadFemale3'");
        target.headFemale3View = Utils.castView(view, R.id.head_female3, "field 'headFemale3View'", HeadImageView.class);
        headFemale3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale3();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female4, "field 'headFemale4View' and method 'pickHeadFemale4'");
        target.headFemale4View = Utils.castView(view, R.id.head_female4, "field 'headFemale4View'", HeadImageView.class);
        headFemale4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale4();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female5, "field 'headFemale5View' and method 'pickHeadFemale5'");
        target.headFemale5View = Utils.castView(view, R.id.head_female5, "field 'headFemale5View'", HeadImageView.class);
        headFemale5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale5();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female6, "field 'headFemale6View' and method 'pickHeadFemale6'");
        target.headFemale6View = Utils.castView(view, R.id.head_female6, "field 'headFemale6View'", HeadImageView.class);
        headFemale6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale6();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female7, "field 'headFemale7View' and method 'pickHeadFemale7'");
        target.headFemale7View = Utils.castView(view, R.id.head_female7, "field 'headFemale7View'", HeadImageView.class);
        headFemale7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale7();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female8, "field 'headFemale8View' and method 'pickHeadFemale8'");
        target.headFemale8View = Utils.castView(view, R.id.head_female8, "field 'headFemale8View'", HeadImageView.class);
        headFemale8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale8();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female9, "field 'headFemale9View' and method 'pickHeadFemale9'");
        target.headFemale9View = Utils.castView(view, R.id.head_female9, "field 'headFemale9View'", HeadImageView.class);
        headFemale9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale9();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female10, "field 'headFemale10View' and method 'pickHeadFemale10'");
        target.headFemale10View = Utils.castView(view, R.id.head_female10, "field 'headFemale10View'", HeadImageView.class);
        headFemale10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale10();
            }
        });
        view = Utils.findRequiredView(source, R.id.head_female11, "field 'headFemale11View' and method 'pickHeadFemale11'");
        target.headFemale11View = Utils.castView(view, R.id.head_female11, "field 'headFemale11View'", HeadImageView.class);
        headFemale11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale11();
            }
        });
        // This is the last head view. After it, all twenty-four head fields on the activity are
        // set.
        view = Utils.findRequiredView(source, R.id.head_female12, "field 'headFemale12View' and method 'pickHeadFemale12'");
        target.headFemale12View = Utils.castView(view, R.id.head_female12, "field 'headFemale12View'", HeadImageView.class);
        headFemale12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickHeadFemale12();
            }
        });
        // The confirm view is looked up only for its click. It is not cast and is not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Confirming goes through ok() on the activity. The binding only forwards the
                // click and does not read which head was picked.
                target.ok();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local variable so the field can be nulled before the cleanup runs. A second
        // call then finds null and throws.
        HeadPickActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before any cleanup marks the binding as used, even if a later step in
        // this method throws.
        this.target = null;

        // Nulling the activity's view fields drops its references into the view tree, so the views
        // can be collected even while the activity object is still reachable.
        target.preHeadView = null;
        target.headMan1View = null;
        target.headMan2View = null;
        target.headMan3View = null;
        target.headMan4View = null;
        target.headMan5View = null;
        target.headMan6View = null;
        target.headMan7View = null;
        target.headMan8View = null;
        target.headMan9View = null;
        target.headMan10View = null;
        target.headMan11View = null;
        target.headMan12View = null;
        target.headFemale1View = null;
        target.headFemale2View = null;
        target.headFemale3View = null;
        target.headFemale4View = null;
        target.headFemale5View = null;
        target.headFemale6View = null;
        target.headFemale7View = null;
        target.headFemale8View = null;
        target.headFemale9View = null;
        target.headFemale10View = null;
        target.headFemale11View = null;
        target.headFemale12View = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // anonymous listener. The binding's own reference is then nulled as well.
        headMan1View.setOnClickListener(null);
        headMan1View = null;
        headMan2View.setOnClickListener(null);
        headMan2View = null;
        headMan3View.setOnClickListener(null);
        headMan3View = null;
        headMan4View.setOnClickListener(null);
        headMan4View = null;
        headMan5View.setOnClickListener(null);
        headMan5View = null;
        headMan6View.setOnClickListener(null);
        headMan6View = null;
        headMan7View.setOnClickListener(null);
        headMan7View = null;
        headMan8View.setOnClickListener(null);
        headMan8View = null;
        headMan9View.setOnClickListener(null);
        headMan9View = null;
        headMan10View.setOnClickListener(null);
        headMan10View = null;
        headMan11View.setOnClickListener(null);
        headMan11View = null;
        headMan12View.setOnClickListener(null);
        headMan12View = null;
        // The female views are cleaned up the same way, in the same order in which they were
        // bound.
        headFemale1View.setOnClickListener(null);
        headFemale1View = null;
        headFemale2View.setOnClickListener(null);
        headFemale2View = null;
        headFemale3View.setOnClickListener(null);
        headFemale3View = null;
        headFemale4View.setOnClickListener(null);
        headFemale4View = null;
        headFemale5View.setOnClickListener(null);
        headFemale5View = null;
        headFemale6View.setOnClickListener(null);
        headFemale6View = null;
        headFemale7View.setOnClickListener(null);
        headFemale7View = null;
        headFemale8View.setOnClickListener(null);
        headFemale8View = null;
        headFemale9View.setOnClickListener(null);
        headFemale9View = null;
        headFemale10View.setOnClickListener(null);
        headFemale10View = null;
        headFemale11View.setOnClickListener(null);
        headFemale11View = null;
        headFemale12View.setOnClickListener(null);
        headFemale12View = null;
        // The confirm view is cleaned up last in the same way. It had no activity field to clear.
        okView.setOnClickListener(null);
        okView = null;
    }
}
