/*
 * Result of fetching a raw log list: either the list bytes with their signature, or a Failure
 * subtype.
 */
package dallera

internal sealed class RawLogListResult {
    class Success(val logList: ByteArray, val signature: ByteArray) : RawLogListResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Success::class.java) return false
            other as Success
            // Arrays are compared by content, because == on arrays compares references. Two
            // results holding equal bytes are therefore equal, and contentHashCode keeps hashCode
            // consistent with that.
            if (!logList.contentEquals(other.logList)) return false
            if (!signature.contentEquals(other.signature)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = logList.contentHashCode()
            result = 31 * result + signature.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "Success(logList=${logList.contentToString()}, signature=${signature.contentToString()})"
        }
    }

    abstract class Failure : RawLogListResult()
}
