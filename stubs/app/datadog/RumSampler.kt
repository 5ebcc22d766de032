// Stand-in for the Datadog SDK's sampler (the SDK is not served).
package app.datadog

interface RumSampler {
    val isEnabled: Boolean
    val sampleRate: Float
}
