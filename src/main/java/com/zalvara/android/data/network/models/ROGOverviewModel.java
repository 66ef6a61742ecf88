/*
 * Maps JSON of the shape {"data": {"stop_page", "title", "message"}} onto private fields, which
 * Gson fills by reflection and only getters expose.
 */
package com.zalvara.android.data.network.models;

import com.google.gson.annotations.SerializedName;

/** The review-on-going overview: which stop page a member under review has to see. */
public class ROGOverviewModel {

    @SerializedName("data")
    private RogOverviewData rogOverviewData;

    /**
     * Null when the answer carries no data object.
     */
    public RogOverviewData getRogOverviewData() {
        return rogOverviewData;
    }

    public static class RogOverviewData {

        @SerializedName("stop_page")
        private String stopPage;

        @SerializedName("title")
        private String title;

        @SerializedName("message")
        private String message;

        /**
         * Each getter returns null when its key is absent.
         */
        public String getStopPage() {
            return stopPage;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
