// Stand-in for Optimizely's com.optimizely.ab.notification.DecisionNotification: the decision's
// type and its information (keys, source), as the code reads them.
package com.optimizely.ab.notification

class DecisionNotification(val type: String, val attributes: Map<String, Any?>)
