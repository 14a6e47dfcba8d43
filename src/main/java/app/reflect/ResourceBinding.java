/*
 * Immutable pair that ties a Class to its BindingFactory; the constructor sets both fields once.
 */
package app.reflect;

import app.binding.BindingFactory;

public final class ResourceBinding {
    public final Class type;
    public final BindingFactory factory;

    public ResourceBinding(Class cls, BindingFactory factoryInterface) {
        this.type = cls;
        this.factory = factoryInterface;
    }
}
