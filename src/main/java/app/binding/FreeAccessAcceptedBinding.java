/*
 * Extends SceneCtaBinding over the free-card layout and adds a lookup of the title view. inflate
 * passes the parent and attach flag straight to the inflater and hands the resulting root to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An accepted invitation: chat or view the contact. */
public class FreeAccessAcceptedBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public FreeAccessAcceptedBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static FreeAccessAcceptedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessAcceptedBinding(null, inflater.inflate(R.layout.layout_free_card, parent, attachToParent));
    }
}
