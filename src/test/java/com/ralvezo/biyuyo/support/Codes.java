package com.ralvezo.biyuyo.support;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * The user's phone and mailbox: the verification codes the backend stand-in "sent", read from its log
 * (lines "CODE <purpose> to=<phone or e-mail> code=<code>"; BACKEND_LOG, default /tmp/biyuyo-backend/backend.log).
 */
public final class Codes {

    private Codes() {
    }

    /** The last code sent to that phone or e-mail address (any purpose). */
    public static String lastTo(String destination) {
        String env = System.getenv("BACKEND_LOG");
        Path log = Paths.get(env != null ? env : "/tmp/biyuyo-backend/backend.log");
        try {
            List<String> lines = Files.readAllLines(log, StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                String line = lines.get(i);
                if (line.contains(" CODE ") && line.contains(" to=" + destination + " ")) {
                    return line.substring(line.lastIndexOf("code=") + 5).trim();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the backend log " + log, e);
        }
        throw new IllegalStateException("no code was sent to " + destination + " (" + log + ")");
    }
}
