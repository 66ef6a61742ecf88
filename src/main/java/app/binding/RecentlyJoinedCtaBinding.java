package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A recently joined profile a member who is not premium may not contact yet. */
public class RecentlyJoinedCtaBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public RecentlyJoinedCtaBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static RecentlyJoinedCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedCtaBinding(null, inflater.inflate(R.layout.layout_recently_joined_2, parent, attachToParent));
    }
}
