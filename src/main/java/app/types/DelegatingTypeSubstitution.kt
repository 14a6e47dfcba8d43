/*
 * Wraps another TypeSubstitution and forwards most calls to it unchanged.
 * approximateContravariantCapturedTypes instead returns the flag given at construction. substitute
 * post-processes the delegate's result.
 */
package app.types

import annotations.Annotations
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.a_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import typesystem.KotlinType
import typesystem.TypeProjection
import typesystem.TypeSubstitution

class DelegatingTypeSubstitution(
    val delegate: TypeSubstitution,
    val approximated: Boolean
) : TypeSubstitution() {

    override fun getAllowsNulls(): Boolean = delegate.allowsNulls

    override fun isEmpty(): Boolean = delegate.isEmpty

    override fun prepareTopLevelType(
        topLevelType: KotlinType,
        position: Variance
    ): KotlinType = delegate.prepareTopLevelType(topLevelType, position)

    override fun approximateContravariantCapturedTypes(): Boolean = approximated

    override fun replaceAnnotations(annotations: Annotations): Annotations = delegate.replaceAnnotations(annotations)

    override fun substitute(type: KotlinType): TypeProjection? {
        val substitute = delegate.substitute(type)
        // A null result from the delegate is returned as null.
        val substituted = substitute ?: return null

        val classifierDescriptor = type.constructor.declarationDescriptor
        // The substituted projection is passed to a_2.a along with the original type's classifier,
        // but only when that classifier is a TypeParameterDescriptor; otherwise null is passed.
        return a_2.a(
            substituted,
            (classifierDescriptor as? TypeParameterDescriptor)
        )
    }
}
