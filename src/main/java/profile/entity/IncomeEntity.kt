package profile.entity

/** One step of an income scale: its label, the currency it is in and its place on the scale. */
data class IncomeEntity(val value: String, val currency: String, val ordinal: Int)
