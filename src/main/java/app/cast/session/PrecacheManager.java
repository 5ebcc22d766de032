/*
 * Bundles the cast options, an EffectMapper and a CastClient, all fixed at construction, with its
 * own logger tagged "PrecacheManager".
 */
package app.cast.session;

import cast.api.CastClient;
import cast.api.CastLogger;

public class PrecacheManager {
    private final CastLogger logger = new CastLogger("PrecacheManager");
    private final CastOptions castOptions;
    private final EffectMapper sessionHolder;
    private final CastClient fetcher;

    public PrecacheManager(CastOptions castOptions, EffectMapper sessionHolder, CastClient fetcher) {
        this.castOptions = castOptions;
        this.sessionHolder = sessionHolder;
        this.fetcher = fetcher;
    }
}
