/*
 * Declares a sealed dispatcher base, so subclasses stay in this module and package.
 */
package app.dispatch

import app.dispatching.BaseDispatcher
import app.dispatching.DispatcherCapability

sealed class Dispatcher : BaseDispatcher(), DispatcherCapability
