package app.dimensions.mapper;

import javax.inject.Provider;

/**
 * Instance provider.
 */
public final class InstanceProvider implements Provider {

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static InstanceProvider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns a new dimensions mapper.
     *
     * @return the dimension mapper
     */
    public static DimensionsMapper newHolder() {
        return new DimensionsMapper();
    }

    /**
     * Returns a new dimensions mapper.
     *
     * @return the dimension mapper
     */
    @Override
    public DimensionsMapper get() {
        // Each call returns a new mapper; only the provider itself is a singleton.
        return newHolder();
    }

    /**
     * The instance holder.
     */
    private static final class InstanceHolder {
        /**
         * Created lazily on the first getInstance call; JVM class initialization makes this
         * thread-safe without locking.
         */
        private static final InstanceProvider instance = new InstanceProvider();
    }
}
