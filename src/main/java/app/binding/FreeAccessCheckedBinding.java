package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A sent invitation to a profile whose filters the member does not meet, reached for free. */
public class FreeAccessCheckedBinding extends SceneCtaBinding {

    public FreeAccessCheckedBinding(View root) {
        super(root);
    }

    public static FreeAccessCheckedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessCheckedBinding(inflater.inflate(R.layout.layout_default_filter, parent, attachToParent));
    }
}
