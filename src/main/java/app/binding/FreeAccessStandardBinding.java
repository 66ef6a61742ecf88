/*
 * Extends SceneCtaBinding over the free-card layout with nothing added. inflate forwards the
 * parent and attach flag to the inflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An accepted invitation, reached for free. */
public class FreeAccessStandardBinding extends SceneCtaBinding {

    public FreeAccessStandardBinding(View root) {
        super(root);
    }

    public static FreeAccessStandardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessStandardBinding(inflater.inflate(R.layout.layout_free_card, parent, attachToParent));
    }
}
