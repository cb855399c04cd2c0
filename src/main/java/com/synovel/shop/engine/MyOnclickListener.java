/*
 * Binds one object at construction and passes it, together with the clicked view, to onMyOnClick
 * on every click.
 */
package com.synovel.shop.engine;

import android.view.View;

public abstract class MyOnclickListener<T> implements View.OnClickListener {

    private T object;

    public MyOnclickListener(T object) {
        this.object = object;
    }

    public abstract void onMyOnClick(View v, T object);

    @Override
    public void onClick(View v) {
        onMyOnClick(v, object);
    }

}
