/*
 * Common supertype of messages given to Client.send and of reply and status messages.
 */
package app.messaging

abstract class BayeuxMessage
