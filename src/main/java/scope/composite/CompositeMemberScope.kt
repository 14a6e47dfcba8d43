/*
 * Merges several d_2 scopes into one. Methods a to d pass the caller's result list to each inner
 * scope, which adds to it in turn; e, f and g build a new list joining each inner scope's results.
 * Nothing is deduplicated, so an entry found by two inner scopes appears twice, and an empty inner
 * list adds nothing or returns an empty list.
 */
package scope.composite

import G2.k_2
import O7.e_2
import scope.composite.d_2
import java.util.ArrayList
import kotlin.collections.builders.ListBuilder

/**
 * Forwards every call to each inner scope in list order. Each inner scope must itself be a
 * d_2 scope, composite or not.
 */
class CompositeMemberScope(val inner: List<d_2>) : d_2 {

    /**
     * The list is shared, so later inner scopes receive it already holding what earlier ones
     * added.
     */
    override fun a(scope: k_2, thisDescriptor: e_2, resultDeclarations: ArrayList<Any?>) {
        inner.forEach { delegate -> delegate.a(scope, thisDescriptor, resultDeclarations) }
    }

    override fun b(scope: k_2, thisDescriptor: e_2, name: m8.e_2, resultFunctions: ArrayList<Any?>) {
        inner.forEach { delegate -> delegate.b(scope, thisDescriptor, name, resultFunctions) }
    }

    override fun c(scope: k_2, thisDescriptor: e_2, name: m8.e_2, resultSupertypes: ListBuilder<Any?>) {
        inner.forEach { delegate -> delegate.c(scope, thisDescriptor, name, resultSupertypes) }
    }

    override fun d(
        scope: k_2,
        thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.e_2,
        name: m8.e_2,
        resultConstructors: ArrayList<Any?>
    ) {
        inner.forEach { delegate -> delegate.d(scope, thisDescriptor, name, resultConstructors) }
    }

    /**
     * Each call builds a new list, so adding to or removing from it leaves the inner scopes' own
     * results unchanged.
     */
    override fun e(scope: k_2, thisDescriptor: e_2): ArrayList<Any?> {
        return ArrayList<Any?>().apply {
            inner.forEach { delegate -> addAll(delegate.e(scope, thisDescriptor)) }
        }
    }

    override fun f(scope: k_2, thisDescriptor: e_2): ArrayList<Any?> {
        return ArrayList<Any?>().apply {
            inner.forEach { delegate -> addAll(delegate.f(scope, thisDescriptor)) }
        }
    }

    override fun g(
        scope: k_2,
        thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.e_2
    ): ArrayList<Any?> {
        return ArrayList<Any?>().apply {
            inner.forEach { delegate -> addAll(delegate.g(scope, thisDescriptor)) }
        }
    }
}
