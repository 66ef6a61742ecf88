/*
 * Inflates layout_cancelled_cta and passes its root straight to SceneCtaBinding, adding no views
 * or logic of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A cancelled invitation: the member may connect again. */
public class PlainCtaBinding extends SceneCtaBinding {

    public PlainCtaBinding(View root) {
        super(root);
    }

    public static PlainCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Forwards parent and attachToParent unchanged to LayoutInflater.
        return new PlainCtaBinding(inflater.inflate(R.layout.layout_cancelled_cta, parent, attachToParent));
    }
}
