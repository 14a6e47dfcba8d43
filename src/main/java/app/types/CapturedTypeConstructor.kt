/*
 * Type constructor for a captured type projection, with no declaration, no parameters and no
 * denotable form. Its single supertype is the projected type when the projection is out-variant;
 * otherwise it is the nullable Any type. That fallback comes from the built-ins of the
 * projection's own type. typeConstructorCache is a mutable slot that nothing here reads.
 */
package app.types

import builtins.KotlinBuiltIns
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.d_2
import typesystem.KotlinType
import typesystem.TypeProjection

class CapturedTypeConstructor(
    override val projection: TypeProjection
) : TypeConstructor {

    var typeConstructorCache: d_2? = null

    init {
        // Reads the projection kind on construction; the value is not kept.
        projection.projectionKind
    }

    override fun getDeclarationDescriptor(): ClassifierDescriptor? {
         return null
    }

    override fun getParameters(): List<TypeParameterDescriptor> {
        return emptyList()
    }

    override fun getSupertypes(): Collection<KotlinType> {
        // For example, an out T projection yields T as the supertype, while in T or an invariant
        // projection yields Any?.
        val upperBound = if (projection.projectionKind == Variance.OUT_VARIANCE) {
            projection.type
        } else {
            builtIns.nullableAnyType
        }
        return listOf(upperBound)
    }

    override fun isDenotable(): Boolean {
        return false
    }

    override fun getBuiltIns(): KotlinBuiltIns {
        return projection.type.constructor.builtIns
    }

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }
}
