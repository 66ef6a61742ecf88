/*
 * Adds to a call-to-action scene binding a title whose text follows a gender flag. setMale records
 * the flag, which getMale returns, and sets the title at once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A filtered-out profile: connect anyway, worded for the profile's gender. */
public class MaleAccessBinding extends SceneCtaBinding {
    public final TextView txtTitle;
    private boolean mMale;

    public MaleAccessBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static MaleAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MaleAccessBinding(null, inflater.inflate(R.layout.layout_male_access, parent, attachToParent));
    }

    public boolean getMale() {
        return mMale;
    }

    public void setMale(boolean male) {
        mMale = male;
        // True picks cta_filtered_connect_her and false picks cta_filtered_connect_him; the text
        // changes only through this setter.
        txtTitle.setText(male ? R.string.cta_filtered_connect_her : R.string.cta_filtered_connect_him);
    }
}
