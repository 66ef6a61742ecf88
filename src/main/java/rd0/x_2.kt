/*
 * Returns true only for a class descriptor whose modality is FINAL and whose kind is not
 * ENUM_CLASS.
 */
package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

fun ClassDescriptor.a(): Boolean = this.modality == Modality.FINAL && this.kind != ClassKind.ENUM_CLASS
