/*
 * Runs the app once from the command line. main() keeps any distributor URL given with -D and
 * otherwise sets the default, then has JUnitCore run the nested Launcher test. That test launches
 * the app through AppHost, prints the top screen's class and texts, and saves its picture.
 * Failures print their stack traces and end with exit status 1.
 */
package com.galtaren.checks;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: boots Robolectric (through JUnitCore, its only public entry), starts the manifest's
 * launcher activity with the real Application against the server at -Dchecks.distributorUrl
 * (default http://127.0.0.1:8080/), prints the visible screen's texts and writes it to target/screen.png.
 * Run: ./run-app.sh (README).
 */
public class LaunchApp {

    /**
     * NATIVE graphics mode makes views really draw into the bitmap, so screen.png shows pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            Activity top = new AppHost().launch();
            System.out.println("Screen: " + top.getClass().getName());
            System.out.print(AppHost.texts(top));
            File png = new File("target/screen.png");
            AppHost.screenshot(top, png);
            System.out.println("Picture: " + png.getAbsolutePath());
        }
    }

    public static void main(String[] args) {
        // Set before the run so the app finds it when it launches; a value already given with -D
        // is kept.
        System.setProperty("checks.distributorUrl", System.getProperty("checks.distributorUrl", "http://127.0.0.1:8080/"));
        Result r = JUnitCore.runClasses(Launcher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
