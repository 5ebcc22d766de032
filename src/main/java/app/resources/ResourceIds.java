/*
 * Holds one integer Android resource ID constant for other code.
 */
package app.resources;

public final class ResourceIds {

    public static final int resourceId = 2131623999;

}
