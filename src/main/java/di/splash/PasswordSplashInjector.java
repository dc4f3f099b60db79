package di.splash;

import app.auth.PasswordAuthenticator;

import com.galtaren.checks.ui.password.splash.PasswordSplashActivity;

/**
 * Injector for {@link PasswordSplashActivity}.
 */
public final class PasswordSplashInjector {

    /**
     * Injects the password manager.
     *
     * @param activity        the activity to be injected
     * @param passwordManager the password manager
     */
    public static void injectPasswordManager(PasswordSplashActivity activity, PasswordAuthenticator passwordManager) {
        // Assigns the field directly; call this before the activity reads passwordManager.
        activity.passwordManager = passwordManager;
    }
}
