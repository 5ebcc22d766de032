// Stand-in for the card brand's sound-and-animation SDK playback callback (obfuscated zk0.a_2).
package zk0

interface a_2 {
    fun a(i: Int)
}
