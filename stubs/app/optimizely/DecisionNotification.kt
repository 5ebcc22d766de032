// Joins the name the code uses to Optimizely's decision notification (stand-in).
package app.optimizely

typealias DecisionNotification = com.optimizely.ab.notification.DecisionNotification
