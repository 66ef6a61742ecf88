/*
 * Adds a title TextView, found by id on the root, to the shared CTA binding over the status card
 * layout. inflate passes null for bindingComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A profile the member ignored. */
public class StatusCardBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public StatusCardBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static StatusCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StatusCardBinding(null, inflater.inflate(R.layout.layout_status_card, parent, attachToParent));
    }
}
