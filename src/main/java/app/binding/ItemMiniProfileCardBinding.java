/*
 * Wraps an inflated row and looks up its profile card by id; with no variables or observed fields,
 * every binding hook does nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.ui.profile.card.MiniProfileCardView;

/** A list row holding one mini profile card. */
public class ItemMiniProfileCardBinding extends ViewDataBinding {
    public final MiniProfileCardView profileCard;

    public ItemMiniProfileCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Looked up once here; findViewById gives null if the view tree has no view with that id.
        profileCard = root.findViewById(R.id.profile_card);
    }

    public static ItemMiniProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns the parent,
        // so the card lookup searches the parent's tree.
        return new ItemMiniProfileCardBinding(null, inflater.inflate(R.layout.item_mini_profile_card, parent, attachToParent));
    }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
