/*
 * Lookup contract: one method returns an Integer for two type/key strings, the other lists keys
 * filtered by config and scope set.
 */
package app.store;

import java.util.List;
import java.util.Set;

public interface CacheLookup {

    Integer lookupVersion(String primaryType, String primaryKey, String secondaryType);

    List<String> listKeys(String primaryType, String primaryKey, String cfgType, String cfgKey, Set<String> scopes);
}
