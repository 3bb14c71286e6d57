/*
 * Builds one ID for the machine and user by hashing the OS name, architecture, user name, home
 * folder and processor count. It is computed once when the class loads, so every getHardwareId
 * call returns the same string.
 */
package org.braretec.questory.telemetry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class HardwareIdGenerator {

    private static final String HARDWARE_ID = generate();

    public static String getHardwareId() {
        return HARDWARE_ID;
    }

    private static String generate() {
        String properties = String.join("|", System.getProperty("os.name"), System.getProperty("os.arch"),
                System.getProperty("user.name"), System.getProperty("user.home"),
                String.valueOf(Runtime.getRuntime().availableProcessors()));
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(properties.getBytes(StandardCharsets.UTF_8));
            // Keeps the first 16 hex digits, which are 8 of SHA-256's 32 bytes.
            return HexFormat.of().formatHex(hash).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
