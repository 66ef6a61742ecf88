package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.e0_2

/**
 * Starts at the type's own classifier with index 0. A null result means the classifier is not an
 * f_2 or fails the w_2.r check.
 */
fun e0_2.a(): j0_2? {
    return b(this, J0().o() as? f_2, index = 0)
}

// Walks outward through the containing classes, giving each level its share of the type arguments.
private fun b(type: e0_2, descriptor: f_2?, index: Int): j0_2? {
    // A null or rejected descriptor ends the chain with no level.
    if (descriptor == null || kotlin.reflect.jvm.internal.impl.types.w_2.r(descriptor)) return null
    // Each level takes as many arguments as its p() list holds, starting where the inner level
    // stopped.
    val nextIndex = index + descriptor.p().size
    if (descriptor.z()) {
        return j0_2(
            descriptor,
            type.I0().subList(index, nextIndex),
            b(type, descriptor.b_5() as? f_2, nextIndex),
        )
    }
    // The outermost level takes every remaining argument. ke0.d_2.E is called first when its count
    // does not end exactly at I0().size.
    if (nextIndex != type.I0().size) ke0.d_2.E(descriptor)
    return j0_2(descriptor, type.I0().subList(index, type.I0().size), null)
}

private fun c(typeParameter: u0_2, container: i_2, index: Int): a_2 = a_2(typeParameter, container, index)

fun f_2.d(): List<u0_2> {
    val list = p()

    // Without z() and outside a callable nothing can be captured, so the declared list is returned
    // as is.
    if (!z() && b_5() !is CallableDescriptor) return list

    // Type parameters captured from the enclosing callables.
    val rawTypeParameters =
        ff0.k_2
            .C(
                ff0.k_2
                    .r(
                        ff0.k_2.n(
                            ff0.k_2.A(ne0.a_2.m(this), { it: i_2 -> it is CallableDescriptor }),
                            { it: i_2 -> it !is kotlin.reflect.jvm.internal.impl.descriptors.b_2 },
                        ),
                        { it: i_2 -> kotlin.collections.r_2.R<u0_2>((it as CallableDescriptor).typeParameters) },
                    ),
            )

    val nestedClassifier = ne0.a_2.m(this).firstOrNull { it is c_2 } as? c_2
    val nestedTypeParameters = nestedClassifier?.i()?.parameters ?: emptyList()

    if (rawTypeParameters.isEmpty() && nestedTypeParameters.isEmpty()) {
        return p()
    }

    // Captured parameters are appended after the declared ones.
    return list + (rawTypeParameters + nestedTypeParameters).map { typeParameter ->
        c(typeParameter, this, list.size)
    }
}
