package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.pickupcities

/** The cities where a centre collects payments. */
class PickupCitiesData(val data: List<String>?)
