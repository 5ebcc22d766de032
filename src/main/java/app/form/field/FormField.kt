/*
 * Models form input fields as a closed set of immutable variants (text, email, select) that share
 * placeholder, label and border colour. Each variant nests a builder that holds one instance and
 * replaces it through copy on every setter, so setters chain in any order and build returns the
 * latest snapshot. Builders leave borderColor at its null default. Since each setter creates a new
 * object, an instance already returned by build is unaffected by later setter calls.
 */
package app.form.field

/**
 * Properties are open so each data subclass can declare them in its own constructor and pass them
 * up here.
 */
sealed class FormField(
    open val placeholder: String?,
    open val label: String?,
    open val borderColor: Int?,
) {
    data class Text(
        val text: String? = null,
        val minLength: Int = 0,
        val maxLength: Int = Int.MAX_VALUE,

        override val placeholder: String? = null,
        override val label: String? = null,
        override val borderColor: Int? = null,
    ) : FormField(placeholder, label, borderColor) {
        class TextFieldBuilder {
            /**
             * Starts from all defaults: null text, minLength 0 and maxLength Int.MAX_VALUE.
             */
            private var result: Text = Text()

            fun setText(text: String?) = apply { result = result.copy(text = text) }
            /**
             * Negative lengths are clamped, so setMinLength(-5) stores 0 while setMinLength(3)
             * stores 3.
             */
            fun setMinLength(minLength: Int) = apply { result = result.copy(minLength = minLength.coerceAtLeast(0)) }
            fun setMaxLength(maxLength: Int) = apply { result = result.copy(maxLength = maxLength) }

            fun setPlaceholder(placeholder: String?) = apply { result = result.copy(placeholder = placeholder) }
            fun setLabel(label: String?) = apply { result = result.copy(label = label) }

            fun build() = result
        }
    }

    data class Email(
        val email: String? = null,

        override val placeholder: String? = null,
        override val label: String? = null,
        override val borderColor: Int? = null,
    ) : FormField(placeholder, label, borderColor) {
        class EmailFieldBuilder {
            private var result: Email = Email()

            fun setEmail(email: String?) = apply { result = result.copy(email = email) }

            fun setPlaceholder(placeholder: String?) = apply { result = result.copy(placeholder = placeholder) }
            fun setLabel(label: String?) = apply { result = result.copy(label = label) }

            fun build() = result
        }
    }

    data class Select(
        val options: List<SelectOption> = emptyList(),
        val select: List<SelectOption> = emptyList(),

        override val placeholder: String? = null,
        override val label: String? = null,
        override val borderColor: Int? = null,
    ) : FormField(placeholder, label, borderColor) {
        class SelectFieldBuilder {
            private var result: Select = Select()

            fun setSelect(select: List<SelectOption>) = apply { result = result.copy(select = select) }
            fun setOptions(options: List<SelectOption>) = apply { result = result.copy(options = options) }

            fun setPlaceholder(placeholder: String?) = apply { result = result.copy(placeholder = placeholder) }
            fun setLabel(label: String?) = apply { result = result.copy(label = label) }

            fun build() = result
        }
    }
}
