package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A sent invitation to a profile whose filters the member does not meet. */
public class AccessCheckedBinding extends SceneCtaBinding {

    public AccessCheckedBinding(View root) {
        super(root);
    }

    public static AccessCheckedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccessCheckedBinding(inflater.inflate(R.layout.layout_default_filter, parent, attachToParent));
    }
}
