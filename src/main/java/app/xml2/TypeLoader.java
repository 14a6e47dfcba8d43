/*
 * A schema type loader that also resolves string handles to components and exposes its
 * ClassLoader.
 */
package app.xml2;

public interface TypeLoader extends SchemaTypeLoader {
   SchemaComponent resolveHandle(String handle);

   ClassLoader getClassLoader();
}
