/*
 * Declares x0_2 as another name for kotlin-reflect's internal ValueParameterDescriptor type.
 */
package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

typealias x0_2 = ValueParameterDescriptor
