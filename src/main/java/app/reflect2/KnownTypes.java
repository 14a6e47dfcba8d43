/*
 * Holds a shared TypeName constant for java.lang.Class.
 */
package app.reflect2;

import names.TypeName;

public abstract class KnownTypes {
    public static final TypeName CLASS_TYPE = new TypeName("java.lang.Class");
}
