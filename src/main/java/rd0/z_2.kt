package rd0

interface z_2 : i_2 {
    fun <T> b0(key: y_2<T>): T

    fun k0(packageName: kotlin.reflect.jvm.internal.impl.name.c_2): h0_2

    fun m(): pd0.h_2

    fun r(
        packageName: kotlin.reflect.jvm.internal.impl.name.c_2,
        nameFilter: (kotlin.reflect.jvm.internal.impl.name.f_2) -> Boolean,
    ): Collection<kotlin.reflect.jvm.internal.impl.name.c_2>

    fun W(targetModule: z_2): Boolean

    fun x0(): List<z_2>

    /**
     * A module has no container, so b_5() is always null here.
     */
    override fun b_5(): i_2? = null

    /**
     * Dispatches to visitor.d and passes data through unchanged.
     */
    override fun <R, D> a(
        visitor: k_2<R, D>,
        data: D,
    ): R = visitor.d(this, data)
}
