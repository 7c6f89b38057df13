/*
 * Preference screen that, on creation, reads two strings, four first-run flags (each defaulting to
 * true) and a run of favourite flags from the default shared preferences into local variables.
 */
package com.security.newlex2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Prefs extends PreferenceActivity {
	public int Subjects_total_number;

	@SuppressWarnings("deprecation")
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
	        
			String preferenceValueString = prefs.getString("myStringName", "");
			String preferenceValueString1 = prefs.getString("myLongName", "");
        
		 	Boolean FIRSTRUN=prefs.getBoolean("ADDFIRSTRUN", true);
		 	Boolean TUTFIRSTRUN=prefs.getBoolean("TUTFIRSTRUN", true);
		 	Boolean HELPFIRSTRUN=prefs.getBoolean("HELPFIRSTRUN", true);
		 	Boolean FOLLOW_FIRST=prefs.getBoolean("FOLLOW_FIRST", true);

			Boolean[] favorites;
			favorites = new Boolean [30];

		// po runs from 1 to Subjects_total_number and reads key fav_agahi_id_ plus po (default
		// false) into favorites[po], so slot 0 is never filled; with the field at its default 0,
		// no key is read.
		for (int po = 1; po < Subjects_total_number+1; po++)
					 favorites[po] = prefs.getBoolean("fav_agahi_id_" + String.valueOf(po),false);
	    }
}
