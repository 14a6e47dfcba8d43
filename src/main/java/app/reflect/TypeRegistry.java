/*
 * Each instance keeps its own LookupTable pool and an AtomicReference cache that starts empty. All
 * instances share one default TypePath, built once when the class loads.
 */
package app.reflect;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.convert.DefaultTypeConfig;
import app.paths.TypePath;
import app.paths.TypeStep;
import app.store.LookupTable;

public final class TypeRegistry {
    public static final TypePath defaultConfig;
    public final LookupTable pool = new LookupTable(0);
    public final AtomicReference cache = new AtomicReference();

    static {
        List emptyList = Collections.emptyList();
        DefaultTypeConfig defaultTypeConfig = new DefaultTypeConfig(0);
        Class objectClass = Object.class;
        // Every type slot in the default path is Object. The path holds exactly one TypeStep,
        // which has an empty list and a DefaultTypeConfig, and both trailing arguments are null.
        defaultConfig = new TypePath(objectClass, objectClass, objectClass, Collections.singletonList(new TypeStep(objectClass, objectClass, objectClass, emptyList, defaultTypeConfig, null)), null);
    }
}
