package v8

import java.io.Serializable

abstract class a_2(completion: t8.d_2<Any?>?) : t8.d_2<Any?>, d_2, Serializable {

    private var e: t8.d_2<Any?>? = completion

    override fun a(): d_2? = e as? d_2

    /**
     * Resumes this frame and then each enclosing a_2 in turn inside one loop, so a deep chain of
     * nested frames never grows the call stack.
     */
    final override fun d(result: Result<Any?>) {
        // This loop unrolls recursion in current.d(param)
        var current = this
        var param = result
        while (true) {
            g_2.a(current)
            with(current) {
                val completion = e!! // fail fast when trying to resume continuation without completion
                val outcome: Result<Any?> =
                    try {
                        val outcome = b(param)
                        // This marker means the frame has suspended again, so neither f nor the
                        // completion runs yet.
                        if (outcome === u8.b_2.b()) return
                        Result.success(outcome)
                    } catch (exception: Throwable) {
                        Result.failure(exception)
                    }
                // f runs once b has finished, whether it returned or threw, and before the outcome
                // moves outward.
                f()
                if (completion is a_2) {
                    // unrolling recursion via loop
                    current = completion
                    param = outcome
                } else {
                    // top-level completion reached -- invoke and return
                    completion.d(outcome)
                    return
                }
            }
        }
    }

    protected abstract fun b(result: Result<Any?>): Any?

    protected open fun f() {
        // does nothing here, overridden in c_2
    }

    override fun e(): StackTraceElement? = f_2.d(this)

    override fun toString(): String =
        "Continuation at ${e() ?: javaClass.name}"
}
