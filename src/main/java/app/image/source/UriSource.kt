/*
 * Image source that only carries an Android Uri and adds no behavior.
 */
package app.image.source

import android.net.Uri

internal class UriSource(val uri: Uri) : ImageSourceBase()
