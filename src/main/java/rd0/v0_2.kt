package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.PossiblyInnerType
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/**
 * Starts at the type's own classifier with index 0. A null result means the classifier is not a
 * ClassifierDescriptorWithTypeParameters or is an error type.
 */
fun KotlinType.a(): PossiblyInnerType? {
    return b(this, constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters, index = 0)
}

// Walks outward through the containing classes, giving each level its share of the type arguments.
private fun b(type: KotlinType, descriptor: ClassifierDescriptorWithTypeParameters?, index: Int): PossiblyInnerType? {
    // A null or error descriptor ends the chain with no level.
    if (descriptor == null || ErrorUtils.isError(descriptor)) return null
    // Each level takes as many arguments as it declares type parameters, starting where the inner
    // level stopped.
    val nextIndex = index + descriptor.declaredTypeParameters.size
    if (descriptor.isInner) {
        return PossiblyInnerType(
            descriptor,
            type.arguments.subList(index, nextIndex),
            b(type, descriptor.containingDeclaration as? ClassifierDescriptorWithTypeParameters, nextIndex),
        )
    }
    // The outermost level takes every remaining argument. DescriptorUtils.isLocal is called first
    // when its count does not end exactly at the argument count.
    if (nextIndex != type.arguments.size) DescriptorUtils.isLocal(descriptor)
    return PossiblyInnerType(descriptor, type.arguments.subList(index, type.arguments.size), null)
}

// kotlin-reflect keeps CapturedTypeParameterDescriptor private, so its own function captures the
// enclosing callables' and classes' type parameters after the declared ones.
fun ClassifierDescriptorWithTypeParameters.d(): List<TypeParameterDescriptor> =
    TypeParameterUtilsKt.computeConstructorTypeParameters(this)
