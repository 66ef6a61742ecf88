package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A recently joined profile a member who is not premium may not contact yet. */
public class RecentlyJoinedBinding2 extends SceneCtaBinding {
    public final TextView txtTitle;

    public RecentlyJoinedBinding2(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static RecentlyJoinedBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedBinding2(null, inflater.inflate(R.layout.layout_recently_joined_2, parent, attachToParent));
    }
}
