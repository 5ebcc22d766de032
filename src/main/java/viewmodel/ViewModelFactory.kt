/*
 * Creates view models by finding the initializer registered for the requested class and calling it
 * with the given extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: ViewModel? = null
        // Every initializer is checked; the last one registered for the class wins.
        initializers.forEach {
            if (it.clazz == modelClass) {
                instance = it.initializer(extras) as? ViewModel
            }
        }

        // The match must be on the exact class, so asking for a superclass, or for a class with no
        // registration, throws here.
        return (instance ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")) as T
    }
}
