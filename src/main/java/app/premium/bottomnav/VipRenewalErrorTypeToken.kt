/*
 * A Gson type token that parses a VIP renewal error body into ErrorResponse.
 */
package app.premium.bottomnav

import com.google.gson.reflect.TypeToken
import errors.ErrorResponse

class VipRenewalErrorTypeToken : TypeToken<ErrorResponse>()
