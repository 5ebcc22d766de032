/*
 * Holds public int arrays and index constants. The arrays are filled once, in the static
 * initializer, when the class is first loaded.
 */
package app.cast.session;

// Styleable attribute arrays and attribute indices.
public final class ComposerKt {
    public static final int[] buttonAttrs;
    public static final int[] controllerAttrs;
    public static final int[] emptyArray;
    public static final int[] emptyAttrs;
    public static final int maxWidth = 20;
    public static final int minHeight = 23;
    public static final int minWidth = 18;
    public static final int modeNone = 0;
    public static final int[] toolbarAttrs;

    static {
        // emptyAttrs and emptyArray are two distinct zero-length arrays, not one shared instance,
        // so comparing them by reference gives false.
        emptyAttrs = new int[]{};
        controllerAttrs = new int[]{2130968804, 2130968805, 2130968807, 2130968808, 2130968818, 2130968843};
        buttonAttrs = new int[]{2130968812, 2130968814};
        emptyArray = new int[]{};
        toolbarAttrs = new int[]{2130968813, 2130968816, 2130968820, 2130968826};
    }
}
