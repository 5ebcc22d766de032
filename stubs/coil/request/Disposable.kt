// Stand-in for Coil's Disposable (io.coil-kt:coil, an AAR): the handle of an enqueued image request.
package coil.request

class Disposable(val request: ImageRequest)
