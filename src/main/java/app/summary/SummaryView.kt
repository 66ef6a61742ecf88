/*
 * Receives the finished strings from SummaryFormatter, one per section, plus the visibility flag
 * for the professional area.
 */
package app.summary

interface SummaryView {

    fun showEducation(value: String)

    fun showCareer(value: String)

    fun showReligion(value: String)

    fun showLanguages(value: String)

    fun showIncome(value: String)
    fun setProfessionalAreaVisible(isVisible: Boolean)
}
