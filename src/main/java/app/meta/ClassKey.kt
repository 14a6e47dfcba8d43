/*
 * Key pairing a Class with a k_2 resolver; equality and hash use only the class, and
 * getResourcePath turns a.b.Outer$Inner into a/b/Outer$Inner.class.
 */
package app.meta

import d9.k_2

class ClassKey(val type: Class<*>, val resolver: k_2
) {
    fun getResourcePath(): String {
        return type.getName().replace('.', '/') + ".class"
    }

    override fun equals(other: Any?): Boolean {
        return (other is ClassKey) && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return javaClass.name + ": " + type
    }
}
