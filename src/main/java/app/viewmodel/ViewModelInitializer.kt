/*
 * Pairs a ViewModel class with the extras-receiving lambda that builds it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(val clazz: Class<T>, val initializer: (CreationExtras.() -> T))
