/*
 * Inflates the accept layout and passes its root view to the superclass constructor; this class
 * adds no views or state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A received invitation in the inbox: accept or decline. */
public class NoActionBinding extends SceneCtaBinding {

    public NoActionBinding(View root) {
        super(root);
    }

    public static NoActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NoActionBinding(inflater.inflate(R.layout.layout_accept, parent, attachToParent));
    }
}
