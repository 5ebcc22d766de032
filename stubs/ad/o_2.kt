// Joins the name the code uses (ShareHelper's event logger) to the Facebook SDK's AppEventsLogger stand-in.
package ad

typealias o_2 = com.facebook.appevents.AppEventsLogger
