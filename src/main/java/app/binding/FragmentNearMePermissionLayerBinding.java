/*
 * Binds the near-me permission layer: thirteen views are collected into slots through a static id
 * map and exposed as fields, and four variables (title, subtitle, isMale, imageUrl) each own a
 * dirty bit. Setters store the value, set the bit and request a rebind; executeBindings takes and
 * clears the bits under the lock, then updates only the affected views, loading the member image
 * with Glide.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.patelshaadi.android.R;

public class FragmentNearMePermissionLayerBinding extends ViewDataBinding {
  /**
   * Assigns the thirteen ids to slots 1 to 13; slot 0 is the root, so mapBindings is asked for 14.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.text_view_title, 3);
    sViewsWithIds.put(R.id.text_view_subtitle, 4);
    sViewsWithIds.put(R.id.text_view_allow_access, 5);
    sViewsWithIds.put(R.id.button_primary, 6);
    sViewsWithIds.put(R.id.button_cancel, 7);
    sViewsWithIds.put(R.id.image_view_member, 8);
    sViewsWithIds.put(R.id.ring_a, 9);
    sViewsWithIds.put(R.id.ring_b, 10);
    sViewsWithIds.put(R.id.ring_c, 11);
    sViewsWithIds.put(R.id.ring_e, 12);
    sViewsWithIds.put(R.id.ring_f, 13);
  }
  public final View loadingLayout;
  public final View contentLayout;
  public final TextView textViewTitle;
  public final TextView textViewSubtitle;
  public final TextView textViewAllowAccess;
  public final TextView buttonPrimary;
  public final View buttonCancel;
  public final ImageView imageViewMember;
  public final View ringA;
  public final View ringB;
  public final View ringC;
  public final View ringE;
  public final View ringF;
  private String mTitle;
  private String mSubtitle;
  private Boolean mIsMale;
  private String mImageUrl;
  /**
   * Bits 1, 2, 4 and 8 belong to title, subtitle, isMale and imageUrl; the -1 start value is
   * replaced by 15 in the constructor.
   */
  private long mDirtyFlags = -1L;
  public FragmentNearMePermissionLayerBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
  }
  private FragmentNearMePermissionLayerBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    loadingLayout = (View) bindings[1];
    contentLayout = (View) bindings[2];
    textViewTitle = (TextView) bindings[3];
    textViewSubtitle = (TextView) bindings[4];
    textViewAllowAccess = (TextView) bindings[5];
    buttonPrimary = (TextView) bindings[6];
    buttonCancel = (View) bindings[7];
    imageViewMember = (ImageView) bindings[8];
    ringA = (View) bindings[9];
    ringB = (View) bindings[10];
    ringC = (View) bindings[11];
    ringE = (View) bindings[12];
    ringF = (View) bindings[13];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public static FragmentNearMePermissionLayerBinding inflate(LayoutInflater inflater) {
    return new FragmentNearMePermissionLayerBinding(null, inflater.inflate(R.layout.fragment_near_me_permission_layer, null, false));
  }
  public String getTitle() { return mTitle; }
  /**
   * The field is written outside the lock and only the bit is set under it; setter calls made
   * before the rebind runs are applied together, since their bits accumulate.
   */
  public void setTitle(String title) { mTitle = title; synchronized(this) { mDirtyFlags |= 1; } requestRebind(); }
  public String getSubtitle() { return mSubtitle; }
  public void setSubtitle(String subtitle) { mSubtitle = subtitle; synchronized(this) { mDirtyFlags |= 2; } requestRebind(); }
  public Boolean getIsMale() { return mIsMale; }
  public void setIsMale(Boolean isMale) { mIsMale = isMale; synchronized(this) { mDirtyFlags |= 4; } requestRebind(); }
  public String getImageUrl() { return mImageUrl; }
  public void setImageUrl(String imageUrl) { mImageUrl = imageUrl; synchronized(this) { mDirtyFlags |= 8; } requestRebind(); }
  /**
   * 15 is 1|2|4|8, so every view this binding updates is refreshed on the next rebind.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 15; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  /**
   * Returns false for all ids, so the typed setters above are the only way to supply these values.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing under the lock means a setter that runs during the updates below sets a
    // fresh bit for the next rebind rather than being lost.
    synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    if ((dirtyFlags & 1) != 0) textViewTitle.setText(mTitle);
    if ((dirtyFlags & 2) != 0) textViewSubtitle.setText(mSubtitle);
    // Mask 12 is 4|8: changing either isMale or imageUrl reloads the image; for example setIsMale
    // alone gives 4 & 12 = 4. Only Boolean.TRUE picks the male placeholder, so false or null pick
    // the female one.
    if ((dirtyFlags & 12) != 0) Glide.with(imageViewMember).load(mImageUrl)
        .placeholder(Boolean.TRUE.equals(mIsMale) ? R.drawable.ic_male_round_placeholder_56dp : R.drawable.ic_female_round_placeholder_56dp)
        .into(imageViewMember);
  }
}
