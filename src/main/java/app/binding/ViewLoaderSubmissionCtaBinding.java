/*
 * Binds a CTA made of a label, a progress bar and a success icon. The three views are captured
 * from slots 1 to 3 of the mapped array and exposed as final fields. executeBindings only clears
 * the dirty flag, so the views change only when callers set them directly through those fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

public class ViewLoaderSubmissionCtaBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_cta, 1);
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(R.id.iv_success, 3);
  }
  public final TextView tvCta;
  public final ProgressBar progress;
  public final ImageView ivSuccess;
  /** The CTA's label while idle. */
  public CharSequence ctaText;
  private long mDirtyFlags = -1L;
  public ViewLoaderSubmissionCtaBinding(DataBindingComponent component, View root) {
    // Four slots: the root at 0 and the three ids from the table.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private ViewLoaderSubmissionCtaBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Slot numbers here must match the table above: 1 is the label, 2 the progress bar, 3 the
    // success icon. Swapping them makes a cast fail when the binding is built.
    tvCta = (TextView) bindings[1];
    progress = (ProgressBar) bindings[2];
    ivSuccess = (ImageView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves the binding dirty, so hasPendingBindings is true until the first rebind clears the
    // flag.
    invalidateAll();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
