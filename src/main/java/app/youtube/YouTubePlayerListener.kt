/*
 * Gives the eight callbacks declared here empty default bodies. An implementer overrides only the
 * callbacks it needs, and the rest do nothing.
 */
package app.youtube

interface YouTubePlayerListener : go0.d_2 {
    public override fun a(youTubePlayer: fo0.e_2) {}
    public override fun b(youTubePlayer: fo0.e_2, value: Float) {}
    public override fun c(youTubePlayer: fo0.e_2, error: fo0.c_2) {}
    public override fun d(youTubePlayer: fo0.e_2, playbackQuality: fo0.a_2) {}
    public override fun e(youTubePlayer: fo0.e_2, playbackRate: fo0.b_2) {}
    public override fun f(youTubePlayer: fo0.e_2, value: Float) {}
    public override fun g(youTubePlayer: fo0.e_2, videoId: String) {}
    public override fun h(youTubePlayer: fo0.e_2, value: Float) {}
}
