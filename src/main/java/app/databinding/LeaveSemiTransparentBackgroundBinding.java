/*
 * Base for the semi-transparent background binding; it exposes no views and only forwards the
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class LeaveSemiTransparentBackgroundBinding extends ViewDataBinding {
  protected LeaveSemiTransparentBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
