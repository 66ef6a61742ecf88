/*
 * Binds a profile-detail layout and exposes nine views found by id, among them an app bar, a
 * RecyclerView, a CTA view and a profile card of custom view classes. The static table fixes each
 * id's slot in the ten-slot array that mapBindings returns. The constructor casts slots 1 to 9
 * into final fields before tagging the root and queuing a rebind. There are no variables or
 * observed fields, so executeBindings only resets the dirty bitmask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvara.android.R;
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2;
import com.zalvara.android.ui.relationship.views.ProfileDetailCTAView;

public class FragmentProfileDetailV2Binding extends ViewDataBinding {
  /**
   * Slots 1 to 9 follow the field order. A new view needs an entry here, a cast in the private
   * constructor and a larger count in the public constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.tv_profile_state, 2);
    sViewsWithIds.put(R.id.content_layout, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.bottom_container, 5);
    sViewsWithIds.put(R.id.frag_profle_detail_zalvetia_chip, 6);
    sViewsWithIds.put(R.id.linear_bottom_cta, 7);
    sViewsWithIds.put(R.id.cta_view, 8);
    sViewsWithIds.put(R.id.profile_card, 9);
  }
  public final AppBarLayout appBarLayout;
  public final TextView tvProfileState;
  public final FrameLayout contentLayout;
  public final RecyclerView recyclerView;
  public final LinearLayout bottomContainer;
  public final TextView fragProfleDetailZalvetiaChip;
  public final LinearLayout linearBottomCta;
  public final ProfileDetailCTAView ctaView;
  public final ProfileDetailsCardView2 profileCard;
  private long mDirtyFlags = -1L;
  public FragmentProfileDetailV2Binding(DataBindingComponent component, View root) {
    // 10 is the root at index 0 plus nine ids; it has to exceed the largest slot in the table.
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }
  private FragmentProfileDetailV2Binding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    appBarLayout = (AppBarLayout) bindings[1];
    tvProfileState = (TextView) bindings[2];
    contentLayout = (FrameLayout) bindings[3];
    recyclerView = (RecyclerView) bindings[4];
    bottomContainer = (LinearLayout) bindings[5];
    fragProfleDetailZalvetiaChip = (TextView) bindings[6];
    linearBottomCta = (LinearLayout) bindings[7];
    // ctaView and profileCard are cast to custom view classes, so the layout must inflate those
    // exact types at cta_view and profile_card or construction throws ClassCastException.
    ctaView = (ProfileDetailCTAView) bindings[8];
    profileCard = (ProfileDetailsCardView2) bindings[9];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
