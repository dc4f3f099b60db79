/*
 * Adds a stored context f to a_2. g lazily caches F(this) from the context element, or this when
 * there is none. f(), which a_2.d calls after each step, passes a cached value other than this to
 * z and then replaces g with b_2.e.
 */
package v8

abstract class c_2(completion: t8.d_2<Any?>?, context: t8.f_2?) : a_2(completion) {
    private var f: t8.f_2? = context

    @Transient
    private var g: t8.d_2<Any?>? = null

    override fun c(): t8.f_2 = f!!

    fun g(): t8.d_2<Any?> =
        g
            ?: (c().get(t8.e_2.d)?.F(this) ?: this)
                .also { g = it }

    override fun f() {
        val g = g
        if (g != null && g !== this) {
            c().get(t8.e_2.d)!!.z(g)
        }
        this.g = b_2.e
    }
}
