// Stand-in name: Android's org.json.JSONObject under the shrunk name b_2 that the deep-link code uses.
package org.json

typealias b_2 = JSONObject
