package planview.multisession

/**
 * Test tag of one part of a detailed multi-session item.
 */
sealed class MultiSessionItemTag(val tag: String)
