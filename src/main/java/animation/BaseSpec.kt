package animation

/** The animation specs of this package: flings and the like. */
interface BaseSpec
