/*
 * Adapts a Java Annotation to the Annotated interface by holding it in a final field.
 */
package app.meta;

import O7.Annotated;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements Annotated {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }
}
