/*
 * Pairs a title with a list of payment process detail rows; both are plain mutable fields with no
 * checks.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.thankyoupage;

import items.DisplayableItem;

import java.util.ArrayList;

public class PaymentProcessList implements DisplayableItem {
    private String title;
    ArrayList<PaymentProcessDetails> paymentProcessDetails;

    public PaymentProcessList() {
    }

    /**
     * Returns the held list reference, not a copy, and null until a list has been assigned.
     */
    public ArrayList<PaymentProcessDetails> getPaymentProcessDetails() {
        return paymentProcessDetails;
    }

    public String getTitle() {
        return title;
    }

    public void setPaymentProcessDetails(ArrayList<PaymentProcessDetails> paymentProcessDetails) {
        this.paymentProcessDetails = paymentProcessDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
