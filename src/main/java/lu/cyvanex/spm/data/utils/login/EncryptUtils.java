/*
 * Encrypts a text payload with an RSA public key given as PEM text, in one of two ways. encrypt
 * passes the parsed key and the payload's UTF-8 bytes to CmanHelper.getCryptedAsJS.
 * encryptBiometricAnswer cuts the bytes into 53-byte chunks, encrypts each chunk with RSA PKCS#1
 * padding and Base64-encodes the joined blocks. Both methods prepare the key the same way: strip
 * the PEM marker lines, Base64-decode through MiscHelper and build an X.509 key spec. Each caught
 * exception is printed and swallowed, so the caller gets an empty string when encryption fails.
 */
package lu.cyvanex.spm.data.utils.login;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanHelper;
import lu.jalvovo.rsa.icc.utils.MiscHelper;

public class EncryptUtils {


    public static String encrypt(String payload, String publicKey) {

        // Stays empty unless encryption finishes, because every caught exception falls through to
        // return this value.
        String encryptedToken = "";

        // Remove the first and last lines
        publicKey = publicKey.replaceAll("-----BEGIN PUBLIC KEY-----\\n", "");
        publicKey = publicKey.replaceAll("\\n-----END PUBLIC KEY-----", "");

        // The key is decoded and wrapped before the try block, so anything thrown here reaches the
        // caller instead of producing the empty result.
        byte[] publicKeyBytes = MiscHelper.getInstance().decodeB64(publicKey);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);

        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            // encrypt the message
            String message = payload;
            encryptedToken = CmanHelper.getInstance().getCryptedAsJS(key, message.getBytes("UTF-8"), null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (CmanException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return encryptedToken;
    }

    public static String encryptBiometricAnswer(String payload, String publicKey) {

        String encryptedToken = "";

        // Remove the first and last lines
        publicKey = publicKey.replaceAll("-----BEGIN PUBLIC KEY-----\\n", "");
        publicKey = publicKey.replaceAll("\\n-----END PUBLIC KEY-----", "");

        byte[] publicKeyBytes = MiscHelper.getInstance().decodeB64(publicKey);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);

        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            // encrypt the message
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // get the input bytes
            byte[] inputBytes = payload.getBytes("UTF-8");
            // For RSA with PKCS#1 padding this is the modulus length in bytes, so each encrypted
            // chunk fills one fixed-size slot in encryptedData.
            int encryptOutputSize = cipher.getOutputSize(inputBytes.length);
            // maxlength is here the number of plain bytes encrypted per block.
            final int MAXLENGTH = 53;

            // we could have a larger input than the max allowed length
            // so, let's split if needed
            int numberOfSplits  = inputBytes.length % MAXLENGTH == 0 ? inputBytes.length / MAXLENGTH : (inputBytes.length / MAXLENGTH) + 1;

            // then we encrypt and update encrypted data
            byte[] encryptedData = new byte[numberOfSplits * encryptOutputSize];
            // Handles full chunks only. With 120 input bytes, 120 % 53 = 14, so the loop runs (120
            // - 14) / 53 = 2 times and writes the chunks at input offsets 0 and 53 into slots 0
            // and 1. doFinal resets the cipher after each call, so the same instance can encrypt
            // the next chunk.
            for (int i = 0; i < (inputBytes.length - (inputBytes.length % MAXLENGTH)) / MAXLENGTH ; i++) {
                cipher.doFinal(inputBytes, i * MAXLENGTH, MAXLENGTH, encryptedData, i * encryptOutputSize);
            }
            // The remaining chunk goes into the last slot; in the example that is 14 bytes from
            // offset 106 into slot 2. An empty payload gives zero splits, no doFinal calls and the
            // Base64 of an empty array.
            if (inputBytes.length % MAXLENGTH > 0) {
                cipher.doFinal(inputBytes, (inputBytes.length / MAXLENGTH) * MAXLENGTH, inputBytes.length - (inputBytes.length / MAXLENGTH) * MAXLENGTH, encryptedData, (inputBytes.length / MAXLENGTH) * encryptOutputSize);
            }
            // Base64.DEFAULT inserts line breaks into long output, so the returned string can
            // contain newlines.
            encryptedToken = Base64.encodeToString(encryptedData, Base64.DEFAULT);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (ShortBufferException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return encryptedToken;
    }
}
