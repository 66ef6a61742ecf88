package app.registration.device

import java.util.Locale

/** The country the device is set to. */
class DeviceCountryDetector {
    class Country(val countryName: String)

    operator fun invoke() = Country(Locale.getDefault().getDisplayCountry(Locale.ENGLISH))
}
