/*
 * Names four fixed constants, A, B, C and O, carrying no data.
 */
package com.zalvara.android.ui.profile.itsamatch

enum class ExperimentBucket { A, B, C, O }
