/*
 * Extends the base shape contract without adding any members.
 */
package ooxml.schema;

public interface RootShapeType extends BaseShapeType
{
}
