package com.ralvezo.biyuyo.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Starts the backend stand-in of stubs/backend as a process of its own, and stops it. */
public final class Backend {

    private static Process process;

    private Backend() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        // When the port already answers, process stays null, so stop leaves that server running.
        if (process != null || listening()) {
            return;
        }
        File script = new File("stubs/backend/run.sh");
        ProcessBuilder pb = new ProcessBuilder("bash", script.getPath()).redirectErrorStream(true);
        pb.redirectInput(ProcessBuilder.Redirect.PIPE);
        process = pb.start();
        // Closing stdin right away means any read the script makes from it sees end of file
        // instead of waiting.
        process.getOutputStream().close();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null) {
            System.out.println("[backend] " + line);
            if (line.contains("ready")) {
                break;
            }
        }
        // A null line means the output ended before any line contained "ready".
        if (line == null) {
            throw new IOException("the backend stand-in stopped before it was ready");
        }
        // from here on its log file alone keeps what it says (see run.sh)
        Thread pump = new Thread(() -> {
            try {
                // Reading keeps the pipe from filling, which would block the child's writes.
                while (out.readLine() != null) {
                    continue;
                }
            } catch (IOException ignored) {
                // the process ended
            }
        }, "backend-log");
        pump.setDaemon(true);
        pump.start();
        Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
    }

    public static synchronized void stop() {
        if (process != null) {
            // Descendants are collected while bash is still alive, because once it dies its
            // children are no longer listed under it.
            process.descendants().forEach(ProcessHandle::destroy);
            process.destroy();
            process = null;
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            // The connection attempt has a 300 ms timeout, and a refusal or timeout gives false.
            s.connect(new InetSocketAddress("127.0.0.1", 443), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
