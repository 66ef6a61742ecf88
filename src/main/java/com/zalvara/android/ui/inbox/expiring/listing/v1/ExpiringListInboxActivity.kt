/*
 * Hosts ExpiringInboxListFragmentV2 in its container and gives the fragment control of the
 * accept-all button and the heading through the IHaveAcceptAllButton and ICanChangeHeader
 * callbacks. The button forwards each tap to whichever fragment is in the container.
 */
package com.zalvara.android.ui.inbox.expiring.listing.v1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R

/** The invitations expiring soon: their list, a heading with how many there are, and the accept-all button. */
class ExpiringListInboxActivity : AppCompatActivity(), IHaveAcceptAllButton, ICanChangeHeader {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expiring_list_inbox)
        findViewById<View>(R.id.btn_accept_all).setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.container) as ICanAcceptAll).acceptAll()
        }
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment, and replacing it would create a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, ExpiringInboxListFragmentV2()).commit()
        }
    }

    override fun showButton() {
        findViewById<View>(R.id.btn_accept_all).visibility = View.VISIBLE
    }

    override fun hideButton() {
        findViewById<View>(R.id.btn_accept_all).visibility = View.GONE
    }

    override fun showAcceptAllHeading(count: Int) {
        // The count both picks the plural form and fills its placeholder, so 1 and 4 can get
        // different wording.
        findViewById<TextView>(R.id.heading).text = resources.getQuantityString(R.plurals.expiring_accept_all_heading, count, count)
    }

    override fun showDefaultHeading(count: Int) {
        findViewById<TextView>(R.id.heading).setText(R.string.inbox_empty_expiring)
    }
}
