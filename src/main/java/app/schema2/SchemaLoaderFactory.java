/*
 * Builds a SchemaSelection for a cursor. It returns a DocumentSelection over the stored config
 * when xmlCursor.F() holds and the config is not strict. In every other case it returns a
 * SchemaSelectionImpl over a schema loaded from the stored namespace and path.
 */
package app.schema2;

import config.SchemaConfig;

import W9.k_2;

import schema.SchemaLoader;
import schema.SchemaLoaders;
import schema.SchemaSelection;

import compiled.LoadedSchema;
import compiled.SchemaSelectionImpl;

import org.apache.xmlbeans.XmlOptions;

public final class SchemaLoaderFactory implements SchemaLoader {
    public final SchemaConfig config;
    public final String namespaceUri;
    public final String schemaPath;

    public SchemaLoaderFactory(String str, String str2, SchemaConfig schemaConfig) {
        this.namespaceUri = str;
        this.schemaPath = str2;
        this.config = schemaConfig;
    }

    @Override
    public final SchemaSelection createSelection(k_2 xmlCursor, XmlOptions xmlOptions) {
        if (xmlOptions == null) {
            XmlOptions defaults = XmlOptions.b;
        } else {
            XmlOptions defaults = XmlOptions.b;
        }
        if (xmlCursor.F()) {
            SchemaConfig schemaConfig = this.config;
            // A strict config always takes the loaded-schema path, even when F() holds.
            if (!schemaConfig.strict) {
                return new DocumentSelection(schemaConfig, xmlCursor);
            }
        }
        // The schema is loaded from the namespace and path given at construction, with null for
        // the third argument.
        LoadedSchema loadedSchema = SchemaLoaders.load(this.namespaceUri, this.schemaPath, null);
        return new SchemaSelectionImpl(loadedSchema, xmlCursor);
    }
}
