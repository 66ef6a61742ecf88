/*
 * Returns English pronouns for a GenderEnum: "him" and "his" for MALE, "her" for every other
 * value.
 */
package com.zalvara.android.ui.profile.detail.data

fun GenderEnum.getHimOrHer() = if (this == GenderEnum.MALE) "him" else "her"

fun GenderEnum.getHisOrHer() = if (this == GenderEnum.MALE) "his" else "her"
