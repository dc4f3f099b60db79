/*
 * Exposes one readable and writable flag recording whether onboarding was shown.
 */
package app.prefs

interface OnboardingStore {

  var onboardingShown: Boolean
}
