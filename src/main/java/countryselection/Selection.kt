package countryselection

/** A country the member can pick for a phone number, with its dialling code ("+91"). */
data class Selection(val country: String, val code: String)
