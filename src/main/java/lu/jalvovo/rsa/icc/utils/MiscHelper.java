/*
 * Groups several independent utilities behind one lazily created shared instance: local host
 * lookups with loopback fallbacks, SecureRandom creation, KeyStore loading, a standard-alphabet
 * Base64 encoder and decoder, string tokenizing, and a Luhn checksum forwarded to
 * MiscellaneousHelper. The methods keep no state and never call each other, so any call order
 * works; decodeB64 reads the padded text that encodeB64 writes.
 */
package lu.jalvovo.rsa.icc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lu.jalvovo.rsa.gwt.icc.share.helper.MiscellaneousHelper;

public class MiscHelper {

    private static MiscHelper INSTANCE;
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MiscHelper getInstance(){
        if(INSTANCE == null){
            INSTANCE = new MiscHelper();
        }

        return INSTANCE;
    }


    /**
     * Returns the local host's name, or "localhost" when it cannot be resolved; the exception is
     * printed, not thrown.
     */
    public String getLocalHostName(){
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return "localhost";
    }

    public String getLocalHostIp(){
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return "127.0.0.1";
    }

    public SecureRandom createSecureRandom(){
       // Returns the first SecureRandom algorithm, in the set's iteration order, that can be
       // instantiated, skipping any that fail; the platform default is used when none works or
       // none is registered.
       final Set<String> algorithms = Security.getAlgorithms("SecureRandom");

        for (String algorithm : algorithms) {
            try {
                return SecureRandom.getInstance(algorithm);
            } catch (final Throwable t) {
                // try the next algorithm
            }
        }

         //if unable to find secure random algorithm, return default one
        return new SecureRandom();
    }

    /**
     * Prefers the named provider and falls back to the default one on any failure. storeUri is
     * read as a file path when that file exists, otherwise as a context class loader resource; a
     * null storeUri or a missing resource leaves the stream null, so load creates an empty store.
     */
    public KeyStore getKeyStore(final String storeType, final String storeUri, final char[] storePassword, final String provider) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        KeyStore keyStore = null;

        if(provider == null){
            keyStore = KeyStore.getInstance(storeType);
        }else {
            try {
                keyStore = KeyStore.getInstance(storeType, provider);
            }catch(final Throwable t){
                //try default
                keyStore = KeyStore.getInstance(storeType);
            }
        }

        // Load store files
        InputStream inputStream = null;

        try {
            if (storeUri != null) {
                final File keyStoreFile = new File(storeUri);
                if (keyStoreFile.exists()) {
                    inputStream = new FileInputStream(storeUri);
                }else{
                    inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(storeUri);
                }
            }
            //load the key store using store-pass
            keyStore.load(inputStream, storePassword);

        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return keyStore;
    }

