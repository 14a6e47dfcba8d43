/*
 * A concrete SchemaTypeRefBase, built either from a TypeLoader and a string or from a
 * SchemaComponent.
 */
package app.xml2;

public final class SchemaTypeRef extends SchemaTypeRefBase {
    public SchemaTypeRef(TypeLoader typeloader, String s) {
        super(typeloader, s);
    }

    public SchemaTypeRef(SchemaComponent component) {
        super(component);
    }
}
