package filters

/**
 * The filter choices of one feed carousel. The feed adapter keeps one for each carousel so a
 * recycled row comes back with them; the feed carousels offer no filters yet, so it holds none.
 */
class FiltersState