    /**
     * Encodes three bytes into four characters with '=' padding and no line breaks; null gives
     * null. Example: bytes 77, 97, 110 form 0x4D616E, whose six-bit groups 19, 22, 5, 46 map to
     * "TWFu".
     */
    public String encodeB64(byte[] raw) {
        if (raw == null) {
            return null;
        }
        final StringBuffer encoded = new StringBuffer();

        // While there are bytes left, take them in sets of 3.
        for (int i = 0; i < raw.length; i += 3) {

            // idx counts the bytes after position i: 0 means one byte is left in this group, 1
            // means two, 2 or more a full group, so num is the last offset to read.
            final int idx = raw.length - i - 1;
            // The number of bytes to get from the raw array.
            final int num = (idx < 2) ? idx : 2;

            // The int value made from the bytes.
            int bytesVal = 0;

            // Packs up to three bytes into the low 24 bits, first byte highest; missing bytes stay
            // zero.
            for (int j = 0; j <= num; j++) {
                // use the unsigned value of the byte
                bytesVal += (raw[i + j] & 0xff) << ((2 - j) * 8);
            }

            // Empty chars array.
            final char[] builder = new char[4];


            // Assign all six-bit values to intValues
            for (int j = 0; j < 4; j++) {

                final int sixBits = (bytesVal >>> ((3 - j) * 6)) & 0x3F;

                // Map the retrieved value to an ASCII-Char.
                if (sixBits >= 0 && sixBits <= 25) {
                    builder[j] = (char) ((int) 'A' + sixBits);
                } else if (sixBits >= 26 && sixBits <= 51) {
                    builder[j] = (char) ((int) 'a' + sixBits - 26);
                } else if (sixBits >= 52 && sixBits <= 61) {
                    builder[j] = (char) ((int) '0' + sixBits - 52);
                } else if (sixBits == 62) {
                    builder[j] = '+';
                } else if (sixBits == 63) {
                    builder[j] = '/';
                } else {
                    builder[j] = '?';
                }
            }

            // Add padding if there are less than 2 over-bytes remaining.
            if (idx < 1) {
                // With one byte left, only two characters carry data, so the third and fourth
                // become '='; with two bytes left, only the fourth. Example: the single byte 77
                // gives "TQ==".
                builder[2] = '=';
            }

            if (idx < 2) {
                builder[3] = '=';
            }

            encoded.append(builder);
        }

        return encoded.toString();
    }

    /**
     * Strips all whitespace first; null gives null and text that is empty afterwards gives an
     * empty array.
     */
    public byte[] decodeB64(String b64text) {
        if (b64text == null) {
            return null;
        }
        b64text = b64text.replaceAll("(\\s)+", "");

        //empty text
        if (b64text.length() == 0) {
            return new byte[]{};
        }

        // Count the padding at the end of the string.
        int idx = b64text.length() - 1;
        int removeIdx = 0;

        while (b64text.charAt(idx) == '=') {

            removeIdx++;
            idx--;
        }

        // Each character carries six bits, minus one byte per '='. Example: "TQ==" gives 4 * 6 / 8
        // - 2 = 1 byte, and unpadded "TQ" gives 12 / 8 = 1 too.
        final int byteLength = b64text.length() * 6 / 8 - removeIdx; // The number of bytes to produce.

        // The resulting byte array.
        final byte[] base256 = new byte[byteLength];

        // The values chunked in 4 character pieces.
        int byteValue = 0;

        // The index of the base256 byte array.
        int dataIdx = 0;

        // While there are still enough character to chunk.
        for (int i = 0; i < b64text.length(); i += 4) {
            // Rebuilds up to four characters into a 24-bit value, first character highest; '='
            // adds zero bits.
            byteValue = 0;

            // For all six-bit values.
            for (int j = 0; j < 4 && i + j < b64text.length(); j++) {
                // Map ASCII-Characters to there 6-bit values.
                int sixBitValue = b64text.charAt((i + j));

                if (sixBitValue >= 'A' && sixBitValue <= 'Z') {
                    sixBitValue -= 'A';
                } else if (sixBitValue >= 'a' && sixBitValue <= 'z') {
                    sixBitValue -= 'a';
                    sixBitValue += 26;
                } else if (sixBitValue >= '0' && sixBitValue <= '9') {
                    sixBitValue -= '0';
                    sixBitValue += 52;
                } else if (sixBitValue == '+') {
                    sixBitValue = 62;
                } else if (sixBitValue == '/') {
                    sixBitValue = 63;
                } else if (sixBitValue == '=') {
                    sixBitValue = 0;
                } else {
                    sixBitValue = -1;
                }

                byteValue += (sixBitValue << ((3 - j) * 6));
            }

            // For all eight-bit chunks.
            for (int j = 0; j < 3; j++) {
                // Stops at byteLength, so padded or short final groups write only their real
                // bytes.
                if ((dataIdx + j) < byteLength) {

                    base256[dataIdx + j] = (byte) ((byteValue >> ((2 - j) * 8)) & 0xFF);
                } else {

                    break;
                }
            }

            dataIdx += 3;
        }

        return base256;
    }

