/*
 * Binds the contact details content layout. Five strings, for email, contact person, convenient
 * time, contact status and telephone, arrive through setters. Each setter stores its value in a
 * superclass field, sets the dirty bit and requests a rebind. executeBindings then clears the flag
 * and copies all five strings into their text views. Views are collected once by mapBindings from
 * a table of view id to slot: slots 1 to 14 go to the superclass constructor, and 15 to 19 stay
 * here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvara.android.R;

public class DialogContactDetailsContentBinding extends bindings.DialogViewContactDetailBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root, so
   * the table starts at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 7 must be ConstraintLayout Groups, because the constructor casts them to Group.
    sViewsWithIds.put(R.id.layout_view_contact_group_email, 1);
    sViewsWithIds.put(R.id.layout_view_contact_group_contact_person, 2);
    sViewsWithIds.put(R.id.layout_view_contact_group_convenient_time, 3);
    sViewsWithIds.put(R.id.layout_view_contact_group_contacts_available, 4);
    sViewsWithIds.put(R.id.layout_view_contact_group_telephone, 5);
    sViewsWithIds.put(R.id.group_contact_all, 6);
    sViewsWithIds.put(R.id.group_message_only, 7);
    // Slots 8 and 9 are cast to TextView, and 10 to 14 are taken as plain Views.
    sViewsWithIds.put(R.id.free_label, 8);
    sViewsWithIds.put(R.id.phone_number_text, 9);
    sViewsWithIds.put(R.id.call_button, 10);
    sViewsWithIds.put(R.id.whatsapp_button, 11);
    sViewsWithIds.put(R.id.text_message_button, 12);
    sViewsWithIds.put(R.id.telephone_button, 13);
    sViewsWithIds.put(R.id.dismiss_button, 14);
    // Slots 15 to 19 are the five text views this class fills itself in executeBindings.
    sViewsWithIds.put(R.id.email_text, 15);
    sViewsWithIds.put(R.id.contact_person_text, 16);
    sViewsWithIds.put(R.id.convenient_time_text, 17);
    sViewsWithIds.put(R.id.contacts_available_text, 18);
    sViewsWithIds.put(R.id.telephone_text, 19);
  }
  private final TextView emailText;
  private final TextView contactPersonText;
  private final TextView convenientTimeText;
  private final TextView contactsAvailableText;
  private final TextView telephoneText;
  /**
   * Starts with all bits set, so a pass is pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  public DialogContactDetailsContentBinding(DataBindingComponent component, View root) {
    // The size 20 must be one more than the largest slot in sViewsWithIds, 19, or mapBindings has
    // no place to put that view.
    this(component, root, mapBindings(component, root, 20, null, sViewsWithIds));
  }
  private DialogContactDetailsContentBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Each cast follows the slot table. A view of another type at one of these ids would fail here
    // with ClassCastException.
    super(component, root, 0, (Group) bindings[1], (Group) bindings[2], (Group) bindings[3], (Group) bindings[4],
        (Group) bindings[5], (Group) bindings[6], (Group) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
        (View) bindings[10], (View) bindings[11], (View) bindings[12], (View) bindings[13], (View) bindings[14]);
    emailText = (TextView) bindings[15];
    contactPersonText = (TextView) bindings[16];
    convenientTimeText = (TextView) bindings[17];
    contactsAvailableText = (TextView) bindings[18];
    telephoneText = (TextView) bindings[19];
    ((View) bindings[0]).setTag(null);
    // Tags the root so the binding can later be found from the view.
    setRootTag(root);
    invalidateAll();
  }
  /**
   * All five setters share the single dirty bit 0x1, so setting any one of them re-applies all
   * five texts on the next pass.
   */
  @Override public void setContactPerson(String contactPerson) { mContactPerson = contactPerson; changed(); }
  @Override public void setAvailableContactStatus(String availableContactStatus) { mAvailableContactStatus = availableContactStatus; changed(); }
  @Override public void setConvenientTime(String convenientTime) { mConvenientTime = convenientTime; changed(); }
  @Override public void setEmail(String email) { mEmail = email; changed(); }
  @Override public void setTelephone(String telephone) { mTelephone = telephone; changed(); }
  /**
   * OR keeps any other bits intact. The lock covers only the flag, and requestRebind runs outside
   * it.
   */
  private void changed() { synchronized(this) { mDirtyFlags |= 0x1L; } requestRebind(); }
  /**
   * Assigns 1 instead of OR-ing, which also drops the initial all-bits-set value.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() {
    // The flag is cleared before the fields are read. A setter that runs during the copy sets it
    // again and causes another pass.
    synchronized(this) { mDirtyFlags = 0; }
    // The data-binding adapter leaves a view untouched when its text has not changed, so
    // re-applying all five on each pass changes only what differs.
    TextViewBindingAdapter.setText(emailText, mEmail);
    TextViewBindingAdapter.setText(contactPersonText, mContactPerson);
    TextViewBindingAdapter.setText(convenientTimeText, mConvenientTime);
    TextViewBindingAdapter.setText(contactsAvailableText, mAvailableContactStatus);
    TextViewBindingAdapter.setText(telephoneText, mTelephone);
  }
}
