package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An invitation to accept or decline, from a profile the member reaches for free. */
public class AcceptFreeTwoCtaBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public AcceptFreeTwoCtaBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static AcceptFreeTwoCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptFreeTwoCtaBinding(null, inflater.inflate(R.layout.layout_accept, parent, attachToParent));
    }
}
