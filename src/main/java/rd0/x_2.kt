package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

/**
 * True only when modality is FINAL and the kind is not ENUM_CLASS.
 */
fun c_2.a(): Boolean = this.q() == Modality.FINAL && this.f() != ClassKind.ENUM_CLASS
