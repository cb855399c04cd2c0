/*
 * Tracks two flags to decide when a pager page should load or stop loading. It loads only when the
 * view exists, the page is marked visible and the fragment is resumed. Three paths feed the same
 * dispatch: the visibility hint changing, resume and pause. Subclasses supply the layout and
 * initView.
 */
package com.synovel.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Page of a view pager that loads only while it is shown: onFragmentLoad runs each time the page
 * becomes visible (with its view created), onFragmentLoadStop each time it stops being visible.
 */
public abstract class LazyFragment extends Fragment {

    /**
     * True from onCreateView to onDestroyView; no load is dispatched without a view.
     */
    private boolean isViewCreated;
    /**
     * Whether onFragmentLoad ran last without a matching stop.
     */
    private boolean isLoaded;

    protected abstract int getLayoutRes();

    protected abstract void initView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        initView(rootView);
        // Set after initView so loading never starts before the views are bound.
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint arriving before the view exists is dropped; onResume dispatches it later.
        dispatchLoad(isVisibleToUser && isResumed());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLoad(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchLoad(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both reset so the next view's first visible moment loads again.
        isViewCreated = false;
        isLoaded = false;
    }

    private void dispatchLoad(boolean visible) {
        // Repeated states are ignored: a second onResume while already loaded does nothing, and
        // pausing an unloaded page does not stop it.
        if (!isViewCreated || visible == isLoaded) {
            return;
        }
        isLoaded = visible;
        if (visible) {
            onFragmentLoad();
        } else {
            onFragmentLoadStop();
        }
    }

    public void onFragmentLoad() {
    }

    public void onFragmentLoadStop() {
    }
}
