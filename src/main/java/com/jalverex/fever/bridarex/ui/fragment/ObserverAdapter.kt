/*
 * Lets a Kotlin one-argument function serve as an androidx.lifecycle Observer, calling it from
 * onChanged with each value.
 */
package com.jalverex.fever.bridarex.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality and hash follow the wrapped function
internal class ObserverAdapter<T>(function: Function1<@JvmSuppressWildcards T, @JvmSuppressWildcards Unit>) :
	Observer<T>, FunctionAdapter {
	private val function: Function1<T, Unit> = function

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	override fun onChanged(value: T) {
		function.invoke(value)
	}

	/**
	 * Matches only an object that is both an Observer and a FunctionAdapter with an equal
	 * delegate; for the Manage*Function classes, which keep identity equality, that means the same
	 * instance.
	 */
	override fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}
}
