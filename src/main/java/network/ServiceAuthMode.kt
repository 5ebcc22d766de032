/*
 * Enumerates five fixed service modes; ordinals follow declaration order.
 */
package network

enum class ServiceAuthMode {
        FEVER2_AUTH,
        FEVER2_NO_AUTH,
        FEVER_ASSETS,
        FEVER_SEARCH,
        FEVER_TRACKING
    }
