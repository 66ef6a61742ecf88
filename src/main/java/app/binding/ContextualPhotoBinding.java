/*
 * Abstract binding base for the contextual photo prompt that only stores ten view references
 * handed in by a subclass. It finds no views itself and binds no values.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Holds the contextual photo prompt's views. */
public abstract class ContextualPhotoBinding extends ViewDataBinding {
  public final TextView headerText;
  public final ImageView profileImage;
  public final ImageView oppositeImage;
  public final TextView displayName;
  public final TextView nameMessage;
  public final TextView genderMessage;
  public final Button cameraButton;
  public final Button galleryButton;
  public final Button facebookButton;
  public final View closeButton;

  /**
   * Arguments are stored exactly as given. Every field is final, so a subclass that passes null
   * leaves that public field null for the life of the binding.
   */
  protected ContextualPhotoBinding(Object component, View root, int localFieldCount, TextView headerText,
      ImageView profileImage, ImageView oppositeImage, TextView displayName, TextView nameMessage,
      TextView genderMessage, Button cameraButton, Button galleryButton, Button facebookButton, View closeButton) {
    // localFieldCount goes unchanged to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(component, root, localFieldCount);
    this.headerText = headerText;
    this.profileImage = profileImage;
    this.oppositeImage = oppositeImage;
    this.displayName = displayName;
    this.nameMessage = nameMessage;
    this.genderMessage = genderMessage;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.facebookButton = facebookButton;
    this.closeButton = closeButton;
  }
}
