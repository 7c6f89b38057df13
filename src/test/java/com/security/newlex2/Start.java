package com.security.newlex2;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program for a person: the phone with two SIMs, the launcher activity, then the steps
 * given in -Dsteps (separated by ';'), printing after each what the app sent, its toasts and the
 * screen on top, and at the end target/screen.png. Surefire's default includes skip it; run it with
 *   mvn -q test -Dtest=Start -Dsteps="tap btnAddSystem; type deviceName Home"
 * -Dopen=CLASS[;name=text;name:int=number...] opens that activity of the app, with those extras,
 * after the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone(System.out).launch();
        phone.print();
        String open = System.getProperty("open", "");
        if (!open.isEmpty()) {
            String[] parts = open.split(";");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(parts[0]));
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                if (kv[0].trim().endsWith(":int")) {
                    intent.putExtra(kv[0].trim().replace(":int", ""), Integer.parseInt(kv[1].trim()));
                } else {
                    intent.putExtra(kv[0].trim(), kv[1]);
                }
            }
            phone.open(intent);
            phone.print();
        }
        try {
            phone.run(System.getProperty("steps", ""));
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
        }
        phone.screenshot(new File("target/screen.png"));
    }
}
