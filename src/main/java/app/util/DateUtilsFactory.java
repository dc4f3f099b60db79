package app.util;

import android.content.Context;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Date-utils factory.
 */
public final class DateUtilsFactory implements Provider {

    /**
     * Providers are kept rather than values, so each get() reads the context and locale afresh.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Locale> localeProvider;

    /**
     * Sets {@link #contextProvider} and {@link #localeProvider}.
     *
     * @param contextProvider the context provider
     * @param localeProvider  the locale provider
     */
    public DateUtilsFactory(Provider<Context> contextProvider, Provider<Locale> localeProvider) {
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
    }

    /**
     * Returns a new factory.
     *
     * @param contextProvider the context provider
     * @param localeProvider  the locale provider
     * @return the factory
     */
    public static DateUtilsFactory create(Provider<Context> contextProvider, Provider<Locale> localeProvider) {
        // Same as calling the constructor.
        return new DateUtilsFactory(contextProvider, localeProvider);
    }

    /**
     * Returns a new date-utils instance
     *
     * @param context the context to use
     * @param locale  the locale to use
     * @return the date-utils
     */
    public static DateUtils newInstance(Context context, Locale locale) {
        return new DateUtils(context, locale);
    }

    /**
     * Returns the date-utils instance
     *
     * @return the date-utils
     */
    @Override
    public DateUtils get() {
        // Every call builds a new DateUtils; nothing is cached.
        return newInstance(contextProvider.get(), localeProvider.get());
    }
}
