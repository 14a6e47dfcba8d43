/*
 * Holds attrIds, a fixed array of thirteen int attribute ids sorted in ascending order.
 */
package theme.attrs;

public abstract class ThemeAttrs {
    public static final int[] attrIds = new int[]{16843071, 16843072, 2130968772, 2130968773, 2130968774, 2130968776, 2130968777, 2130968778, 2130968944, 2130968945, 2130968947, 2130968948, 2130968950};
}
