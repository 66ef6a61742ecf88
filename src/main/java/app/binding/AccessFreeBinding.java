package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An accepted invitation, reached for free: write or view the contact. */
public class AccessFreeBinding extends SceneCtaBinding {

    public AccessFreeBinding(View root) {
        super(root);
    }

    public static AccessFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccessFreeBinding(inflater.inflate(R.layout.layout_free_card, parent, attachToParent));
    }
}
