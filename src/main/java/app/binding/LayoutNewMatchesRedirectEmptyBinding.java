/*
 * Wraps the empty placeholder layout of the new-matches redirect item; inflate is the only way to
 * build one and it keeps whatever view the inflater returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the new-matches redirect item's empty placeholder. */
public final class LayoutNewMatchesRedirectEmptyBinding implements ViewBinding {
    private final View root;

    /**
     * Private, so every instance comes through inflate.
     */
    private LayoutNewMatchesRedirectEmptyBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns the parent rather than the inflated
     * layout, so getRoot then gives the parent.
     */
    public static LayoutNewMatchesRedirectEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutNewMatchesRedirectEmptyBinding(inflater.inflate(R.layout.layout_new_matches_redirect_empty, parent, attachToParent));
    }
}
