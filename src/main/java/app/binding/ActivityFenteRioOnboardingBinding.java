/*
 * Binds an onboarding layout with a Lottie animation, a close image and a CTA button, all found
 * through an id table and cast into fields. No variables exist, so the constructor's invalidate
 * only leads to a rebind that clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvara.android.R;

public class ActivityFenteRioOnboardingBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.animation_view, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.cta_button, 3);
  }
  public final LottieAnimationView animationView;
  public final ImageView closeButton;
  public final Button ctaButton;
  private long mDirtyFlags = -1L;
  public ActivityFenteRioOnboardingBinding(DataBindingComponent component, View root) {
    // Four slots: the root, then animation_view, close_button and cta_button at 1 to 3.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private ActivityFenteRioOnboardingBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.animationView = (LottieAnimationView) bindings[1];
    this.closeButton = (ImageView) bindings[2];
    // Each cast relies on the layout using these exact view types for the three ids.
    this.ctaButton = (Button) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  /**
   * Becomes false only after executeBindings has run, until the next invalidateAll.
   */
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
