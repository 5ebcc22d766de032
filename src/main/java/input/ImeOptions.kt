/*
 * Bundles keyboard settings for a text input: single line, capitalization, autocorrect, keyboard
 * type and IME action. As a plain class it gets no generated members, so equality, hashing and
 * toString are written out by hand over every field. platformImeOptions takes part in all three
 * but always reads null. Because of that, two options that differ only in the platform options
 * passed in compare equal.
 */
package input

public class ImeOptions constructor(
    public val singleLine: Boolean = false,
    public val capitalization: KeyboardCapitalization = KeyboardCapitalization.Default,
    public val autoCorrect: Boolean = true,
    public val keyboardType: KeyboardType = KeyboardType.Default,
    public val imeAction: ImeAction = ImeAction.Default,
    @Suppress("UNUSED_PARAMETER") platformImeOptions: PlatformImeOptions? = null
) {

    // The platform options passed in are not kept; this always reads null.
    public val platformImeOptions: PlatformImeOptions?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeOptions) return false

        // Fields are checked in constructor order, and the first mismatch returns false.
        if (this.singleLine != other.singleLine) return false
        if (this.capitalization != other.capitalization) return false
        if (this.autoCorrect != other.autoCorrect) return false
        if (this.keyboardType != other.keyboardType) return false
        if (this.imeAction != other.imeAction) return false
        if (this.platformImeOptions != other.platformImeOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        result = 31 * result + capitalization.hashCode()
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        // The value here is null, and Kotlin's nullable hashCode gives 0 for null, so this step
        // only multiplies by 31.
        result = 31 * result + platformImeOptions.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImeOptions(" +
            "singleLine=$singleLine, " +
            "capitalization=$capitalization, " +
            "autoCorrect=$autoCorrect, " +
            "keyboardType=$keyboardType, " +
            "imeAction=$imeAction, " +
            "platformImeOptions=$platformImeOptions)"
    }

    public companion object {

        /**
         * Shared all-defaults instance: multi-line, default capitalization and keyboard type,
         * autocorrect on, and IME action Default.
         */
        public val Default: ImeOptions = ImeOptions()
    }
}
