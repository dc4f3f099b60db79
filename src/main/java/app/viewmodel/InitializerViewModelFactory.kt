/*
 * Creates a ViewModel by running, with the given extras, each registered initializer whose class
 * equals the requested one, and the last match's result wins. If nothing matches, create throws
 * IllegalArgumentException naming the class. The one-argument create defers to the interface
 * default.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var t: (T?)? = null

        initializers
            .forEach {
                if (it.clazz == modelClass) {
                    it.initializer.invoke(extras)
                        .let { viewmodel -> t = viewmodel as? T }
                }
            }

        return t ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return super.create(modelClass)
    }
}
