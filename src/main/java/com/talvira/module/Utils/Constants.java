/*
 * Shared string constants: key names used in config maps and requests, intent filter action names,
 * and the sender id.
 */
package com.talvira.module.Utils;

public class Constants {


    /**
     * Key names, plus the two intent filter action names used for push messages and for token
     * updates.
     */
    public static class Keys {
        public static final String FROM = "from";
        public static final String PROTOCOL_VERSION = "protocolVersion";
        public static final String USER_ID = "userId";
        public static final String GCM_TOKEN = "gcmToken";
        public static final String BANK_SESSION_ID = "bankSessionId";
        public static final String ACTION = "action";
        public static final String LANG = "lang";
        public static final String DATA = "data";
        public static final String PUSH_INTENT_FILTER = "com.talvira.module.push_intent_filter";
        public static final String TOKEN_RECEIVER_INTENT_FILTER = "com.talvira.module.token_receiver_intent_filter";
    }


    public static final String TALVIRA_SENDER_ID = "<TALVIRA_SENDER_ID>";
}
