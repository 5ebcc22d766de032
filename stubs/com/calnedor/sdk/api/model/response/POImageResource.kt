// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// an image that a payment method is shown with.
package com.calnedor.sdk.api.model.response

class POImageResource
