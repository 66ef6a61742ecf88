/*
 * Carries one string, a help number, with no validation or formatting; it is null until set.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.thankyoupage;

import items.DisplayableItem;

public class ThankYouFooterData implements DisplayableItem {
    private String helpNumber;

    public String getHelpNumber() {
        return helpNumber;
    }

    public void setHelpNumber(String helpNumber) {
        this.helpNumber = helpNumber;
    }
}
