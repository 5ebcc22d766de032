// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.DataSource: only its Factory type is used.
package com.google.android.exoplayer2.upstream

interface DataSource {
    interface Factory
}
