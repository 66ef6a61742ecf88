/*
 * Holds a titled list of order detail rows plus a flag for whether the list needs expanding.
 * Values arrive through the setters or whatever fills the fields, and the getters hand back the
 * stored references.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.thankyoupage;

import items.DisplayableItem;

import java.util.ArrayList;

public class CenterDetailsList implements DisplayableItem {
    private String title;
    ArrayList<OrderCustomDetails> orderCustomDetails;
    /**
     * Reads false unless setExpandRequired(true) is called.
     */
    boolean isExpandRequired = false;

    public ArrayList<OrderCustomDetails> getOrderCustomDetails() {
        return orderCustomDetails;
    }

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
