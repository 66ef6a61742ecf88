/*
 * The three ways a profile can be signed up; declaration order fixes ordinals.
 */
package com.zalvara.kmm.registration.domain.usecase.register_profile

enum class SignupType { EMAIL, GOOGLE, APPLE }
