package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An accepted invitation the member answers for free: write or view the contact. */
public class FreeAccessChatCtaBinding extends SceneCtaBinding {

    public FreeAccessChatCtaBinding(View root) {
        super(root);
    }

    public static FreeAccessChatCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessChatCtaBinding(inflater.inflate(R.layout.layout_free_card, parent, attachToParent));
    }
}
