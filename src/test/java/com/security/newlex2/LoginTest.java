/*
 * Runs the login, settings and device list screens as real activities. Tests seed the database
 * through DBHeler or through the settings screen, drive the UI through a Phone, and check toasts,
 * the current activity and what is stored. phone() is the shared way other test classes build a
 * Phone.
 */
package com.security.newlex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.security.newlex2.Classes.DBHeler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.io.PrintStream;

/** Login, Setting and the device list, through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final DBHeler db = new DBHeler(RuntimeEnvironment.getApplication());

    static Phone phone() {
        // The Phone writes its log to a stream that discards everything, keeping test output
        // quiet.
        return new Phone(new PrintStream(OutputStream.nullOutputStream()));
    }

    private static String text(Phone phone, int id) {
        return ((TextView) phone.activity().findViewById(id)).getText().toString();
    }

    @Test
    public void withoutLoginSettingOpensEmptyDeviceList() {
        Phone phone = phone().launch();
        assertEquals(MainActivity.class, phone.activity().getClass());
        // With no setting stored, launch goes straight to MainActivity, whose device list is
        // empty.
        assertEquals(0, ((ListView) phone.view("systemsListView", 1)).getCount());
        phone.view("btnAddSystem", 1);
        phone.view("btnSetting", 1);
    }

    @Test
    public void settingSavesOrRefuses() {
        // A 3-character password is refused. With the question switch on, an empty answer is
        // refused too, and nothing is stored until both checks pass.
        Phone phone = phone().launch().run("tap btnSetting; type txtAppPassword 123; tap btnSaveSetting");
        assertEquals("رمز حداقل باید 4 حرف باشد", phone.toasts.get(0));
        phone.run("type txtAppPassword 1234; tap switchConfirmation; tap btnSaveSetting");
        assertEquals("جواب سوال نمی تواند خالی باشد !", phone.toasts.get(1));
        assertEquals(0, db.getSetting().getCount());
        phone.run("type txtPasswordQuestion blue; tap btnSaveSetting");
        assertEquals("تنظیمات ذخیره شد", phone.toasts.get(2));
        // The saved row holds the password in column 1, the switch as 1 in column 2 and the answer
        // in column 3.
        assertEquals("1234", db.getSetting().getString(1));
        assertEquals(1, db.getSetting().getInt(2));
        assertEquals("blue", db.getSetting().getString(3));
    }

    @Test
    public void loginChecksPasswordAndShowsItForTheAnswer() {
        db.insertSetting("1234", 1, "blue");
        Phone phone = phone().launch().run("type editText3 99; tap button3");
        assertEquals("رمز ورود صحیح نمی باشد", phone.toasts.get(0));
        assertEquals(Login.class, phone.activity().getClass());
        // With the answer flag set, the first correct login only shows a message in the
        // forgetpassword field. A second tap of button3 opens MainActivity.
        phone.run("type editText3 1234; tap button3");
        assertEquals(Login.class, phone.activity().getClass());
        assertEquals("یک سوال امنیتی برای یاد آوری رمز ضروری است !!", text(phone, R.id.forgetpassword));
        phone.run("tap button3");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // Back returns to Login, where the right answer makes the field show the stored password.
        phone.run("back; tap checkBoxforgot; type forgetpassword blue; tap button4");
        assertEquals("رمز عبور شما : 1234", text(phone, R.id.forgetpassword));
    }

    @Test
    public void listShowsStoredDevicesByName() {
        db.insertData("Home", "1234", "1405/01/01", "09120000001", "1", 1);
        db.insertData("Shop", "5678", "1405/01/01", "09120000002", "1", 2);
        ListView list = (ListView) phone().launch().view("systemsListView", 1);
        assertEquals(2, list.getCount());
        // Rows are built straight from the adapter and follow insertion order.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.textView);
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.textView);
        assertTrue(first.getText().equals("Home") && second.getText().equals("Shop"));
    }
}
