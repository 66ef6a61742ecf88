/*
 * Binds a profile row: the constructor looks up its child views by id into final fields and wraps
 * one child in its own nested binding. Callers set content through these fields, since the data
 * binding hooks are no-ops and nothing is bound automatically.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetAvatar;
import com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetQuickInfo;
import com.zalvara.android.ui.relationship.views.CustomCTAView;

/** The call log's profile row. */
public class ItemBulkProfileBinding extends ViewDataBinding {
    public final View profileCard;
    public final WidgetAvatar avatar;
    public final TextView profileName;
    public final TextView freeBadge;
    public final WidgetQuickInfo widgetQuickInfo;
    public final TextView premiumPitch;
    /**
     * A nested binding, not a view: it is built in the constructor from the child with id
     * free_pitch.
     */
    public final LayoutBulkInterestFreePitchBinding freePitch;
    public final CustomCTAView obviTro;
    public final View divider;

    public ItemBulkProfileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        profileCard = root.findViewById(R.id.profile_card);
        avatar = root.findViewById(R.id.avatar);
        profileName = root.findViewById(R.id.profile_name);
        freeBadge = root.findViewById(R.id.free_badge);
        widgetQuickInfo = root.findViewById(R.id.widget_quick_info);
        premiumPitch = root.findViewById(R.id.premium_pitch);
        // The nested binding receives a null component and the free_pitch child; if that id is
        // absent the child passed in is null.
        freePitch = new LayoutBulkInterestFreePitchBinding(null, root.findViewById(R.id.free_pitch));
        obviTro = root.findViewById(R.id.obvi_tro);
        divider = root.findViewById(R.id.divider);
    }

    public static ItemBulkProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBulkProfileBinding(null, inflater.inflate(R.layout.layout_call_log_item, parent, attachToParent));
    }

    /**
     * All five overrides do nothing or return false, so no pass is ever scheduled and no variable
     * is accepted.
     */
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
