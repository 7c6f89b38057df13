/*
 * Switches the language by making it the JVM default Locale and writing it into the context's
 * resource configuration, so strings loaded afterwards through that context use it.
 */
package com.security.newlex2;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Sets the language of a context's resources.
 */
public class LocaleHelper {

    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
