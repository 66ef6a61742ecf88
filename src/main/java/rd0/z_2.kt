/*
 * Declares z_2 as another name for kotlin-reflect's internal ModuleDescriptor type.
 */
package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

typealias z_2 = ModuleDescriptor
