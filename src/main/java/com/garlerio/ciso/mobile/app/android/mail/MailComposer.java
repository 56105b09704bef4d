/*
 * Builds a support mail step by step and sends it as a share intent. create returns a fresh draft.
 * The with-methods and setSubject set fields and return the draft for chaining, while
 * addDeviceInfo and attachLogs append to the body. send joins the bracketed template name with the
 * body and opens a chooser. withContext must come before setSubject and send, and withDeviceInfo
 * before addDeviceInfo, since those methods read the fields.
 */
package com.garlerio.ciso.mobile.app.android.mail;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Composes a support mail and hands it to the user's mail app. The body names the template and
 * carries, when added, the device details and the app's recent log lines.
 */
public class MailComposer {

    public static MailDraft create() {
        return new MailDraft();
    }

    public static class MailDraft {
        private Context context;
        private String deviceInfo;
        private String template;
        private String subject;
        private final StringBuilder body = new StringBuilder();

        public MailDraft withContext(Context context) {
            this.context = context;
            return this;
        }

        public MailDraft withDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public MailDraft withTemplate(String template) {
            this.template = template;
            return this;
        }

        public void addDeviceInfo() {
            // Each added section starts after a blank line; if deviceInfo was never set, the text
            // null is appended.
            body.append("\n\n").append(deviceInfo);
        }

        /**
         * Adds the last lines the app wrote to the system log; without a readable log nothing is
         * added.
         */
        public void attachLogs() {
            try {
                // Runs logcat so that it dumps its buffer and exits (-d), limited to the last 200
                // lines (-t 200).
                Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "200"});
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                StringBuilder log = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    log.append(line).append('\n');
                }
                reader.close();
                body.append("\n\n").append(log);
            } catch (IOException e) {
                // no log to add
            }
        }

        public MailDraft setSubject(int subjectRes) {
            this.subject = context.getString(subjectRes);
            return this;
        }

        public void send() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // With template T and device info D added, the text reads [T], then a blank line, then
            // D.
            intent.putExtra(Intent.EXTRA_TEXT, "[" + template + "]" + body);
            context.startActivity(Intent.createChooser(intent, subject));
        }
    }
}
