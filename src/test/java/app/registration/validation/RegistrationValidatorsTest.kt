/*
 * Pins the messages returned by the top-level registration validators, which give an error string
 * for bad input and null for good input. The tests cover name length, blank selections, the day,
 * month and year parts of a date of birth, how combined birth-date errors are chosen, and how a
 * relation value decides gender and name label.
 */
package app.registration.validation

import com.zalvara.kmm.registration.domain.entity.GenderEnum
import com.zalvara.kmm.registration.domain.usecase.date_validator.IDateValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RegistrationValidatorsTest {

    private val format = "Please enter DOB in format - DD/MM/YYYY"
    private val invalid = "Please enter a valid DOB"

    @Test
    fun namesNeedTwoCharacters() {
        // Blank and null input get the "enter" message and a single character gets the "valid"
        // message, so a name passes only from two characters up.
        assertEquals("Please enter a first name", validateFirstName("  "))
        assertEquals("Please enter a valid first name", validateFirstName("A"))
        assertNull(validateFirstName("Asha"))
        assertEquals("Please enter a last name", validateLastName(null))
        assertEquals("Please enter a valid last name", validateLastName("K"))
        assertNull(validateLastName("Kumar"))
    }

    @Test
    fun selectionsMustNotBeBlank() {
        assertEquals("Please select a community", validateCommunity(" "))
        assertEquals("Please select a country living in", validateCountry(null))
        assertEquals("Please select a religion", validateReligion(""))
        assertNull(validateReligion("Hindu"))
    }

    @Test
    fun dateOfBirthPartsAreCheckedForFormatThenRange() {
        // The boolean decides whether a single-digit day is accepted: "5" is a format error with
        // false and passes with true. An out-of-range value such as day 32 or month 13 gets the
        // invalid message instead.
        assertEquals(format, validateDay("5", false))
        assertNull(validateDay("5", true))
        assertEquals(invalid, validateDay("32", false))
        assertEquals(invalid, validateMonth("13", false))
        assertNull(validateMonth("12", false))
        // A two-digit year fails on format, while "0000" passes the format check and fails the
        // range check.
        assertEquals(format, validateYear("95", false))
        assertEquals(invalid, validateYear("0000", false))
        assertNull(validateYear("1995", false))
    }

    @Test
    fun invalidDateWinsOverFormatError() {
        // The invalid message is returned even when a format message comes before it. Without it
        // the format message is returned, and three nulls give null.
        assertEquals(invalid, dobErrorMessage(format, invalid, null))
        assertEquals(format, dobErrorMessage(null, null, format))
        assertNull(dobErrorMessage(null, null, null))
    }

    @Test
    fun relationDecidesGenderAndLabel() {
        // "Daughter" gives female even when "male" is passed, "friend" with "Male" gives male, and
        // "self" gives null.
        assertEquals(GenderEnum.FEMALE, genderFromRelation("Daughter", "male"))
        assertEquals(GenderEnum.MALE, genderFromRelation("friend", "Male"))
        assertNull(genderFromRelation("self", "female"))
        // The relation is matched without regard to case here: "SELF" gives the second-person
        // label and "sister" the female one.
        assertEquals("Your name", labelFor(GenderEnum.MALE, "SELF"))
        assertEquals("Her name", labelFor(GenderEnum.FEMALE, "sister"))
        // With MIN_AGE and 21, the message names 21 as the minimum age.
        assertEquals("The minimum registration age is 21 years", dateErrorMessage(IDateValidator.DateValidatorError.MIN_AGE, 21, 30))
    }
}
