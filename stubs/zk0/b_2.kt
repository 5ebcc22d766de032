// Stand-in for the card brand's sound-and-animation SDK preparation callback (obfuscated zk0.b_2).
package zk0

interface b_2 {
    fun a(i: Int)
}
