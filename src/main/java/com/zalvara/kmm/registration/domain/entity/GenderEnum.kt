/*
 * The two genders registration offers; declaration order fixes their ordinals.
 */
package com.zalvara.kmm.registration.domain.entity

enum class GenderEnum { MALE, FEMALE }
