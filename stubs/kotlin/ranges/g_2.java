// Stands in for kotlin.ranges' coerceAtLeast under the name the code calls it by (kotlin.ranges.g_2.d):
// the value, or the minimum where the value is smaller. Java, as Kotlin may declare nothing in the kotlin package.
package kotlin.ranges;

public final class g_2 {
    private g_2() {}

    public static int d(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }
}
