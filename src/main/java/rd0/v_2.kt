/*
 * Declares v_2 as another name for kotlin-reflect's internal InvalidModuleNotifier type.
 */
package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleNotifier

typealias v_2 = InvalidModuleNotifier
