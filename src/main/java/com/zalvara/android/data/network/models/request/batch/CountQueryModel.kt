/*
 * The query of one count request.
 */
package com.zalvara.android.data.network.models.request.batch

class CountQueryModel {
    var type: String? = null
    var result_options: String? = null
    var viewed: String? = null
    var mode: String? = null
    var fieldset: MutableList<String>? = null

    /**
     * Creates the list on first use, so adding a and then b gives [a, b].
     */
    fun addFieldSet(field: String) {
        fieldset = (fieldset ?: mutableListOf()).apply { add(field) }
    }
}
