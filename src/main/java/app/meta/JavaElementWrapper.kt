/*
 * Wraps a j_2 as an I_2, showing the wrapped value in toString.
 */
package app.meta

import O7.I_2
import U7.j_2

class JavaElementWrapper(
    val javaElement: j_2
) :
    I_2 {
    override fun toString(): String {
        return javaClass.name + ": " + javaElement
    }
}
