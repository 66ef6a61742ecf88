/*
 * Wraps an already inflated view without inflating anything: the given root serves as the
 * container, and the nested avatar layout inside it is reached through data binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the connected-list sheet's folded header: the connections' avatars with their count. */
public final class LayoutStackConnectedAvatarStateBinding implements ViewBinding {
    public final View clAvatarCase;
    public final LayoutBottomsheetAvatarViewBinding includeAvatarView;

    private LayoutStackConnectedAvatarStateBinding(View root) {
        clAvatarCase = root;
        // findViewById returns null if the id is absent below root; DataBindingUtil.bind reuses a
        // binding already attached to that view instead of creating a second one.
        includeAvatarView = DataBindingUtil.bind(root.findViewById(R.id.include_avatar_view));
    }

    @Override
    public View getRoot() {
        return clAvatarCase;
    }

    public static LayoutStackConnectedAvatarStateBinding bind(View root) {
        return new LayoutStackConnectedAvatarStateBinding(root);
    }
}
