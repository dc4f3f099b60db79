/*
 * Function of three arguments, callable with invoke syntax or written as a lambda.
 */
package app.function

fun interface TriFunction<P1,P2,P3,R> {

    operator fun invoke(p1: P1, p2: P2, p3: P3) : R

}
