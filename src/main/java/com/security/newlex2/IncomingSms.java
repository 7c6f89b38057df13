/*
 * Receives SMS broadcasts, joins the PDUs of one message into a single body, and applies that body
 * to the device rows in DBHeler whose stored number equals the sender's. For each matching row it
 * handles a status reply after "$$": it stores the status with a date string, updates the device
 * time and writes seven control states. It also forwards any text before "@$" or "@#" as
 * broadcasts. Once every row has been compared, it splits the body on '#' and, using the tag in
 * field 1, rewrites one of these for the matched device: main settings and ten timers, zone names,
 * twenty admin phone slots or twenty remote slots, then sends a matching update broadcast. The
 * device id found while matching must be set before the '#' parse runs, and that parse is skipped
 * when no row matched. Errors outside the status block end handling of the message and are only
 * logged.
 */
package com.security.newlex2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import com.security.newlex2.Classes.DBHeler;

import java.util.Date;

public class IncomingSms extends BroadcastReceiver {
    /**
     * Obtained once when the receiver object is built. Inside onReceive a local variable also
     * named sms, holding a parsed SmsMessage, hides this field, so every use of sms there refers
     * to the parsed part and not to this manager.
     */
    final SmsManager sms = SmsManager.getDefault();
    /**
     * settingPart0 to settingPart24 receive fields 2 to 26 of a '#'-split main settings reply, so
     * settingPartN is arr[N + 2]. Fields 0 to 2 go to the main settings row and 3 to 10 carry
     * three digits per zone. 11 and 12 are the pair for updateMainSettingsZoneDelayTime_InOut, 13
     * to 22 the ten timer entries, 23 the report value and 24 the language code.
     */
    private String settingPart0,settingPart18,settingPart19,settingPart20,settingPart21,settingPart22,settingPart23,settingPart24,settingPart25,settingPart26,settingPart27,settingPart28;
    private String settingPart1;
    private String settingPart2;
    private String settingPart3;
    private String settingPart4;
    private String settingPart5;
    private String settingPart6;
    private String settingPart7;
    private String settingPart8;
    private String settingPart9;
    private String settingPart10;
    private String settingPart11;
    private String settingPart12;
    private String settingPart13;
    private String settingPart14;
    private String settingPart15;
    private String settingPart16;
    private String settingPart17;

    private int AA;
    private int AAA;
    private int ANY;
    /**
     * Scratch value shared by several decoders in onReceive. It holds the control mask of a status
     * reply, and later one masked bit at a time while timer days and admin phone flags are
     * decoded. Its value is only meaningful right after it is written, and no step reads a value
     * left over from an earlier step.
     */
    private int ANY_B;
    private int BB;
    private int BBB;
    private int CC;
    private int CCC;
    private int DD;
    private int DDD;
    private int EE;
    private int EEE;
    private int FF;
    private int FFF;
    private int GG;
    private int GGG;
    private int HH;
    private int HHH;
    private int II;
    private int III;
    /**
     * Replaced by a fresh DBHeler at the start of each message and again before many single
     * writes. Every database call in onReceive goes through whichever instance was assigned last.
     */
    DBHeler dbHeler;
    private int idValue;
    /**
     * Reassigned on each SharedPreferences lookup. Every lookup here names the file
     * "MySharedPref": the four reads at the start use MODE_APPEND, and the date write in the
     * status branch uses MODE_PRIVATE.
     */
    private SharedPreferences prefs;
    /**
     * The status branch writes through a local editor of the same name, so onReceive never assigns
     * or uses this field.
     */
    public SharedPreferences.Editor editor;
    /**
     * Holds the timer entry being decoded. Characters 0 to 3 become timerTime, 4 to 6 the decimal
     * day mask, and character 7 the letter that picks status, so each entry needs at least eight
     * characters.
     */
    String timerEntry;
    private String settingText;
    int sat=0,sun=0,mon=0,thu=0,wed=0,tue=0,fri=0;
    private  String ascString;
    public  SharedPreferences shared;
    private int MSG;
    public String Subject_number;
    /**
     * Slot of the timer being written, 0 to 9, taken as the field index minus 13 while the loop
     * walks settingPart13 to settingPart22.
     */
    int TimerID=0;
    String timerTime="";
    /**
     * onReceive declares a local message holding the last part's display body, and that local
     * hides this field for the whole parse.
     */
    String message="";
    /**
     * Numeric code for the current timer entry, set from the letter at character 7. A character
     * outside the mapped set leaves the code of the previous entry in place, so two timers can
     * share a code. The status reply branch declares a local String of the same name, which hides
     * this int there.
     */
    int status=0;
    /**
     * Set back to false for each message just before the device scan. The first zone-name,
     * admin-phone or remote block that runs sets it to true, so its clearing writes happen at most
     * once per message even though those blocks repeat many times.
     */
    private Boolean oldEntriesCleared = false;

