/*
 * Builds the binding for fragment_dr_v2 from an id table: ten view ids map to slots 1 to 10, and
 * mapBindings fills an eleven-slot array with the root in slot 0. The constructor casts each slot
 * into a typed final field. Three plain fields hold a joined flag, a membership tag and a border
 * type through getters and setters, but the setters do not mark the binding dirty and
 * executeBindings ignores them, so storing a value changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvara.android.R;
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsDrCardView2;
import com.zalvara.android.ui.profile.detail.data.BorderType;
import com.zalvara.android.ui.relationship.views.ProfileDetailCTAView;

/** The daily-recommendation profile page: header card, sections, hidden scenes and overlay, bottom CTA. */
public class FragmentDrV2Binding extends ViewDataBinding {
  /**
   * Slot numbers here must match the indices the constructor reads, and the size passed to
   * mapBindings must be one more than the highest slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.profile_card, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.hidden_member_scene, 4);
    sViewsWithIds.put(R.id.hidden_overlay, 5);
    sViewsWithIds.put(R.id.bottom_layout, 6);
    sViewsWithIds.put(R.id.linear_bottom_cta, 7);
    sViewsWithIds.put(R.id.hidden_cta, 8);
    sViewsWithIds.put(R.id.cta_container, 9);
    sViewsWithIds.put(R.id.obvi_tro, 10);
  }
  public final AppBarLayout appBarLayout;
  public final ProfileDetailsDrCardView2 profileCard;
  public final RecyclerView recyclerView;
  public final FrameLayout hiddenMemberScene;
  public final FrameLayout hiddenOverlay;
  public final LinearLayout bottomLayout;
  public final LinearLayout linearBottomCta;
  public final View hiddenCta;
  public final FrameLayout ctaContainer;
  public final ProfileDetailCTAView obviTro;
  private boolean mJustJoined;
  private String mMembershipTag;
  private BorderType mBorderType;
  private long mDirtyFlags = -1L;
  public FragmentDrV2Binding(DataBindingComponent component, View root) {
    // A null includes argument means no included layouts are bound.
    this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
  }
  private FragmentDrV2Binding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    appBarLayout = (AppBarLayout) bindings[1];
    // Each cast throws ClassCastException if the view at that id has another type, for example a
    // plain View at profile_card.
    profileCard = (ProfileDetailsDrCardView2) bindings[2];
    recyclerView = (RecyclerView) bindings[3];
    hiddenMemberScene = (FrameLayout) bindings[4];
    hiddenOverlay = (FrameLayout) bindings[5];
    bottomLayout = (LinearLayout) bindings[6];
    linearBottomCta = (LinearLayout) bindings[7];
    hiddenCta = (View) bindings[8];
    ctaContainer = (FrameLayout) bindings[9];
    obviTro = (ProfileDetailCTAView) bindings[10];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static FragmentDrV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil creates the binding for this layout, and its generic result is cast to this
    // class, so that binding must be a FragmentDrV2Binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_v2, root, attachToRoot);
  }
  public boolean getJustJoined() { return mJustJoined; }
  /**
   * Only stores the value; no rebind is requested and no view reads it.
   */
  public void setJustJoined(boolean justJoined) { mJustJoined = justJoined; }
  public String getMembershipTag() { return mMembershipTag; }
  public void setMembershipTag(String membershipTag) { mMembershipTag = membershipTag; }
  public BorderType getBorderType() { return mBorderType; }
  public void setBorderType(BorderType borderType) { mBorderType = borderType; }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  /**
   * Returns false for every id, so these three values cannot be set through setVariable.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
