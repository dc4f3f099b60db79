/*
 * Holds the drawable resource id of one onboarding image.
 */
package app.onboarding

import androidx.annotation.DrawableRes

internal data class OnBoardingItem(@DrawableRes val imageRes: Int)
