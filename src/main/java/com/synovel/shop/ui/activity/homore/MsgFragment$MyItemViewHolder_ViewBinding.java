package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Binds MsgFragment.MyItemViewHolder's views and click handlers by id, as ButterKnife's annotation processor would.
 */
public class MsgFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private MsgFragment.MyItemViewHolder target;

  private View titleView;

  private View contentView;

  private View timeView;

  private View redCircleView;

  private View wholeClickAreaView;

  @UiThread
  public MsgFragment$MyItemViewHolder_ViewBinding(final MsgFragment.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.redCircle = Utils.findRequiredViewAsType(source, R.id.red_circle, "field 'redCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title, "method 'deleteMsg' and 'seeDetail'");
    titleView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteMsg();
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "method 'deleteMsg' and 'seeDetail'");
    contentView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteMsg();
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "method 'deleteMsg' and 'seeDetail'");
    timeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteMsg();
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.red_circle, "method 'deleteMsg' and 'seeDetail'");
    redCircleView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteMsg();
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.wholeClickArea, "method 'deleteMsg' and 'seeDetail'");
    wholeClickAreaView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteMsg();
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
    target.redCircle = null;
    titleView.setOnClickListener(null);
    titleView.setOnLongClickListener(null);
    titleView = null;
    contentView.setOnClickListener(null);
    contentView.setOnLongClickListener(null);
    contentView = null;
    timeView.setOnClickListener(null);
    timeView.setOnLongClickListener(null);
    timeView = null;
    redCircleView.setOnClickListener(null);
    redCircleView.setOnLongClickListener(null);
    redCircleView = null;
    wholeClickAreaView.setOnClickListener(null);
    wholeClickAreaView.setOnLongClickListener(null);
    wholeClickAreaView = null;
  }
}
