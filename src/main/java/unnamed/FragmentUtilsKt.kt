/*
 * Small FragmentManager helpers for replacing or adding a fragment in a container and for checking
 * whether the container holds one, plus a Boolean-to-Int mapping.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * true gives 0, false gives orElse.
 */
inline fun valueOrZero(value: Boolean, orElse: Int = 4) = if (value) 0 else orElse

inline fun FragmentManager.isContainerEmpty(containerId: Int) = this.findFragmentById(containerId) == null

inline fun FragmentManager.replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false) {
    beginTransaction().apply {
        // The four fades cover enter, exit, and the pop enter and pop exit played when Back
        // reverses the replace.
        setCustomAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out
        )
        replace(containerId, fragment)
        if (addToBackStack) {
            addToBackStack(null)
        }
    }.commit()
}

/**
 * Adds fragment to containerId without a back stack entry; used for the first screen of a host.
 */
inline fun FragmentManager.addFragment(containerId: Int, fragment: Fragment) {
    beginTransaction().add(containerId, fragment).commit()
}
