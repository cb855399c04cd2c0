/*
 * Binds the version label and the QR-code image of the about screen to views found by id in the
 * source. Reset clears both references. Inject must run before onCreate writes to either field.
 */
package com.synovel.shop.ui.homore;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class AboutActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final AboutActivity target, Object source) {

        target.version = (TextView) finder.findRequiredView(source, R.id.version, "field 'version'");
        target.twoDimension = (ImageView) finder.findRequiredView(source, R.id.two_dimension, "field 'twoDimension'");

    }

    public static void reset(AboutActivity target) {
        target.version = null;
        target.twoDimension = null;
    }
}
