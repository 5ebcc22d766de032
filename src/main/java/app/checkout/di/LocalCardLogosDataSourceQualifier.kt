/*
 * Declares the qualifier that marks the local card logo data source.
 */
package app.checkout.di

import app.tags.NamedTag

internal data object LocalCardLogosDataSourceQualifier : NamedTag()
