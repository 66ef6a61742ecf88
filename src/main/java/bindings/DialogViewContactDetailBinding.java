/*
 * Holds the contact-details layout's views as public fields and five contact strings as protected
 * fields, which concrete subclasses fill through the abstract setters while the getters only read
 * them back. The static inflate inflates that layout through DataBindingUtil, which returns the
 * binding data binding has associated with it, so callers get a ready instance without naming a
 * subclass. The Group fields let a whole set of views be shown or hidden with one visibility
 * change.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** The view-contact dialog's details: the number with call, WhatsApp and text buttons, and the other contact rows. */
public abstract class DialogViewContactDetailBinding extends ViewDataBinding {
    /**
     * Each Group sets the visibility of every view it references in one call, so a contact row can
     * be hidden or shown as a unit rather than view by view.
     */
    public final Group layoutViewContactGroupEmail;
    public final Group layoutViewContactGroupContactPerson;
    public final Group layoutViewContactGroupConvenientTime;
    public final Group layoutViewContactGroupContactsAvailable;
    public final Group layoutViewContactGroupTelephone;
    public final Group groupContactAll;
    public final Group groupMessageOnly;
    public final TextView freeLabel;
    public final TextView phoneNumberText;
    public final View callButton;
    public final View whatsappButton;
    public final View textMessageButton;
    public final View telephoneButton;
    public final View dismissButton;
    /**
     * The m-prefixed fields keep the last values a subclass stored through the setters; until one
     * does, Java leaves them null and the getters return null.
     */
    protected String mContactPerson;
    protected String mAvailableContactStatus;
    protected String mConvenientTime;
    protected String mEmail;
    protected String mTelephone;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which uses it for the observables it
     * tracks; the view arguments arrive in the same order as the fields they are stored in.
     */
    protected DialogViewContactDetailBinding(Object bindingComponent, View root, int localFieldCount, Group layoutViewContactGroupEmail,
            Group layoutViewContactGroupContactPerson, Group layoutViewContactGroupConvenientTime,
            Group layoutViewContactGroupContactsAvailable, Group layoutViewContactGroupTelephone, Group groupContactAll,
            Group groupMessageOnly, TextView freeLabel, TextView phoneNumberText, View callButton, View whatsappButton,
            View textMessageButton, View telephoneButton, View dismissButton) {
        super(bindingComponent, root, localFieldCount);
        this.layoutViewContactGroupEmail = layoutViewContactGroupEmail;
        this.layoutViewContactGroupContactPerson = layoutViewContactGroupContactPerson;
        this.layoutViewContactGroupConvenientTime = layoutViewContactGroupConvenientTime;
        this.layoutViewContactGroupContactsAvailable = layoutViewContactGroupContactsAvailable;
        this.layoutViewContactGroupTelephone = layoutViewContactGroupTelephone;
        this.groupContactAll = groupContactAll;
        this.groupMessageOnly = groupMessageOnly;
        this.freeLabel = freeLabel;
        this.phoneNumberText = phoneNumberText;
        this.callButton = callButton;
        this.whatsappButton = whatsappButton;
        this.textMessageButton = textMessageButton;
        this.telephoneButton = telephoneButton;
        this.dismissButton = dismissButton;
    }

    /**
     * Setters are left to the subclass, which decides how a new value reaches the views; this
     * class supplies only the matching getters.
     */
    public abstract void setContactPerson(String contactPerson);
    public String getContactPerson() { return mContactPerson; }
    public abstract void setAvailableContactStatus(String availableContactStatus);
    public String getAvailableContactStatus() { return mAvailableContactStatus; }
    public abstract void setConvenientTime(String convenientTime);
    public String getConvenientTime() { return mConvenientTime; }
    public abstract void setEmail(String email);
    public String getEmail() { return mEmail; }
    public abstract void setTelephone(String telephone);
    public String getTelephone() { return mTelephone; }

    /**
     * attachToRoot follows LayoutInflater: when true the inflated view is added to root, and when
     * false root only supplies layout parameters, so a caller that places the view itself passes
     * false.
     */
    public static DialogViewContactDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_contact_details_content, root, attachToRoot);
    }
}