    /**
     * Handles one broadcast from start to end. It reads four stored strings for logging and joins
     * the PDUs, then compares the sender with every device row and parses the '#' fields once the
     * last row is reached. The two device id locals start as the stored preference values and are
     * replaced with the matching row's id before any database write uses them.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A broadcast without extras gives null here, and the null check below then skips all
        // processing with no log line.
        Bundle myBundle = intent.getExtras();
        // All four lookups read the same "MySharedPref" file. The values are only logged, except
        // the two device id strings, which are overwritten from column 0 of a matching row before
        // the status and '#' steps use them.
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND);
        String id_Zone = prefs.getString("id_Zone", "");
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND);
        String id_Admin_phones = prefs.getString("id_Admin_phones", "");
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND);
        String deviceid_RemotesUpdates = prefs.getString("deviceid_RemotesUpdates", "");
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND);
        String deviceid_AllSettingsUpdates = prefs.getString("deviceid_AllSettingsUpdates", "");

        // Debug output under tag "AA3". Nothing later reads id_Zone or id_Admin_phones.
        Log.d("AA3", "onReceive: id_Zone"+ id_Zone);
        Log.d("AA3", "onReceive: id_Admin_phones" + id_Admin_phones);
        Log.d("AA3", "onReceive: Deviceid_RemotesUpdates"+ deviceid_RemotesUpdates);
        Log.d("AA3", "onReceive: deviceid_AllSettingsUpdates"+ deviceid_AllSettingsUpdates);

        // Retrieve the sms message chunks from the intent
        SmsMessage[] rawSmsChunks = null;
        // With no bundle the method returns without parsing, matching or broadcasting anything.
        if(myBundle != null)
        {
            try {
                // The "pdus" extra is an array of byte arrays, one per part of the message. If it
                // is missing, pdus.length throws a NullPointerException, which the catch at the
                // end only logs.
                Object [] pdus = (Object[])myBundle.get("pdus");
                // rawSmsChunks keeps each parsed part so its body can be appended in arrival
                // order. The array is sized to the part count.
                rawSmsChunks = new SmsMessage[pdus.length];
                // Built by plain concatenation in PDU order. For a three-part reply it holds body0
                // + body1 + body2 once the third part is reached, and only then is the text
                // matched and parsed.
                String joinedBody = "";
                // Index i runs over the parts. Every part except the last only adds its body and
                // then skips the rest of the loop body.
                for(int i = 0; i < pdus.length; i++)
                {
                    // Each PDU is parsed twice, here and again just below. This copy supplies the
                    // display address and, on the last part, the display body used in log lines.
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pdus[i]);
                    String senderNum = smsMessage.getDisplayOriginatingAddress();
                    // This second parse fills rawSmsChunks[i], whose body is appended to
                    // joinedBody, and gives the raw originating address for originNum.
                    SmsMessage sms = rawSmsChunks[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                    // originNum comes from the raw originating address, while phoneNumber below
                    // comes from the display address. The device match uses phoneNumber, and the
                    // "@$" and "@#" checks also require originNum to equal the stored number.
                    String contactNum0 = sms.getOriginatingAddress();
                    // Stored device numbers use a leading 0 instead of the +98 country code
                    String originNum = contactNum0.replace("+98" ,"0");
                    String forwardedText="";
                    // The body is appended before the last-part check, so every part adds its text
                    // even though the steps after that check run only once per message.
                    joinedBody += rawSmsChunks[i].getMessageBody();
                    // A long reply arrives as several PDUs of one SMS: it is handled once, joined, at its last part
                    if (i < pdus.length - 1) continue;
                    // message is the display body of the last part only, not the joined text. It
                    // appears only in log lines, and all parsing reads joinedBody.
                    String message = smsMessage.getDisplayMessageBody();

                    // replace changes every "+98" in the string, not only a leading one. A sender
                    // of "+98" plus subscriber digits becomes "0" plus the same digits, and that
                    // form is compared with column 4 of the device rows.
                    String phoneNumber = senderNum.replace("+98" ,"0");

                    Log.i("SmsReceiver", "phoneNumber: AAA   "+ phoneNumber+"  senderNum: "+ senderNum + "; message: " + message);
                    Log.i("SmsReceiver","strstr: AAA   "+  joinedBody);

                    // A new helper per message, so the device list is read fresh and rows added
                    // since the last SMS take part in the match.
                    dbHeler = new DBHeler(context);
                    // Columns used from each device row: 0 as the numeric id, 1 as the name shown
                    // in the toast, and 4 as the phone number compared with the sender.
                    Cursor cursor = dbHeler.getAllDevices();
                    oldEntriesCleared = false;
                    // Set only by a number match. It sits in the condition of the '#' field loop,
                    // so a reply from a number not in the table updates no settings, zones, phones
                    // or remotes.
                    boolean fromKnownDevice = false;
                    // If the device table is empty, moveToFirst fails and the first getInt(0)
                    // throws. The outer catch logs the exception and the message is dropped.
                    cursor.moveToFirst();
                    // The loop has no exit condition of its own. It ends through the break after
                    // the settings parse, which starts when moveToNext reports no further row, or
                    // through an exception.
                    while (true) {
                        Log.d("DDDDDDDDD", "onReceive:  ++++++++++++++++++++++" + cursor.getInt(0));
                        // An exact string comparison, so the stored number must have the same form
                        // as the "+98"-to-"0" rewrite produces. A stored number without the
                        // leading 0, or with spaces, never matches.
                        if (phoneNumber.equals(cursor.getString(4))) {
                            // From here on the settings and remotes are stored for the device that sent the message
                            deviceid_RemotesUpdates = deviceid_AllSettingsUpdates = String.valueOf(cursor.getInt(0));
                            // If two rows share the sender's number, each match overwrites the
                            // ids. The '#' parse therefore writes to the last matching row in
                            // cursor order, while the status and marker steps run for every match.
                            fromKnownDevice = true;

                            Log.d("cursor.getInt(0)", "onReceive: cursor.getInt(0)" + cursor.getInt(0));

                            // A status reply is recognised by "$$" anywhere in the joined body.
                            // This check runs for each matching row, so a duplicated number means
                            // a duplicated insertStatus.
                            if (joinedBody.contains("$$")) {
                                // The status is the text after the last "$$", so a body ending in
                                // "$$0123" gives "0123". The local String hides the int field of
                                // the same name inside this block.
                                String  status = joinedBody.substring(joinedBody.lastIndexOf("$$") + 2);
                                Log.d("cursor.getInt(0)", "onReceive: cursor.getInt(0)" + status);
                                // Failures inside this try, such as a status shorter than four
                                // characters or a non-digit at positions 1 to 3, are shown as a
                                // toast. They do not stop the marker checks or the '#' parse that
                                // follow.
                                try{
                                    JalaliCalendar jalaliCalendar = new JalaliCalendar();
                                    // The same date string is stored in preferences, passed to
                                    // insertStatus and written as the device time, so all three
                                    // agree for this reply.
                                    String Jalali =jalaliCalendar.getJalaliDate(new Date());
                                    // Written with apply, which saves in the background. The key
                                    // "txtdate_time_update" holds the date of the latest status
                                    // reply from any device, because it is not keyed by device.
                                    prefs = context.getSharedPreferences("MySharedPref",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("txtdate_time_update",  Jalali);
                                    editor.apply();
                                    Log.d("cursor.getInt(0)", "onReceive: cursor.getInt(0)" + cursor.getInt(0));
                                    Log.d("AA3", "insertStatus :::  onReceive: deviceid_AllSettingsUpdates"+ deviceid_AllSettingsUpdates);
                                    // deviceid_AllSettingsUpdates was just set from column 0 with
                                    // String.valueOf, so Integer.valueOf here always gets a valid
                                    // integer. The rest of the status handling runs only when
                                    // insertStatus returns true.
                                    if(dbHeler.insertStatus(status,Integer.valueOf(deviceid_AllSettingsUpdates), Jalali)){
                                        // Shows a long toast naming the device from column 1 of
                                        // the current row.
                                        Toast.makeText(context, "تنظیمات برای دستگاه " + cursor.getString(1) + " ذخیره شد", Toast.LENGTH_LONG).show();
                                        Log.d("DDDDDDDDD", "onReceive: " + cursor.getString(1));
                                        // Sends the sender number and the whole joined body,
                                        // separated by ':', as the get_msg extra on action
                                        // "SmsMessage.intent.MAIN". For number N and body B the
                                        // extra is "N:B".
                                        Intent intent2 = new Intent("SmsMessage.intent.MAIN").putExtra("get_msg", phoneNumber+":"+joinedBody);
                                        context.sendBroadcast(intent2);
                                        // Passes column 0 read as a string, the same id held in
                                        // deviceid_AllSettingsUpdates, with the date string used
                                        // for insertStatus.
                                        dbHeler.updateDevice_Time(cursor.getString(0), Jalali);
                                        // Sent only after the device time has been written, with
                                        // extra clockupdate set to "1".
                                        Intent broadcastIntent = new Intent("my.package.name.CLOCK_STATUS_CHANGE").putExtra("clockupdate", "1");
                                        context.sendBroadcast(broadcastIntent);
                                        Log.d("tag", "statusHOW  onCreate:   status   " + status);
                                        // Digits 3, 2 and 1 of the status, in that order, form the control state mask
                                        String statusDigit1 = status.substring(1, 2);
                                        String statusDigit2 = status.substring(2, 3);
                                        String statusDigit3 = status.substring(3, 4);
                                        // The three digits are joined in reverse order and read as
                                        // one decimal number. Status "0123" gives digits "1", "2"
                                        // and "3", the string "321" and controlMask 321.
                                        Integer controlMask = Integer.parseInt(statusDigit3 + statusDigit2 + statusDigit1);
                                            // When the leading digit is 3 or more, 300 is taken
                                            // off, so 321 becomes 21 and a leading 5 leaves a
                                            // value from 200 to 299. A leading 0, 1 or 2 keeps the
                                            // number as read.
                                            if(Integer.parseInt(statusDigit3)>=3)
                                            {
                                                controlMask=controlMask-300;
                                                ANY_B=controlMask;
                                            }
                                            else
                                            ANY_B=controlMask;
                                        Log.d("statusHOW", "onCreate:   ANY_B   " + ANY_B);
                                        Log.d("AA3", "ANY_B :::  onReceive: deviceid_AllSettingsUpdates"+ deviceid_AllSettingsUpdates);
                                        // Bits 1, 2, 4, 8, 16, 32 and 64 of the decimal value map
                                        // to controls "1" to "7", each stored as "0" or "1". With
                                        // ANY_B 21, which is 16 + 4 + 1, controls 1, 3 and 5
                                        // become "1" and controls 2, 4, 6 and 7 become "0". Bits
                                        // from 128 up are not read.
                                        if ((ANY_B & 1) == 0)
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "0", "1");
                                        else
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "1", "1");

                                        // Bit 2 is control 2. In the 21 example it is clear, so
                                        // control 2 is written as "0".
                                        if ((ANY_B & 2) == 0)
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "0", "2");
                                        else
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "1", "2");

                                        if ((ANY_B & 4) == 0)
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "0", "3");
                                        else
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "1", "3");

                                        // Bit 8 is control 4. A value of 140 has bits 128, 8 and 4
                                        // set, so controls 3 and 4 become "1" and bit 128 is
                                        // passed over.
                                        if ((ANY_B & 8) == 0)
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "0", "4");
                                        else
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "1", "4");

                                        if ((ANY_B & 16) == 0)
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "0", "5");
                                        else
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "1", "5");

                                        // Bit 32 is control 6. A value of 53, which is 32 + 16 + 4
                                        // + 1, sets controls 1, 3, 5 and 6.
                                        if ((ANY_B & 32) == 0)
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "0", "6");
                                        else
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "1", "6");

                                        // The last of the seven writes. Each control is written on
                                        // every accepted status reply, so a control whose bit is
                                        // clear is stored as "0" rather than left as it was.
                                        if ((ANY_B & 64) == 0)
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "0", "7");
                                        else
                                            dbHeler.updateControl_State(String.valueOf(  deviceid_AllSettingsUpdates), "1", "7");

                                    }else{
                                        // insertStatus returned false. The date preference has
                                        // already been written, but no toast, broadcast, time
                                        // update or control update follows.
                                        Log.d("DDDDDDDDD", "onReceive:  ++++++++++++++++++++++");
                                        Log.d("AA3", "ELSE Status Insert :::  onReceive: deviceid_AllSettingsUpdates"+ deviceid_AllSettingsUpdates);

                                    }


                                }catch (Exception exception){
                                    // Exceptions from the status steps are shown to the user as
                                    // their toString text and not logged. The marker checks for
                                    // this row still run afterwards.
                                    Toast.makeText(context, exception.toString(), Toast.LENGTH_LONG).show();
                                }

                            }
                            // Runs for each matching row, whether or not a status reply was
                            // present. Both the display-address match and originNum must equal
                            // column 4.
                            if (originNum.equals(cursor.getString(4))) {
                                if (joinedBody.contains("@$")) {
                                    // Takes the text before the first "@$", so a body of "12345@$"
                                    // yields "12345". The marker and anything after it are
                                    // dropped.
                                    forwardedText=joinedBody.substring(0, joinedBody.indexOf("@$"));
                                    // The extracted text goes out as extra get_charge and is also
                                    // shown as a long toast.
                                    Intent intent22 = new Intent("SmsMessage.intent.MAIN").putExtra("get_charge", forwardedText);
                                    context.sendBroadcast(intent22);
                                    Toast.makeText(context, forwardedText, Toast.LENGTH_LONG).show();
                                }
                            }
                            // Same pattern as the "@$" check, but the text before the first "@#"
                            // goes out as get_STATUS_data. A body holding both markers triggers
                            // both broadcasts, each with its own prefix.
                            if (originNum.equals(cursor.getString(4))) {
                                if (joinedBody.contains("@#")) {
                                    forwardedText=joinedBody.substring(0,joinedBody.indexOf("@#"));
                                    Intent intent4 = new Intent("SmsMessage.intent.MAIN").putExtra("get_STATUS_data", forwardedText);
                                    context.sendBroadcast(intent4);
                                    Toast.makeText(context, forwardedText, Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // Rows with a different number are only logged, and the scan moves on
                            // to the next row.
                            Log.d("TAG", "onReceive: " + phoneNumber);
                        }

                        // The '#' parse starts only when the current row is the last one. By then
                        // every row has been compared and the device ids hold the last match.
                        if (!cursor.moveToNext()) {
                            cursor.close();
                            // The first cursor is closed and a new one is opened at its first row.
                            // This second cursor only sets how many times the parse below repeats,
                            // because the parse never reads its columns.
                            cursor = dbHeler.getAllDevices();
                            cursor.moveToFirst();
                            // Runs once per device row. The parse inside depends only on
                            // joinedBody and the device ids, so with three rows each write is done
                            // three times with the same values. oldEntriesCleared limits the
                            // clearing writes to the first pass.
                            while (true) {

                                Log.i("SmsReceiver", "phoneNumber: AAA   "+ phoneNumber+"  senderNum: "+ senderNum + "; message: " + message);

                                // Settings replies are '#'-separated; arr[1] names the settings block
                                String arr[] = joinedBody.split("#");
                                // Steps i1 across every field, and fromKnownDevice in the
                                // condition ends the loop at once when no row matched. A body with
                                // no '#' gives a one-element array. The arr[1] tests below then
                                // throw ArrayIndexOutOfBoundsException, which the outer catch logs
                                // after the status and marker handling has already run.
                                for (int i1 = 0; fromKnownDevice && i1 < arr.length; i1++) {

                                    // Main settings and timers
                                    if (arr[1].equalsIgnoreCase("$@upstaa") || arr[1].equalsIgnoreCase("$@upstab") ) {
                                        // The test on this block reads arr[1], not arr[i1], so the
                                        // whole block and all its writes repeat once per field of
                                        // the reply. Each repeat writes the same values.
                                        Log.d("SmsReceiver", "onReceive: = " + arr[i1] + "\n");

                                        // Field layout: arr[0] is the text before the first '#',
                                        // arr[1] the tag, and arr[2] to arr[26] the values. A
                                        // reply needs at least 27 fields, or this first pass
                                        // throws and the outer catch logs it before any timer or
                                        // setting is written.
                                        settingPart0 = arr[2];
                                        settingPart1 = arr[3];
                                        settingPart2 = arr[4];
                                        settingPart3 = arr[5];
                                        settingPart4 = arr[6];
                                        settingPart5 = arr[7];
                                        settingPart6 = arr[8];
                                        settingPart7 = arr[9];
                                        settingPart8 = arr[10];
                                        settingPart9 = arr[11];
                                        settingPart10 = arr[12];
                                        settingPart11 = arr[13];
                                        settingPart12 = arr[14];
                                        settingPart13 = arr[15];
                                        settingPart14 = arr[16];
                                        settingPart15 = arr[17];
                                        settingPart16 = arr[18];
                                        settingPart17 = arr[19];
                                        settingPart18 = arr[20];
                                        settingPart19 = arr[21];
                                        settingPart20 = arr[22];
                                        settingPart21 = arr[23];
                                        settingPart22 = arr[24];
                                        settingPart23 = arr[25];
                                        settingPart24 = arr[26];

                                        // Walks settingPart13 to settingPart22, the ten timer
                                        // entries. The if chain picks the field for the current
                                        // index, so dateIndex 15 reads settingPart15 and writes
                                        // timer slot 2.
                                        for(int dateIndex=13;dateIndex<23;dateIndex++) {

                                            if(dateIndex==13)
                                                timerEntry=settingPart13;
                                            if(dateIndex==14)
                                                timerEntry=settingPart14;
                                            if(dateIndex==15)
                                                timerEntry=settingPart15;
                                            if(dateIndex==16)
                                                timerEntry=settingPart16;
                                            if(dateIndex==17)
                                                timerEntry=settingPart17;
                                            if(dateIndex==18)
                                                timerEntry=settingPart18;
                                            if(dateIndex==19)
                                                timerEntry=settingPart19;
                                            if(dateIndex==20)
                                                timerEntry=settingPart20;
                                            if(dateIndex==21)
                                                timerEntry=settingPart21;
                                            if(dateIndex==22)
                                                timerEntry=settingPart22;

                                            // Characters 0 to 3 are stored as the time string
                                            // without being parsed. An entry shorter than eight
                                            // characters makes one of these substring calls throw,
                                            // which ends the parse through the outer catch.
                                            timerTime = timerEntry.substring(0, 4);
                                            TimerID=dateIndex-13;

                                            // Character 7 picks the status code, matched without
                                            // regard to case. a, b, c give 10, 11, 12; d, e, f
                                            // give 20 to 22; g, h, i give 30 to 32; j to o give 70
                                            // to 75; p, q, r give 40 to 42; s, t, u give 50 to 52;
                                            // v, w, x give 60 to 62; y, z and '{' give 80 to 82.
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("a") )
                                                status=10;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("b") )
                                                status=11;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("c") )
                                                status=12;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("d") )
                                                status=20;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("e") )
                                                status=21;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("f") )
                                                status=22;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("g") )
                                                status=30;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("h") )
                                                status=31;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("i") )
                                                status=32;
                                            // The j to o run is the only group of six codes. It
                                            // maps to 70 to 75 even though it falls between i and
                                            // p in the alphabet, so codes do not rise with the
                                            // letters.
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("j") )
                                                status=70;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("k") )
                                                status=71;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("l") )
                                                status=72;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("m") )
                                                status=73;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("n") )
                                                status=74;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("o") )
                                                status=75;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("p") )
                                                status=40;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("q") )
                                                status=41;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("r") )
                                                status=42;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("s") )
                                                status=50;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("t") )
                                                status=51;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("u") )
                                                status=52;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("v") )
                                                status=60;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("w") )
                                                status=61;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("x") )
                                                status=62;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("y") )
                                                status=80;
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("z") )
                                                status=81;
                                            // '{' closes the 80s group. An entry with 'y' gives
                                            // 80, 'z' gives 81 and '{' gives 82.
                                            if (timerEntry.substring(7,8).equalsIgnoreCase("{") )
                                                status=82;

                                            // Decode the day bitmask of this timer
                                            int sat_B = 0;
                                            int sun_B = 0;
                                            int mon_B = 0;
                                            int thu_B = 0;
                                            int wed_B = 0;
                                            int tue_B = 0;
                                            int fri_B = 0;
                                            // Each of the eight passes doubles mask, from 1 up to
                                            // 128, and keeps only that bit of the three-digit day
                                            // value. When the bit is set, ANY_B equals the mask
                                            // and the matching day flag becomes 1.
                                            int mask = 1;
                                            for (int dayBit = 1; dayBit <= 8; dayBit++) {

                                                // Characters 4 to 6 are read as a decimal number,
                                                // not as binary text. "065" is 65, which is 64 + 1,
                                                // so sat_B and fri_B become 1 and the other five
                                                // stay 0. A non-digit there throws
                                                // NumberFormatException, which the outer catch logs.
                                                ANY_B = (Integer.parseInt(timerEntry.substring(4, 7))) & mask;
                                                mask *= 2;

                                                // 64 is the highest day bit. The 128 seen on the
                                                // last pass matches no day and is ignored, so "127"
                                                // sets all seven flags and "255" sets the same
                                                // seven.
                                                if (ANY_B == 64) {
                                                    sat_B = 1;
                                                }

                                                if (ANY_B == 32) {
                                                    sun_B = 1;
                                                }

                                                if (ANY_B == 16) {
                                                    mon_B = 1;
                                                }

                                                if (ANY_B == 8) {
                                                    thu_B = 1;
                                                }

                                                if (ANY_B == 4) {
                                                    wed_B = 1;
                                                }

                                                if (ANY_B == 2) {
                                                    tue_B = 1;
                                                }

                                                // Bit 1 sets fri_B. From 64 down to 1 the order is
                                                // sat, sun, mon, thu, wed, tue, fri, the same order
                                                // in which the flags are passed to updateTimer.
                                                if (ANY_B == 1) {
                                                    fri_B = 1;
                                                }

                                            }

                                            // Written once per timer entry. With entry "0730065a"
                                            // in settingPart15, slot "2" gets sat and fri set,
                                            // time "0730" and status 10.
                                            dbHeler.updateTimer(deviceid_AllSettingsUpdates, String.valueOf(TimerID), sat_B, sun_B, mon_B, thu_B, wed_B, tue_B, fri_B, timerTime, status);
                                        }

                                        // settingPart0 to settingPart2 are passed unparsed to the
                                        // main settings row of this device.
                                        dbHeler.updateMainSettingsData(deviceid_AllSettingsUpdates, settingPart0, settingPart1, settingPart2);
                                        // settingPart11 and settingPart12 are passed unparsed, in
                                        // that order.
                                        dbHeler.updateMainSettingsZoneDelayTime_InOut(deviceid_AllSettingsUpdates, settingPart11, settingPart12);
                                        // Each zone field is read as three single digits, so
                                        // settingPart3 "120" gives 1, 2 and 0 for zone "0". A
                                        // field shorter than three characters, or one holding a
                                        // non-digit, throws and ends the parse through the outer
                                        // catch.
                                        int zoneAny0 = dbHeler.updateMainSettingsZoneANY("0", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart3.substring(0, 1)), Integer.valueOf(settingPart3.substring(1, 2)), Integer.valueOf(settingPart3.substring(2, 3)));
                                        int zoneAny1 = dbHeler.updateMainSettingsZoneANY("1", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart4.substring(0, 1)), Integer.valueOf(settingPart4.substring(1, 2)), Integer.valueOf(settingPart4.substring(2, 3)));
                                        int zoneAny2 = dbHeler.updateMainSettingsZoneANY("2", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart5.substring(0, 1)), Integer.valueOf(settingPart5.substring(1, 2)), Integer.valueOf(settingPart5.substring(2, 3)));
                                        int zoneAny3 = dbHeler.updateMainSettingsZoneANY("3", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart6.substring(0, 1)), Integer.valueOf(settingPart6.substring(1, 2)), Integer.valueOf(settingPart6.substring(2, 3)));
                                        int zoneAny4 = dbHeler.updateMainSettingsZoneANY("4", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart7.substring(0, 1)), Integer.valueOf(settingPart7.substring(1, 2)), Integer.valueOf(settingPart7.substring(2, 3)));
                                        int zoneAny5 = dbHeler.updateMainSettingsZoneANY("5", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart8.substring(0, 1)), Integer.valueOf(settingPart8.substring(1, 2)), Integer.valueOf(settingPart8.substring(2, 3)));
                                        int zoneAny6 = dbHeler.updateMainSettingsZoneANY("6", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart9.substring(0, 1)), Integer.valueOf(settingPart9.substring(1, 2)), Integer.valueOf(settingPart9.substring(2, 3)));
                                        // Zone "7" reads settingPart10, the last of the eight zone
                                        // fields. Zones run 0 to 7 from settingPart3 upward.
                                        int zoneAny7 = dbHeler.updateMainSettingsZoneANY("7", deviceid_AllSettingsUpdates, Integer.valueOf(settingPart10.substring(0, 1)), Integer.valueOf(settingPart10.substring(1, 2)), Integer.valueOf(settingPart10.substring(2, 3)));
                                        // Logs the return values of the eight zone writes next to
                                        // the raw zone fields so they can be compared.
                                        Log.d("AA3", " updateMainSettingsZoneANY     onReceive: = " + zoneAny0 + "\n" + zoneAny1 + "\n" + zoneAny2 + "\n" + zoneAny3 + "\n" + zoneAny4 + "\n" + zoneAny5 + "\n" + zoneAny6 + "\n" + zoneAny7 + "\n");
                                        Log.d("AA3", " updateMainSettingsZoneANY     aaa: = " + settingPart3 + "\n" + settingPart4 + "\n" + settingPart5 + "\n" + settingPart6 + "\n" + settingPart7 + "\n" + settingPart8 + "\n" + settingPart9 + "\n" + settingPart10 + "\n");
                                        // settingPart23 is split after its first character, so
                                        // "215" gives prefix "2" and rest "15". An empty field
                                        // makes substring(0, 1) throw.
                                        String reportPrefix = settingPart23.substring(0, 1);
                                        String reportRest = settingPart23.substring(1);
                                        Log.d("Language", "onReceive: " + reportPrefix);
                                        Log.d("Language", "onReceive: " + reportRest);
                                        // The rest is passed before the prefix, so "215" calls
                                        // updateReport with 15 and then 2. A one-character field
                                        // leaves an empty rest, and Integer.valueOf throws on it.
                                        dbHeler.updateReport(deviceid_AllSettingsUpdates, Integer.valueOf(reportRest), Integer.valueOf(reportPrefix));
                                        Log.d("Language", "onReceive: " + settingPart24);
                                        // Only "1" and "2" are stored as language codes. Any other
                                        // value, including an empty field, leaves the stored
                                        // language unchanged.
                                        if (settingPart24.equalsIgnoreCase("1"))
                                            dbHeler.update_language(deviceid_AllSettingsUpdates, "1");
                                        else if (settingPart24.equalsIgnoreCase("2"))
                                            dbHeler.update_language(deviceid_AllSettingsUpdates, "2");
                                    }

                                    // Zone names, clearing the old ones first
                                    if (arr[1].equalsIgnoreCase("$@upstba")) {
                                        // Blanks all eight zone names before the first name is
                                        // written, so zones the reply omits end up empty. The flag
                                        // limits this to the first pass of this message.
                                        if (!oldEntriesCleared) {
                                            oldEntriesCleared = true;
                                            for (int idx = 0; idx < 8; idx++) {
                                                dbHeler.updateZoneNames(deviceid_AllSettingsUpdates, String.valueOf(idx), "");
                                            }
                                        }
                                        // Letters A to H, matched without regard to case, select
                                        // zones "0" to "7", and the field right after the letter
                                        // is the name. A letter in the last field makes arr[i1 +
                                        // 1] throw. A name that is itself one of these letters is
                                        // also treated as a tag on its own pass.
                                        if(arr[i1].equalsIgnoreCase("A")) {
                                            dbHeler=new DBHeler(context);
                                            // A gives zone "0", B gives "1" and so on. The name
                                            // field is stored exactly as it arrived, with no
                                            // trimming.
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"0",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("B")) {
                                            Log.d("SmsReceiver", "onReceive: BB =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"1",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("C")) {
                                            Log.d("SmsReceiver", "onReceive: CC =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"2",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("D")) {
                                            Log.d("SmsReceiver", "onReceive: DD =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"3",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("E")) {
                                            Log.d("SmsReceiver", "onReceive: EE =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"4",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("F")) {
                                            Log.d("SmsReceiver", "onReceive: FF =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"5",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("G")) {
                                            Log.d("SmsReceiver", "onReceive: GG =" + arr[i1+1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"6",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("H")) {
                                            Log.d("SmsReceiver", "onReceive: HH =" + arr[i1+1]);
                                            dbHeler=new DBHeler(context);
                                            // H, zone "7", is the last zone letter. Other fields,
                                            // including the names themselves unless they read as a
                                            // letter A to H, pass through without a write.
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"7",arr[i1+1]);
                                        }
                                        // Sent on every pass of the i1 loop, not once per reply. A
                                        // reply with 18 fields produces 18 get_ZONES broadcasts
                                        // for each device-row pass.
                                        Intent intent2 = new Intent("SmsMessage.intent.MAIN").putExtra("get_ZONES", "UpdateZONES");
                                        context.sendBroadcast(intent2);
                                    }

                                    // Further zone name parts
                                    if (arr[1].equalsIgnoreCase("$@upstbb") || arr[1].equalsIgnoreCase("$@upstbc") ) {

                                        // Same letter-to-zone rules as the first zone block but
                                        // without clearing. These replies overwrite only the zones
                                        // they name and keep the others, including names set by an
                                        // earlier reply.
                                        if(arr[i1].equalsIgnoreCase("A")) {
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"0",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("B")) {
                                            Log.d("SmsReceiver", "onReceive: BB =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"1",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("C")) {
                                            Log.d("SmsReceiver", "onReceive: CC =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"2",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("D")) {
                                            Log.d("SmsReceiver", "onReceive: DD =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"3",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("E")) {
                                            Log.d("SmsReceiver", "onReceive: EE =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"4",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("F")) {
                                            Log.d("SmsReceiver", "onReceive: FF =" + arr[i1 + 1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"5",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("G")) {
                                            Log.d("SmsReceiver", "onReceive: GG =" + arr[i1+1]);
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"6",arr[i1+1]);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("H")) {
                                            Log.d("SmsReceiver", "onReceive: HH =" + arr[i1+1]);
                                            dbHeler=new DBHeler(context);
                                            // H again maps to zone "7". Names arriving in later
                                            // parts land in the same eight slots as the first
                                            // part.
                                            dbHeler.updateZoneNames(deviceid_AllSettingsUpdates,"7",arr[i1+1]);
                                        }
                                        Intent intent2 = new Intent("SmsMessage.intent.MAIN").putExtra("get_ZONES", "UpdateZONES");
                                        context.sendBroadcast(intent2);

                                    }

                                    // Admin phone numbers, clearing the old ones first
                                    if(arr[1].equalsIgnoreCase("$@upstca")) {
                                        dbHeler = new DBHeler(context);
                                        if (!oldEntriesCleared) {
                                            oldEntriesCleared = true;
                                            // Slots 0 to 19 are reset to an empty number with all
                                            // four flags 0 before any number from the reply is
                                            // written. Slots the reply does not name therefore
                                            // stay empty.
                                            for (int idx = 0; idx < 20; idx++) {
                                                dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, String.valueOf(idx), "", 0, 0, 0, 0);
                                            }
                                        }
                                        dbHeler = new DBHeler(context);
                                        // Letters A to T select slots "0" to "19" in alphabet
                                        // order. The field after the letter holds the number, a
                                        // '*' and two flag digits.
                                        if (arr[i1].equalsIgnoreCase("A")) {
                                            // bit walks from 1 to 128 over eight passes, but only
                                            // 1, 2, 4 and 8 set a flag. Parts of the flag value
                                            // from 16 up add nothing.
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                // The flag digits are read from the fixed positions
                                                // 12 and 13, not found from the '*'. With an
                                                // 11-character number followed by "*05", they read
                                                // 05, and 5 = 4 + 1 gives has1 = 1 and has4 = 1. A
                                                // field shorter than 14 characters throws
                                                // StringIndexOutOfBoundsException.
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: " + ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            // The stored number is everything before the first
                                            // '*'. In a field without '*', indexOf returns -1 and
                                            // substring throws.
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "0", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("B")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: " + ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "1", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("C")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: " + ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "2", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("D")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: " + ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "3", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("E")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: " + ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "4", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("F")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "5", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("G")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "6", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("H")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "7", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("I")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "8", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("J")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "9", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("K")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "10", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("L")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "11", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("M")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "12", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("N")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "13", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("O")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "14", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("P")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "15", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("Q")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "16", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("R")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "17", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("S")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "18", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("T")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            // T, slot 19, is the last admin letter. Fields reading
                                            // U to Z match no branch and are passed over.
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "19", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        }
                                        // Sent with extra get_NUMBERS on every pass of the i1
                                        // loop, like the zone broadcast.
                                        Intent intent2 = new Intent("SmsMessage.intent.MAIN").putExtra("get_NUMBERS", "UpdateNUMBERS");
                                        context.sendBroadcast(intent2);
                                    }

                                    // Further admin phone number parts
                                    if ( arr[1].equalsIgnoreCase("$@upstcb") || arr[1].equalsIgnoreCase("$@upstcc") ) {
                                        // Same parse as the first admin block, but the 20 slots
                                        // are not reset first. Slots not named in this reply keep
                                        // what earlier replies stored.
                                        if(arr[i1].equalsIgnoreCase("A")) {
                                            int bit=1, has1=0,has2=0,has4=0,has8=0;
                                            for(int bitIndex=1;bitIndex<=8;bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1+1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: "+ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "0", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        }
                                        else if (arr[i1].equalsIgnoreCase("B")) {
                                            int bit=1, has1=0,has2=0,has4=0,has8=0;
                                            for(int bitIndex=1;bitIndex<=8;bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1+1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: "+ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1=1;
                                                if (ANY_B == 2)
                                                    has2=1;
                                                if (ANY_B == 4)
                                                    has4=1;
                                                if (ANY_B == 8)
                                                    has8=1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "1", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        }
                                        else if (arr[i1].equalsIgnoreCase("C")) {
                                            int bit=1, has1=0,has2=0,has4=0,has8=0;
                                            for(int bitIndex=1;bitIndex<=8;bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1+1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: "+ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1=1;
                                                if (ANY_B == 2)
                                                    has2=1;
                                                if (ANY_B == 4)
                                                    has4=1;
                                                if (ANY_B == 8)
                                                    has8=1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "2", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("D")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: " + ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "3", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("E")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                Log.d("ANY_B", "onReceive: " + ANY_B);
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "4", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("F")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "5", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("G")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "6", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("H")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "7", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("I")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "8", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("J")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "9", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("K")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "10", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("L")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "11", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("M")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "12", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("N")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "13", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("O")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "14", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("P")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "15", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("Q")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "16", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("R")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "17", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("S")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "18", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        } else if (arr[i1].equalsIgnoreCase("T")) {
                                            int bit = 1, has1 = 0, has2 = 0, has4 = 0, has8 = 0;
                                            for (int bitIndex = 1; bitIndex <= 8; bitIndex++) {
                                                ANY_B = (Integer.parseInt(arr[i1 + 1].substring(12, 14))) & bit;
                                                bit = bit * 2;
                                                if (ANY_B == 1)
                                                    has1 = 1;
                                                if (ANY_B == 2)
                                                    has2 = 1;
                                                if (ANY_B == 4)
                                                    has4 = 1;
                                                if (ANY_B == 8)
                                                    has8 = 1;
                                            }
                                            dbHeler = new DBHeler(context);
                                            // T again writes slot 19. Both admin blocks map
                                            // letters to slots the same way, so parts of one list
                                            // can arrive in any order.
                                            dbHeler.updateAdminPhones(deviceid_AllSettingsUpdates, "19", arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")), has1, has2, has4, has8);
                                        }
                                        // Repeated for every field of the reply, the same as in
                                        // the first admin block.
                                        Intent intent2 = new Intent("SmsMessage.intent.MAIN").putExtra("get_NUMBERS", "UpdateNUMBERS");
                                        context.sendBroadcast(intent2);
                                    }

                                    // Remotes, resetting the old ones first
                                    if(arr[1].equalsIgnoreCase("$@upstda"))
                                    {
                                        // Resets the 20 remote slots of this device before the
                                        // reply's entries are written. deviceid_RemotesUpdates
                                        // holds the same id as every other write in this message.
                                        if (!oldEntriesCleared) {
                                            oldEntriesCleared = true;
                                            for (int idx = 0; idx < 20; idx++) {
                                                // Each reset writes status 1, value 15 and an empty
                                                // name. These are the values a remote slot keeps
                                                // when the reply does not name it.
                                                dbHeler.updateRemote_Any_name_Status(String.valueOf(idx), deviceid_RemotesUpdates, 1, 15, "");
                                                // The helper is closed after every reset write, and
                                                // the next write goes through the same instance.
                                                dbHeler.close();
                                            }
                                        }

                                        // Letters A to T map to remote slots "0" to "19". The
                                        // value field is a name, a '*', one status digit and then
                                        // the rest as a number, so "Gate*115" gives name "Gate",
                                        // status 1 and value 15.
                                        if(arr[i1].equalsIgnoreCase("A")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            // Everything after the status digit is parsed, so
                                            // "Gate*1015" also gives 15. An empty or non-numeric
                                            // rest throws, and the outer catch logs it.
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            // Only the single character after '*' is the status,
                                            // so status is always one decimal digit, 0 to 9.
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            // The argument order is slot, device id, status,
                                            // value, name, the same as in the reset call.
                                            dbHeler.updateRemote_Any_name_Status("0", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                            dbHeler.close();
                                        }
                                        else if(arr[i1].equalsIgnoreCase("B")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("1", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                            dbHeler.close();
                                        }
                                        else if(arr[i1].equalsIgnoreCase("C")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("2", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                            dbHeler.close();
                                        }
                                        else if(arr[i1].equalsIgnoreCase("D")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("3", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                            dbHeler.close();
                                        }
                                        // From E on, the letter tests are separate ifs rather than
                                        // an else-if chain. Only one letter can equal a field, so
                                        // the outcome is the same.
                                        if(arr[i1].equalsIgnoreCase("E")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("4", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                            dbHeler.close();
                                        }
                                        if(arr[i1].equalsIgnoreCase("F")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("5", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("G")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("6", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("H")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("7", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("I")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("8", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("J")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("9", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("K")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("10", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("L")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("11", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("M")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("12", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("N")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("13", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("O")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("14", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("P")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("15", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("Q")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("16", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("R")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("17", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("S")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("18", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("T")) {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1 + 1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " + arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*")) + "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1, arr[i1 + 1].indexOf("*") + 2) + "\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 1,  arr[i1 + 1].indexOf("*") + 2));
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue + "\n");
                                            dbHeler = new DBHeler(context);
                                            // T, slot 19, is the last remote letter handled.
                                            dbHeler.updateRemote_Any_name_Status("19", deviceid_RemotesUpdates, NumberStatus, anyValue, Settings);
                                        }

                                        // Sent with extra get_REMOTES on every pass of the i1
                                        // loop.
                                        Intent intent2 = new Intent("SmsMessage.intent.MAIN").putExtra("get_REMOTES", "UpdateREMOTES");
                                        context.sendBroadcast(intent2);

                                    }

                                    // Further remote parts
                                    if(arr[1].equalsIgnoreCase("$@upstdb") || arr[1].equalsIgnoreCase("$@upstdc")|| arr[1].equalsIgnoreCase("$@upstdd") || arr[1].equalsIgnoreCase("$@upstde")|| arr[1].equalsIgnoreCase("$@upstdf") || arr[1].equalsIgnoreCase("$@upstdg")|| arr[1].equalsIgnoreCase("$@upstdh") || arr[1].equalsIgnoreCase("$@upstdi")|| arr[1].equalsIgnoreCase("$@upstdj") )
                                    {

                                        // Tags "$@upstdb" to "$@upstdj" use the same field format
                                        // as the first remote block but never reset the slots.
                                        // Only the slots they name are rewritten.
                                        if(arr[i1].equalsIgnoreCase("A"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            // Same split as the first block: "R2*07" gives name
                                            // "R2", status 0 and value 7.
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("0",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("B"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("1",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("C"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("2",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        else if(arr[i1].equalsIgnoreCase("D"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("3",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }

                                        // Again separate ifs from E onward, with the same result
                                        // as a chain.
                                        if(arr[i1].equalsIgnoreCase("E"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("4",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("F"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("5",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("G"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("6",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("H"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("7",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("I"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("8",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("J"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("9",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("K"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("10",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("L"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("11",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("M"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("12",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("N"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("13",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("O"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("14",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("P"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("15",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("Q"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("16",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("R"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("17",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("S"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            dbHeler.updateRemote_Any_name_Status("18",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }
                                        if(arr[i1].equalsIgnoreCase("T"))
                                        {
                                            Log.d("SmsReceiver", "onReceive: AA =" + arr[i1+1]);
                                            Log.d("SmsReceiver", "onReceive: =  Settings " +arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"))+ "\n");
                                            Log.d("SmsReceiver", "onReceive: =  Settings NumberStatus " + arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) +"\n");
                                            int anyValue = Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*") + 2));
                                            int NumberStatus=Integer.parseInt(arr[i1 + 1].substring(arr[i1 + 1].indexOf("*")+1, arr[i1 + 1].indexOf("*")+2 ) );
                                            String Settings=arr[i1 + 1].substring(0, arr[i1 + 1].indexOf("*"));
                                            Log.d("SmsReceiver", "onReceive: =  Settings ANY " + anyValue +"\n");
                                            dbHeler=new DBHeler(context);
                                            // Letter T writes slot 19, the last remote slot,
                                            // closing the letter checks for these parts.
                                            dbHeler.updateRemote_Any_name_Status("19",deviceid_RemotesUpdates,NumberStatus,anyValue,Settings);
                                        }

                                        // One get_REMOTES broadcast per field of the reply, as in
                                        // the first remote block.
                                        Intent intent2 = new Intent("SmsMessage.intent.MAIN").putExtra("get_REMOTES", "UpdateREMOTES");
                                        context.sendBroadcast(intent2);

                                    }

                                }

                                // Moves the second cursor to its next row. When the rows run out,
                                // the repeated parse stops.
                                if (!cursor.moveToNext()) {
                                    break;
                                }
                            }
                            // Closes the second cursor. The first was closed before it was
                            // replaced.
                            cursor.close();
                            // Leaves the device scan, which ends handling of this message.
                            break;
                        }
                    }

                }

            } catch(Exception ex) {
                // Catches every Exception from matching and from the '#' fields, logs it and ends
                // handling of this broadcast. Exceptions inside the status block have their own
                // catch and do not reach here.
                Log.e("SmsReceiver", "Exception smsReceiver" +ex);
            }
        }
    }
}
