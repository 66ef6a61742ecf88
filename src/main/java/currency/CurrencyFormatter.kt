package currency

import com.zalvara.android.utils.ZalvaraUtils

/** Writes the amounts in a text with the currency's sign. */
class CurrencyFormatter {
    fun format(text: String) = ZalvaraUtils.replaceInrWithSymbol(text)
}
