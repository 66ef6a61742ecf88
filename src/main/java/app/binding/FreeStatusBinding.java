/*
 * Extends SceneCtaBinding over the free-card layout and adds a lookup of the title text view.
 * inflate forwards the parent and attach flag to the inflater and hands the root to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An accepted invitation of a VIP profile: chat or view the contact. */
public class FreeStatusBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public FreeStatusBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static FreeStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeStatusBinding(null, inflater.inflate(R.layout.layout_free_card, parent, attachToParent));
    }
}
