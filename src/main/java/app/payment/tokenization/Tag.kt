/*
 * Empty interface with no members that any class may implement.
 */
package app.payment.tokenization

interface Tag
