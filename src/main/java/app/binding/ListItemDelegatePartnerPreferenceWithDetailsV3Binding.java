/*
 * Holds five views looked up by id and fills two of them from a Section: setSection joins the
 * section's item values into the preferences text and copies its footer into the footer text. It
 * keeps no dirty flag, so setSection writes straight into the views and the rebind methods do
 * nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.ui.profile.detail.data.Section;
import com.zalvara.android.ui.profile.detail.data.SectionItem;

/** The "you and them" comparison: the member's and the profile's photos, then the preferences compared. */
public class ListItemDelegatePartnerPreferenceWithDetailsV3Binding extends ViewDataBinding {
  public final ImageView ivMemberPhoto;
  public final ImageView ivProfilePhoto;
  public final ImageView ivPartnerPrefs;
  public final TextView tvPreferences;
  public final TextView tvFooter;

  public ListItemDelegatePartnerPreferenceWithDetailsV3Binding(DataBindingComponent component, View root) {
    // Views are found with findViewById rather than a mapped binding array, so a field is null
    // when the inflated layout lacks that id, and no root tag is set.
    super(component, root, 0);
    ivMemberPhoto = root.findViewById(R.id.iv_member_photo);
    ivProfilePhoto = root.findViewById(R.id.iv_profile_photo);
    ivPartnerPrefs = root.findViewById(R.id.iv_partner_prefs);
    tvPreferences = root.findViewById(R.id.tv_preferences);
    tvFooter = root.findViewById(R.id.tv_footer);
  }

  public static ListItemDelegatePartnerPreferenceWithDetailsV3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ListItemDelegatePartnerPreferenceWithDetailsV3Binding(null, inflater.inflate(R.layout.list_item_delegate_partner_preference_with_details_v3, parent, attachToParent));
  }

  /**
   * Needs a non-null section. Example: items with values "A" and "B" give the text "A\nB", since a
   * newline goes only before each value after the first; null data leaves the preferences text
   * empty.
   */
  public void setSection(Section section) {
    StringBuilder values = new StringBuilder();
    if (section.getData() != null) for (SectionItem item : section.getData()) values.append(values.length() > 0 ? "\n" : "").append(item.getValue());
    tvPreferences.setText(values);
    tvFooter.setText(section.getFooter());
  }

  /**
   * No deferred work exists, so executePendingBindings has nothing to run and hasPendingBindings
   * always reports false.
   */
  @Override protected void executeBindings() { }
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
