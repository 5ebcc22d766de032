// Stand-in for androidx.lifecycle:lifecycle-viewmodel (Android): ViewModelProvider, keeping one ViewModel per key in its owner's ViewModelStore.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

open class ViewModelProvider @JvmOverloads constructor(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val defaultCreationExtras: CreationExtras = CreationExtras.Empty,
) {
    constructor(owner: ViewModelStoreOwner) : this(owner.viewModelStore, defaultFactory(owner), defaultCreationExtras(owner))

    constructor(owner: ViewModelStoreOwner, factory: Factory) : this(owner.viewModelStore, factory, defaultCreationExtras(owner))

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T =
            throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")

        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)

        fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = create(modelClass.java, extras)

    }

    /** Makes a model with its no-argument constructor. */
    open class NewInstanceFactory : Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            try {
                modelClass.getDeclaredConstructor().newInstance()
            } catch (e: ReflectiveOperationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }

        companion object {
            private var sInstance: NewInstanceFactory? = null

            @JvmStatic
            val instance: NewInstanceFactory
                get() = sInstance ?: NewInstanceFactory().also { sInstance = it }

            @JvmField
            val VIEW_MODEL_KEY: CreationExtras.Key<String> = ViewModelProvider.VIEW_MODEL_KEY
        }
    }

    operator fun <T : ViewModel> get(modelClass: Class<T>): T {
        val name = modelClass.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get("$DEFAULT_KEY:$name", modelClass)
    }

    operator fun <T : ViewModel> get(modelClass: KClass<T>): T = get(modelClass.java)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val existing = store.get(key)
        // A model already in the store is returned as is; the library also calls onRequery on it
        // when the factory is an OnRequeryFactory, as the saved-state factory is, which this stub
        // never does.
        if (modelClass.isInstance(existing)) {
            return existing as T
        }
        val extras = MutableCreationExtras(defaultCreationExtras)
        extras[VIEW_MODEL_KEY] = key
        val model = factory.create(modelClass.kotlin, extras)
        store.put(key, model)
        return model
    }

    companion object {
        private const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"

        @JvmField
        val VIEW_MODEL_KEY: CreationExtras.Key<String> = object : CreationExtras.Key<String> {}

        internal fun defaultFactory(owner: ViewModelStoreOwner): Factory =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else NewInstanceFactory.instance

        internal fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
