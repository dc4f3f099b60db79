package binding;

import app.password.PasswordManagerPresenter;

/**
 * Injector.
 */
public final class ListenerInjector {

    /**
     * Injects the presenter.
     *
     * @param f             the fragment
     * @param pinPresenter  the presenter
     */
    public static void injectPresenter(PasswordFragment f, PasswordManagerPresenter pinPresenter) {
        // Assigns the field directly; call this before the fragment uses presenter.
        f.presenter = pinPresenter;
    }
}
