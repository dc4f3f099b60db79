/*
 * Serializable base for lambdas; it takes an arity without storing it, and toString comes from
 * renderLambdaToString.
 */
package kotlin.internal.support

import java.io.Serializable

abstract class LambdaBase<out R>(arity: Int) :
    FunctionBase<R>, Serializable {

    override fun toString(): String = renderLambdaToString(this)
}
