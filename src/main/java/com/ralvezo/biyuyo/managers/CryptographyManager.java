/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android keystore under a
 * caller-chosen name, creating the key on first use with user authentication required. Callers
 * first get an initialized Cipher from one of the two getInitialized methods and then pass that
 * Cipher to encryptData or decryptData. Encrypted output carries the IV in front of the
 * ciphertext, so decryption can rebuild its parameters from the same array.
 */
package com.ralvezo.biyuyo.managers;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CryptographyManager {

    private static final String ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM;
    private static final String ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE;
    private static final String ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
    /**
     * The number of IV bytes stored at the front of each encrypted array; decryption relies on the
     * generated IV having exactly this length.
     */
    private static final int GCM_IV_LENGTH = 12;
    /**
     * Used both as the AES key length and as the GCM tag length, in bits.
     */
    private static final int KEY_SIZE = 128;
    private final SecureRandom secureRandom = new SecureRandom();
    String ANDROID_KEYSTORE = "AndroidKeyStore";

    public Cipher getInitializedCipherForEncryption(String keyName) throws Exception {
        SecretKey secretKey = getOrCreateSecretKey(keyName);
        Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM + "/" + ENCRYPTION_BLOCK_MODE + "/" + ENCRYPTION_PADDING);
        // No IV is supplied, so the cipher generates a fresh one, which encryptData reads back
        // with getIV.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return (cipher);
    }

    public Cipher getInitializedCipherForDecryption(String keyName, byte[] initializationVector) throws Exception {
        Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM + "/" + ENCRYPTION_BLOCK_MODE + "/" + ENCRYPTION_PADDING);
        // Only the first 12 bytes of initializationVector are read, so the whole array produced by
        // encryptData can be passed here.
        GCMParameterSpec spec = new GCMParameterSpec(KEY_SIZE, initializationVector, 0, GCM_IV_LENGTH);
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(keyName), spec);
        return (cipher);
    }


    /**
     * The Cipher created with [getInitializedCipherForEncryption] is used here
     */
    public byte[] encryptData(String plaintext, Cipher cipher) throws Exception {

        byte[] ciphertext = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        byte[] iv = cipher.getIV();

        // The layout is the IV followed by the ciphertext with its tag. For the 5-byte UTF-8 text
        // hello, GCM adds a 16-byte tag, giving 12 + 21 = 33 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + ciphertext.length);

        byteBuffer.put(iv);
        byteBuffer.put(ciphertext);

        return byteBuffer.array();
    }

    /**
     * The Cipher created with [getInitializedCipherForDecryption] is used here
     */
    public String decryptData(byte[] ciphertext, Cipher cipher) throws Exception {

        // Skips the IV prefix: for a 33-byte array it decrypts the 21 bytes starting at offset 12,
        // and a tag that does not verify makes doFinal throw.
        byte[] plaintext = cipher.doFinal(ciphertext, GCM_IV_LENGTH, ciphertext.length - GCM_IV_LENGTH);
        return new String(plaintext, StandardCharsets.UTF_8);
    }

    private SecretKey getOrCreateSecretKey(String keyName) throws Exception {
        // If Secretkey was previously created for that keyName, then grab and return it.
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null); // Keystore must be loaded before it can be accessed

        // getKey returns null when no entry exists under keyName, which leads to a new key being
        // generated.
        SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
        if (key != null) {
            return key;
        }
        // if you reach here, then a new SecretKey must be generated for that keyName
        KeyGenParameterSpec paramsBuilder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(ENCRYPTION_BLOCK_MODE).setEncryptionPaddings(ENCRYPTION_PADDING).setKeySize(KEY_SIZE).setUserAuthenticationRequired(true).build();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, ANDROID_KEYSTORE);

        keyGenerator.init(paramsBuilder);

        return keyGenerator.generateKey();
    }

}
