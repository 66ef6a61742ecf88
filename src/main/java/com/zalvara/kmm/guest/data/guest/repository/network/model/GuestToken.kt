/*
 * Wraps one access token string as an immutable value.
 */
package com.zalvara.kmm.guest.data.guest.repository.network.model

data class GuestToken(val accessToken: String)
