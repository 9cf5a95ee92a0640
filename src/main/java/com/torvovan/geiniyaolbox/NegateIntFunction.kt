/*
 * Function object that returns the arithmetic negation; Int.MIN_VALUE wraps to itself.
 */
package com.torvovan.geiniyaolbox

object NegateIntFunction : (Int) -> Int {
    override fun invoke(operand: Int): Int = -operand
}
