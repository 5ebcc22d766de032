/*
 * Extension functions that return a FieldState adjusted for its three variants: text, email and
 * select. Each one switches on the variant and either returns the receiver or a copy with a
 * changed nested state or callback. Variants that a function does not handle come back as the same
 * instance. Because each returns a FieldState of the same value type, calls can be chained.
 */
package app.form.field

/**
 * A null color keeps the state, and so does an existing border color: with red set and blue
 * passed, red stays. Only a null current color takes the new one.
 */
public fun <T : Any> FieldState<T>.withBorderColor(borderColor: Int?): FieldState<T> {
    if (borderColor != null) {
        return when {
            state.borderColor != null -> this
            else -> when (this) {
                is FieldState.TextFieldState -> copy(state = state.copy(borderColor = borderColor))
                is FieldState.EmailFieldState -> copy(state = state.copy(borderColor = borderColor))
                is FieldState.SelectFieldState -> copy(state = state.copy(borderColor = borderColor))
            }
        }
    }
    return this
}

/**
 * Only select fields change. On each options change the given callback runs first, then the
 * receiver's earlier listener, so repeated calls stack instead of replacing.
 */
public fun <T : Any> FieldState<T>.withOptionsListener(onOptionsChanged: (options: List<SelectOption>) -> Unit): FieldState<T> = when (this) {
    is FieldState.SelectFieldState -> copy(onOptionsChanged = {
        onOptionsChanged(it)
        this.onOptionsChanged(it)
    })

    else -> this
}

/**
 * Select fields get the action in place of any earlier one; text and email fields come back
 * untouched.
 */
public fun <T : Any> FieldState<T>.withAction(onAction: () -> Unit): FieldState<T> = when (this) {
    is FieldState.SelectFieldState -> copy(onAction = { onAction() })

    else -> this
}

/**
 * Each change runs, in order, onValueChanged with the value converted by toValue, the receiver's
 * earlier onChange, then onFieldChanged. For select fields the reported value is the first
 * selected option's id, or null when none is selected.
 */
public fun <T : Any> FieldState<T>.withChangeListener(fieldIndex: Int, onFieldChanged: (focusedField: FocusedField, fieldId: String) -> Unit, fieldId: String, onValueChanged: (value: T?) -> Unit): FieldState<T> = when (this) {
    is FieldState.TextFieldState -> copy(onChange = {
        onValueChanged(toValue(it))
        onChange(it)
        onFieldChanged(FocusedField(fieldIndex, it.text), fieldId)
    })

    is FieldState.EmailFieldState -> copy(onChange = {
        onValueChanged(toValue(it))
        onChange(it)
        onFieldChanged(FocusedField(fieldIndex, it.email), fieldId)
    })

    is FieldState.SelectFieldState -> copy(onChange = {
        onValueChanged(toValue(it))
        onChange(it)
        onFieldChanged(
            FocusedField(fieldIndex, it.selectedOptions.firstOrNull()?.id),
            fieldId
        )
    })
}

/**
 * This replaces the existing focus callback rather than chaining it.
 */
public fun <T : Any> FieldState<T>.withFocusListener(onFocusChanged: (Boolean) -> Unit): FieldState<T> = when (this) {
    is FieldState.TextFieldState -> copy(onFocus = { onFocusChanged(it) })
    is FieldState.EmailFieldState -> copy(onFocus = { onFocusChanged(it) })
    is FieldState.SelectFieldState -> copy(onFocus = { onFocusChanged(it) })
}

/**
 * A null displayedField or a null value returns the receiver and skips the interceptor. Otherwise
 * the interceptor gets the converted new value before the copy is returned.
 */
public fun <T : Any> FieldState<T>.withFieldValue(displayedField: FocusedField?, interceptor: (value: T?) -> Unit): FieldState<T> {
    displayedField?.let {
        it.value?.let { fieldValue ->
            when (this) {
                is FieldState.TextFieldState -> {
                    this.copy(state = state.copy(text = fieldValue)).let { newState ->
                        interceptor(toValue(newState.state))
                        return newState
                    }
                }

                is FieldState.EmailFieldState -> {
                    this.copy(state = state.copy(email = fieldValue)).let { newState ->
                        interceptor(toValue(newState.state))
                        return newState
                    }
                }

                is FieldState.SelectFieldState -> {
                    // The selection becomes every option whose id equals the value, so an
                    // unmatched id gives an empty selection.
                    this.copy(state = state.copy(selectedOptions = state.options.filter { option ->
                        option.id == fieldValue
                    })).let { newState ->
                        interceptor(toValue(newState.state))
                        return newState
                    }
                }
            }
        }
    }

    return this
}
