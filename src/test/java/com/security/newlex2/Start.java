package com.security.newlex2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program for a person: the phone with two SIMs, the launcher activity, then the steps
 * given in -Dsteps (separated by ';'), printing after each what the app sent, its toasts and the
 * screen on top, and at the end target/screen.png. Surefire's default includes skip it; run it with
 *   mvn -q test -Dtest=Start -Dsteps="tap btnAddSystem; type deviceName Home"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone(System.out).launch();
        phone.print();
        try {
            phone.run(System.getProperty("steps", ""));
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
        }
        phone.screenshot(new File("target/screen.png"));
    }
}
