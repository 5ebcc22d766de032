/*
 * Declares the qualifier that marks the remote card logo data source.
 */
package app.checkout.di

import app.tags.NamedTag

internal data object RemoteCardLogosDataSourceQualifier : NamedTag()
