/*
 * Static schema support: the implementation title and version, a cache built with argument 4,
 * BUILTIN_TYPES taken from a_2.K, and per-context-class-loader type loaders kept in
 * TypeLoaderRegistry.
 */
package app.xml2;

import app.support.LruCache;

import app.xmlvalidation.TypeLoaderRegistry;

import org.apache.xmlbeans.impl.schema.a_2;
import org.apache.xmlbeans.impl.schema.q_2;
import org.apache.xmlbeans.impl.schema.t_2;

public abstract class SchemaConstants {
   public static final q_2 BUILTIN_TYPES;
   public static final LruCache cache;
   public static String implTitle;
   public static String implVersion;

   // one type loader is kept per context class loader
   public static t_2 getContextTypeLoader() {
      // Each read of the registry instance holds the TypeLoaderRegistry class lock. On a miss, a
      // t_2 loader is built over a_2.h for this class loader and registered before it is returned.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      TypeLoaderRegistry registry;
      synchronized (TypeLoaderRegistry.class) {
         registry = TypeLoaderRegistry.instance;
      }
      t_2 loader = (t_2)registry.lookup(cl);
      if (loader == null) {
         loader = new t_2(new SchemaTypeLoader[]{a_2.h}, cl, null);
         TypeLoaderRegistry registry1;
         synchronized (TypeLoaderRegistry.class) {
            registry1 = TypeLoaderRegistry.instance;
         }
         registry1.register(loader);
      }

      return loader;
   }

   static {
      implTitle = "org.apache.xmlbeans";
      implVersion = "unknown";
      Package pkg = SchemaConstants.class.getPackage();
      // The defaults set above stay unless the package manifest gives an implementation version;
      // in that case, both title and version come from the manifest.
      if (pkg != null && pkg.getImplementationVersion() != null) {
         implTitle = pkg.getImplementationTitle();
         implVersion = pkg.getImplementationVersion();
         pkg.getImplementationVendor();
      }

      cache = new LruCache(4);
      BUILTIN_TYPES = a_2.K;
   }
}
