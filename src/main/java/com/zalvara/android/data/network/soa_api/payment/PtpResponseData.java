/*
 * Public fields with no getters. The top level holds the product and totals, the Amount and Perc
 * blocks each hold their own original price and discount figures, and a list pairs each Addon's
 * description with its price.
 */
package com.zalvara.android.data.network.soa_api.payment;

import java.util.List;

/** The pay-to-stay offer: the product, its discount as an amount or a percentage, add-ons and what there is to pay. */
public class PtpResponseData {
    public String name;
    public String currency;
    /**
     * Amounts are ints, so they hold whole numbers. A missing number or flag stays 0 or false,
     * while the blocks and the list stay null.
     */
    public int product_amount;
    public int product_tenure;
    public int total_save;
    public int total_amount;
    public Amount amount;
    public Perc perc;
    public List<Addon> addons;

    public static class Amount {
        public int original_amount;
        public int original_discount;
        public int original_discount_total;
        public boolean discount_perc;
        public int additional_perc;
        public int additional_discount;
    }

    public static class Perc {
        public int original_amount;
        public int original_perc;
        public int original_perc_amount;
        public int original_discount_amount;
        public boolean additional_discount_perc;
        public int additional_perc;
        public int additional_perc_amount;
    }

    public static class Addon {
        public String description;
        public int amount;
    }
}
