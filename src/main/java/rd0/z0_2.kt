/*
 * Declares z0_2 as another name for kotlin-reflect's internal VariableDescriptorWithAccessors
 * type.
 */
package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptorWithAccessors

typealias z0_2 = VariableDescriptorWithAccessors
