/*
 * Turns lists of profile preference entries into display strings and sends them to a SummaryView.
 * Each update method joins the entries' display values with the default ", " separator, or sends
 * "Doesn't Matter" for an empty list. The professional area only toggles a visibility flag.
 */
package app.summary

import profile.entity.EducationAreaEntity
import profile.entity.EducationEntity
import profile.entity.IncomeEntity
import profile.entity.LanguageEntity
import profile.entity.ProfessionalAreaEntity

class SummaryFormatter(private val iEducation: SummaryView) {

    /**
     * Shows the education entries joined by commas, or "Doesn't Matter" when there are none.
     */
    fun updateEducation(education: List<EducationAreaEntity>?) {
        // A null list makes the !! throw NullPointerException. Example: display values A and B
        // give "A, B".
        iEducation.showEducation(if (education?.isEmpty()!!) "Doesn't Matter"
        else education.joinToString { it.getDisplayValue() })
    }

    fun updateCareer(data: List<EducationEntity>?) {
        iEducation.showCareer(if (data?.isEmpty()!!) "Doesn't Matter"
        else data.joinToString { it.getDisplayValue() })
    }

    fun updateReligion(data: List<ProfessionalAreaEntity>?) {
        iEducation.showReligion(if (data?.isEmpty()!!) "Doesn't Matter"
        else data.joinToString { it.getDisplayValue() })
    }

    fun updateIncome(data: List<IncomeEntity>?) {
        iEducation.showIncome(if (data?.isEmpty()!!) "Doesn't Matter"
        else data.joinToString { it.getDisplayValue() })
    }

    fun updateProfessionalArea(professionalArea: List<String>) {
        // Unlike the other methods, this sends no text, only whether the list has any entries.
        iEducation.setProfessionalAreaVisible(professionalArea.isNotEmpty())
    }

    fun updateLanguages(data: List<LanguageEntity>?) {
        iEducation.showLanguages(if (data?.isEmpty()!!) "Doesn't Matter"
        else data.joinToString { it.getDisplayValue() })
    }

    companion object
}
