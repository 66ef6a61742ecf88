/*
 * Builds the dashboard's batch of count requests, each a GET on a member-specific path with no
 * query parameters.
 */
package com.zalvara.android.data.network.models.dashboard.model;

import com.zalvara.android.repo.auth.batch.BatchRequests;
import com.zalvara.android.repo.auth.batch.IBatchApi;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestGenerator {

    /** The dashboard's batch: one count per menu item, in the menu's order. */
    public static Map<String, IBatchApi.BatchItem> generateMyZalvaraRequest(String memberlogin) {
        // A LinkedHashMap keeps the entries in insertion order, so the batch iterates as visitors,
        // shortlisted, viewed, interests.
        Map<String, IBatchApi.BatchItem> items = new LinkedHashMap<>();
        // For memberlogin M1 this path is api/profile/M1/visitors, with no leading slash.
        items.put("visitors", count("api/profile/" + memberlogin + "/visitors"));
        items.put("shortlisted", count("api/profile/" + memberlogin + "/shortlist"));
        items.put("viewed", count("api/profile/" + memberlogin + "/viewed"));
        items.put("interests", count("api/inbox/" + memberlogin + "/pending"));
        return items;
    }

    private static IBatchApi.BatchItem count(String relativeUrl) {
        return new BatchRequests.Get(relativeUrl, Collections.emptyMap());
    }

    private RequestGenerator() {
    }
}
