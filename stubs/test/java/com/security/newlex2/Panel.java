package com.security.newlex2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.android.internal.telephony.EncodeException;
import com.android.internal.telephony.GsmAlphabet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the alarm panel and the phone network (a device, not part of this project). It takes
 * the texts the app sent through each SIM subscription, reports each one sent and delivered, and
 * makes a text from a number arrive as a real SMS_RECEIVED broadcast with GSM SMS-DELIVER PDUs.
 * It answers nothing of its own: every reply is what its caller hands to {@link #receive}.
 */
public class Panel {

    /** One text the app sent: to whom, through which subscription, and what. */
    public static class Sent {
        public final String to;
        public final int sim;
        public final String text;
        final PendingIntent sentIntent;
        final PendingIntent deliveryIntent;

        Sent(String to, int sim, ShadowSmsManager.TextSmsParams params) {
            this.to = to;
            this.sim = sim;
            this.text = params.getText();
            this.sentIntent = params.getSentIntent();
            this.deliveryIntent = params.getDeliveryIntent();
        }

        @Override
        public String toString() {
            return "SMS to " + to + " via SIM " + sim + ": " + text;
        }
    }

    /** The subscriptions the phone has; 0 stands for SmsManager.getDefault(). */
    private static final int[] SIMS = {1, 2, 0};

    /** Takes the texts the app has sent since the last call. */
    public List<Sent> take() {
        List<Sent> sent = new ArrayList<>();
        for (int sim : SIMS) {
            SmsManager manager = sim == 0 ? SmsManager.getDefault() : SmsManager.getSmsManagerForSubscriptionId(sim);
            ShadowSmsManager shadow = shadowOf(manager);
            ShadowSmsManager.TextSmsParams params = shadow.getLastSentTextMessageParams();
            if (params == null) {
                continue;
            }
            shadow.clearLastSentTextMessageParams();
            sent.add(new Sent(params.getDestinationAddress(), sim, params));
        }
        return sent;
    }

    /** Reports a text sent and delivered: RESULT_OK to its two PendingIntents. */
    public void deliver(Sent sent) {
        Context context = RuntimeEnvironment.getApplication();
        report(context, sent.sentIntent);
        report(context, sent.deliveryIntent);
    }

    private static void report(Context context, PendingIntent intent) {
        if (intent == null) {
            return;
        }
        try {
            intent.send(context, Activity.RESULT_OK, null);
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Makes {@code text} from {@code from} arrive at the phone as an SMS_RECEIVED broadcast. */
    public void receive(String from, String text) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", pdus(from, text));
        intent.putExtra("format", "3gpp");
        context.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * GSM 03.40 SMS-DELIVER PDUs: one 7-bit PDU when the text fits the GSM alphabet in 160
     * characters, as the panel sends its replies; otherwise UCS-2, split into concatenated parts
     * when over 70 characters.
     */
    static Object[] pdus(String from, String text) {
        if (text.length() <= 160) {
            try {
                byte[] septets = GsmAlphabet.stringToGsm7BitPacked(text); // its length comes first
                ByteArrayOutputStream pdu = header(from, 0x04, 0x00);
                pdu.writeBytes(septets);
                return new Object[]{pdu.toByteArray()};
            } catch (EncodeException notGsm) {
                // falls through to UCS-2
            }
        }
        int parts = text.length() <= 70 ? 1 : (text.length() + 66) / 67;
        Object[] pdus = new Object[parts];
        for (int i = 0; i < parts; i++) {
            String part = parts == 1 ? text : text.substring(i * 67, Math.min(text.length(), (i + 1) * 67));
            // SMS-DELIVER, no more messages, UDHI when split; UCS-2
            ByteArrayOutputStream pdu = header(from, parts == 1 ? 0x04 : 0x44, 0x08);
            byte[] body = part.getBytes(StandardCharsets.UTF_16BE);
            if (parts == 1) {
                pdu.write(body.length);
            } else {
                pdu.write(body.length + 6);
                pdu.writeBytes(new byte[]{0x05, 0x00, 0x03, 0x2A, (byte) parts, (byte) (i + 1)});
            }
            pdu.writeBytes(body);
            pdus[i] = pdu.toByteArray();
        }
        return pdus;
    }

    /** The PDU up to its user data length: no SMSC, first octet, sender, PID, coding, time stamp. */
    private static ByteArrayOutputStream header(String from, int firstOctet, int coding) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(firstOctet);
        String digits = from.startsWith("+") ? from.substring(1) : from;
        pdu.write(digits.length());
        pdu.write(from.startsWith("+") ? 0x91 : 0x81);
        for (int d = 0; d < digits.length(); d += 2) {
            int low = digits.charAt(d) - '0';
            int high = d + 1 < digits.length() ? digits.charAt(d + 1) - '0' : 0x0F;
            pdu.write(high << 4 | low);
        }
        pdu.write(0x00);
        pdu.write(coding);
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x51, 0x21, 0x43, 0x00, 0x00});
        return pdu;
    }
}
