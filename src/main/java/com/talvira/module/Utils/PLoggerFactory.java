/*
 * Creates loggers that write to Android logcat. Each log tag carries the calling class's name and
 * the source line of the log call, and the debug, verbose and warn tags also carry a fixed prefix.
 */
package com.talvira.module.Utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PLoggerFactory {

    public interface Logger {
        void debug(String message);

        void debug(String message, JSONObject jsonObject);

        void info(String message);

        void warn(String message);

        void verbose(String message);

        void error(String message, Throwable th);

    }


    /**
     * Returns a new logger on every call; no instance is cached.
     */
    public static Logger getLogger(Class c) {
        return new LoggerImpl(c.getName());
    }


    private static class LoggerImpl implements Logger {
        private String className;
        private static String TAG = "LOGGER TALVIRA LOG ";

        public String APP_ID = "TalviraPilot";

        protected LoggerImpl(String className) {
            this.className = className;
        }
        /**
         * Index 4 skips the frames for the stack-trace calls, this helper and the logging method,
         * and lands on the caller; an extra wrapper layer would shift the line reported.
         */
        private static int getLineNumber() {
            return Thread.currentThread().getStackTrace()[4].getLineNumber();
        }
        public void debug(String message) {
            Log.d(TAG + className + " ( " + getLineNumber() + " ) ", message);
        }

        @Override
        public void verbose(String s) {
            Log.v(TAG + className + " ( " + getLineNumber() + " ) ", s);
        }

        public void warn(String message) {
            Log.w(TAG + className + " ( " + getLineNumber() + " ) ", message);
        }

        /**
         * Pretty-prints the JSON with a four-space indent and appends it to the message with no
         * separator; a null object logs the message alone.
         */
        public void debug(String message, JSONObject jsonObject) {
            try {
                if (jsonObject != null) {
                    message += jsonObject.toString(4);
                }
                Log.d(TAG + className + " ( " + getLineNumber() + " ) ", message);
            } catch (JSONException e) {
                Log.d(TAG + className + " ( " + getLineNumber() + " ) ", "Json can't be printed to the log.");
            }
        }

        /**
         * Unlike the methods above, the info and error tags leave out the prefix.
         */
        public void info(String message) {
            Log.i(this.className + " ( " + getLineNumber() + " ) ", message);
        }


        public void error(String message, Throwable t) {
            if(t != null){
                Log.e(this.className + " ( " + getLineNumber() + " ) ", message, t);
            }else{
                Log.e(this.className + " ( " + getLineNumber() + " ) ", message);
            }
        }
    }
}
