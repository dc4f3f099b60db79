/*
 * Chooses the server base addresses; isTestMode always returns false, so getServiceUrl always
 * returns the second address.
 */
package app.util;

public class ServerConfig {

    public static String getDistributorUrl() {
        isTestMode();
        return "https://distributor.service.example/";
    }

    public static String getServiceUrl() {
        if (isTestMode()) {
            return "https://staging.service.example:1416/";
        } else {
            return "https://app.service.example/";
        }

    }

    public static Boolean isTestMode() {
        return false;
    }

}
