// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// how much of the billing address the card form collects.
package billing

enum class CollectionMode { full, automatic, never }
