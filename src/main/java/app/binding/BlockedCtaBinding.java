/*
 * Acts only as a factory over the base class: inflate builds the blocked CTA layout, using the
 * given parent and attachToParent, and the constructor passes the root up unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A profile the member blocked. */
public class BlockedCtaBinding extends SceneCtaBinding {

    public BlockedCtaBinding(View root) {
        super(root);
    }

    public static BlockedCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BlockedCtaBinding(inflater.inflate(R.layout.layout_blocked_cta, parent, attachToParent));
    }
}
