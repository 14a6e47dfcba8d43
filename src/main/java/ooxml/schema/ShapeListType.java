/*
 * Inherits the child-shape and group arrays from the base shape and adds nothing.
 */
package ooxml.schema;

public interface ShapeListType extends BaseShapeType
{
}
