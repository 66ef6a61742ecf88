/*
 * SceneCtaBinding over the default access layout that also exposes its title text view, found by
 * id when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A filtered-out profile not contacted yet, in short. */
public class CompactAccessCtaBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public CompactAccessCtaBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    /**
     * With attachToParent true, LayoutInflater returns parent itself, so the root and the title
     * lookup then come from the parent view.
     */
    public static CompactAccessCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CompactAccessCtaBinding(null, inflater.inflate(R.layout.layout_default_access, parent, attachToParent));
    }
}
