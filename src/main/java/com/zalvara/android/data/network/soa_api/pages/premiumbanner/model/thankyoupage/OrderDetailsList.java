/*
 * Has the same shape as CenterDetailsList without the title: a list of order detail rows and an
 * expand flag that defaults to false.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.thankyoupage;

import items.DisplayableItem;

import java.util.ArrayList;

public class OrderDetailsList implements DisplayableItem {
    ArrayList<OrderCustomDetails> orderCustomDetails;
    boolean isExpandRequired = false;


    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up here; returns null
     * if no list was ever assigned.
     */
    public ArrayList<OrderCustomDetails> getOrderCustomDetails() {
        return orderCustomDetails;
    }

    public boolean isExpandRequired() {
        return isExpandRequired;
    }

    public void setExpandRequired(boolean expandRequired) {
        isExpandRequired = expandRequired;
    }

    public void setOrderCustomDetails(ArrayList<OrderCustomDetails> orderCustomDetails) {
        this.orderCustomDetails = orderCustomDetails;
    }
}
