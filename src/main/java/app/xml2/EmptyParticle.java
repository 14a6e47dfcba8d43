/*
 * A schema node with no members of its own, shared through INSTANCE.
 */
package app.xml2;

public final class EmptyParticle extends SchemaBase {
   public static final EmptyParticle INSTANCE = new EmptyParticle();
}
