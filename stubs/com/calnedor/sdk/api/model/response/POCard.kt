// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// a tokenized card; p() is its token id.
package com.calnedor.sdk.api.model.response

class POCard(private val id: String) {
    fun p(): String = id
}
