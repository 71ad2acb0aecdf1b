package com.ralvezo.biyuyo.utils.BiyuyoCrypt;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the requests and answers exchanged with the backend when Constants.TYPE_REQUESTS
 * is "ENCRYPTED". Both sides know SHARED_SECRET; everything else is made fresh for each message.
 *
 * Wire format (AES-256-GCM, texts in UTF-8, binary as URL-safe Base64 without padding or line
 * breaks, so every piece is safe in a URL path, a form field and a header):
 * - Each message (one call of encrypt or encryptObject) gets a random 256-bit message key.
 *   y00 = Base64(iv || AES-GCM(SHA-256(SHARED_SECRET), message key)): what the other side needs to
 *   decrypt the message, sent in the "y00" header.
 * - Each piece (a form field's name or value, a path key or value, a JSON member's name or the JSON
 *   text of its value) = Base64(iv || AES-GCM(message key, text)), with a random 12-byte iv each.
 * - An answer body = its own y00 + "." + one piece holding the whole body.
 * decrypt(y00 + "." + piece) therefore opens a single piece of a request too.
 */
public class BiyuyoCrypt {

    private static final String SHARED_SECRET = "qhgubaUQ4uwoz47m9lmO1FCDi9h6wvw9xJlTKqLOPb8";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int KEY_LENGTH = 32;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Key and y00 of the current message, set by encrypt and encryptObject. encrypt_indices seals
     * with the same key, so that the path pieces of a GET open with the y00 of its encrypt call.
     */
    private byte[] messageKey;
    private String y00;

    /**
     * Starts a new message. The result holds "y00" and, for each entry of params (null = none),
     * the sealed name mapped to the sealed value (a null value stays null, a null name is sealed
     * as "null"). The map is a new,
     * mutable HashMap. If the cipher is not available the entries stay as they are and y00 is "".
     */
    public Map<String, String> encrypt(Map<String, String> params) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            newMessage();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    result.put(seal(String.valueOf(entry.getKey())), entry.getValue() == null ? null : seal(entry.getValue()));
                }
            }
            result.put("y00", y00);
        } catch (GeneralSecurityException e) {
            result.clear();
            if (params != null)
                result.putAll(params);
            result.put("y00", "");
        }
        return result;
    }

    /**
     * Seals each name and value (null as "null", as a plain path would show it) with the key of
     * the last encrypt call, for use as "/name/value" path pieces. Empty or null in gives an empty
     * map out.
     */
    public Map<String, String> encrypt_indices(Map<String, String> params) {
        Map<String, String> result = new HashMap<String, String>();
        if (params == null || params.isEmpty())
            return result;
        try {
            if (messageKey == null)
                newMessage();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                result.put(seal(String.valueOf(entry.getKey())), seal(String.valueOf(entry.getValue())));
            }
        } catch (GeneralSecurityException e) {
            result.clear();
            result.putAll(params);
        }
        return result;
    }

    /**
     * Starts a new message. The result holds "y00" as a string and, for each member of json, the
     * sealed name mapped to the sealed JSON text of its value (so numbers, objects and null keep
     * their type). Exceptions are left to the caller.
     */
    public JSONObject encryptObject(JSONObject json) throws JSONException, GeneralSecurityException {
        JSONObject result = new JSONObject();
        newMessage();
        Iterator<String> names = json.keys();
        while (names.hasNext()) {
            String name = names.next();
            result.put(seal(name), seal(jsonText(json.get(name))));
        }
        result.put("y00", y00);
        return result;
    }

    /**
     * Opens y00 + "." + piece (surrounding white space, such as the line ends the body reader adds,
     * is ignored). Returns "" for anything that does not open; never throws.
     */
    public String decrypt(String body) {
        try {
            String text = body.trim();
            int dot = text.indexOf('.');
            byte[] key = open(digest(SHARED_SECRET), text.substring(0, dot));
            return new String(open(key, text.substring(dot + 1)), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private void newMessage() throws GeneralSecurityException {
        byte[] key = new byte[KEY_LENGTH];
        RANDOM.nextBytes(key);
        y00 = seal(digest(SHARED_SECRET), key);
        messageKey = key;
    }

    private String seal(String text) throws GeneralSecurityException {
        return seal(messageKey, text.getBytes(UTF_8));
    }

    private static String seal(byte[] key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(plain);
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, BASE64_FLAGS);
    }

    private static byte[] open(byte[] key, String piece) throws GeneralSecurityException {
        byte[] in = Base64.decode(piece, BASE64_FLAGS);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
    }

    private static byte[] digest(String secret) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(secret.getBytes(UTF_8));
    }

    /**
     * The JSON text of one value: a string comes back quoted, JSONObject.NULL as null.
     */
    private static String jsonText(Object value) {
        String array = new JSONArray().put(value).toString();
        return array.substring(1, array.length() - 1);
    }
}
