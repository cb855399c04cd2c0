/*
 * Binds a MsgFragment.MyItemViewHolder to its row view. inject looks up each required view in
 * source and stores the four text views in the holder's fields. It wires each of them, plus the
 * whole-row area, so that a click calls seeDetail and a long click returns deleteMsg's result.
 * reset nulls the four view fields but leaves the listeners on the views.
 */
package com.synovel.shop.ui.homore;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MsgFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.homore.MsgFragment.MyItemViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description names the field
    // and methods that needed it, for that error message.
    view = finder.findRequiredView(source, R.id.title, "field 'title', method 'seeDetail', and method 'deleteMsg'");
    target.title = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.seeDetail();
        }
      });
    // deleteMsg returns true, which marks the long press as consumed, so releasing the finger does
    // not also trigger seeDetail.
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0) {
          return target.deleteMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.content, "field 'content', method 'seeDetail', and method 'deleteMsg'");
    target.content = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.seeDetail();
        }
      });
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0) {
          return target.deleteMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.time, "field 'time', method 'seeDetail', and method 'deleteMsg'");
    target.time = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.seeDetail();
        }
      });
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0) {
          return target.deleteMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.red_circle, "field 'redCircle', method 'seeDetail', and method 'deleteMsg'");
    target.redCircle = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.seeDetail();
        }
      });
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0) {
          return target.deleteMsg();
        }
      });
    // wholeClickArea has no holder field and only gets listeners, so a tap or long press anywhere
    // on the row behaves like one on the texts.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "method 'seeDetail' and method 'deleteMsg'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.seeDetail();
        }
      });
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0) {
          return target.deleteMsg();
        }
      });
  }

  /**
   * Only the four stored views are cleared, because wholeClickArea was never kept in a field.
   */
  public static void reset(com.synovel.shop.ui.homore.MsgFragment.MyItemViewHolder target) {
    target.title = null;
    target.content = null;
    target.time = null;
    target.redCircle = null;
  }
}
