/*
 * Binds the four text views of a ranking row holder to views found by id in the given source, and
 * reset clears them again. Inject must run before update, which writes to all four fields.
 */
package com.synovel.shop.ui.fuel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class RankingFragment$MyItemViewHolder$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final RankingFragment.MyItemViewHolder target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.tvRanking, "field 'tvRanking'");
        target.tvRanking = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
        target.tvNickName = (android.widget.TextView) view;

        target.tvPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
        target.tvSpeed = (TextView) finder.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed'");

    }

    /**
     * Nulls every bound field so the holder no longer references the row's views.
     */
    public static void reset(RankingFragment.MyItemViewHolder target) {
        target.tvRanking = null;
        target.tvNickName = null;
        target.tvPhoneNumber = null;
        target.tvSpeed = null;
    }
}
