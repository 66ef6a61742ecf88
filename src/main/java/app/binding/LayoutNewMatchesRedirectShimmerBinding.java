/*
 * Wraps the shimmer placeholder layout of the new-matches redirect item; inflate inflates it and
 * stores the returned view as the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the new-matches redirect item's shimmer placeholder. */
public final class LayoutNewMatchesRedirectShimmerBinding implements ViewBinding {
    private final View root;

    /**
     * Private, so instances are created only by inflate.
     */
    private LayoutNewMatchesRedirectShimmerBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The view passed on is what LayoutInflater returns: the parent itself if attachToParent is
     * true and a parent is given, otherwise the new layout.
     */
    public static LayoutNewMatchesRedirectShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutNewMatchesRedirectShimmerBinding(inflater.inflate(R.layout.layout_new_matches_redirect_shimmer, parent, attachToParent));
    }
}
