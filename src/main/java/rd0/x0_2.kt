package rd0

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.e0_2

interface x0_2 : i0_2, y0_2 {
    fun a_6(): x0_2

    fun b_5(): CallableDescriptor

    /**
     * Narrows the inherited d() so callers get x0_2 elements without a cast.
     */
    override fun d(): Collection<x0_2>

    fun getIndex(): Int

    fun o0(): Boolean

    fun q0(): Boolean

    fun U(owner: CallableDescriptor, name: kotlin.reflect.jvm.internal.impl.name.f_2, index: Int): x0_2

    fun u0(): e0_2

    fun y0(): Boolean
}