    /**
     * Splits on whitespace when delimiters is null, and otherwise on any character in delimiters.
     * Example: "a,,b," with "," gives ["a", "", "b", ""], or ["a", "b"] with ignoreEmptyTokens.
     * Emptiness is judged before trimming, so with trimTokens a token of spaces between commas
     * still yields "".
     */
    public String[] tokenizeToStringArray(
            String str, String delimiters, boolean trimTokens, boolean ignoreEmptyTokens) {

        if (str == null) {
            return null;
        }

        final int strLen = str.length();
        if (strLen == 0) {
            // An empty input gives no tokens, or one empty token when empty tokens are kept.
            return ignoreEmptyTokens ? (new String[0]) : (new String[]{""});
        } else {

            final List result = new ArrayList();

            // inToken says a non-delimiter was seen since tokenStart; lastWasDelimiter says the
            // last character was a delimiter that emitted a token; the final step uses both.
            int lastWasDelimiter = 0;
            int tokenStart = 0;
            int currIdx = 0;
            boolean inToken = false;
            if (delimiters == null) {
                while (currIdx < strLen) {
                    if (Character.isWhitespace(str.charAt(currIdx))) {
                        if ((inToken) || (!ignoreEmptyTokens)) {
                            String newTok = str.substring(tokenStart, currIdx);
                            result.add((trimTokens) ? newTok.trim() : newTok);
                            inToken = false;
                            lastWasDelimiter = 1;
                        }
                        tokenStart = currIdx += 1;
                    } else {
                        currIdx++;
                        inToken = true;
                        lastWasDelimiter = 0;
                    }
                }
            } else if (delimiters.length() == 1) {
                char delimChar = delimiters.charAt(0);

                while (currIdx < strLen) {
                    if (str.charAt(currIdx) == delimChar) {
                        if ((inToken) || (!ignoreEmptyTokens)) {
                            String newTok = str.substring(tokenStart, currIdx);
                            result.add((trimTokens) ? newTok.trim() : newTok);
                            inToken = false;
                            lastWasDelimiter = 1;
                        }
                        tokenStart = currIdx += 1;
                    } else {
                        currIdx++;
                        inToken = true;
                        lastWasDelimiter = 0;
                    }
                }
            } else {
                while (currIdx < strLen) {
                    if (delimiters.indexOf(str.charAt(currIdx)) >= 0) {
                        if ((inToken) || (!ignoreEmptyTokens)) {
                            String newTok = str.substring(tokenStart, currIdx);

                            result.add((trimTokens) ? newTok.trim() : newTok);
                            inToken = false;
                            lastWasDelimiter = 1;
                        }
                        tokenStart = currIdx += 1;
                    } else {
                        currIdx++;
                        inToken = true;
                        lastWasDelimiter = 0;
                    }
                }
            }
            // add the trailing token, or an empty one after a final delimiter
            if ((inToken) || ((!ignoreEmptyTokens) && (lastWasDelimiter != 0))) {
                // Adds the text after the last delimiter, or an empty token when the string ended
                // with a delimiter and empty tokens are kept.
                String midToken = str.substring(tokenStart, currIdx);

                result.add((trimTokens) ? midToken.trim() : midToken);
            }

            return (String[]) result.toArray(new String[result.size()]);
        }
    }

    /** Delegate method for {@link MiscellaneousHelper#getLuhnCheckSum(String, int, boolean)} method
     * @deprecated use {@link MiscellaneousHelper#getLuhnCheckSum(String, int, boolean)} instead
     * */
    @Deprecated
    public int getLuhnCheckSum(final String idNum, final int posForMod, final boolean doubleLeft){
        // Forwards unchanged to the shared MiscellaneousHelper instance.
        return MiscellaneousHelper.getInstance().getLuhnCheckSum(idNum, posForMod, doubleLeft);
    }

}
