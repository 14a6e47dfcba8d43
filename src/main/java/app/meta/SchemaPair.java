/*
 * An immutable holder that pairs a SchemaRef with a TypeRef, both set once in the constructor.
 */
package app.meta;

import A0.TypeRef;

import z8.SchemaRef;

public final class SchemaPair {
    public final SchemaRef schema;
    public final TypeRef typeRef;

    public SchemaPair(SchemaRef schemaRef, TypeRef typeRef) {
        this.schema = schemaRef;
        this.typeRef = typeRef;
    }
}
