/*
 * Polls a folder about once a second and logs .java files that appear or whose modification time
 * changes. startWatching posts a Runnable to a Handler on the calling thread's Looper, so that
 * thread must have one. Each run checks the folder and posts itself again while running is true.
 * stopWatching only clears the flag, so at most one more scheduled run fires and does nothing. On
 * the first pass, every existing file is logged as created.
 */
package com.ralvezo.biyuyo.utils;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyFileObserver {

    private String modelsFolderPath;
    /**
     * Maps absolute path to the last modification time seen. Entries are never removed, so deleted
     * files are not reported.
     */
    private Map<String, Long> fileLastModified;
    private boolean running;
    private Runnable fileCheckRunnable;

    public MyFileObserver(String modelsFolderPath) {
        this.modelsFolderPath = modelsFolderPath;
        this.fileLastModified = new HashMap<>();
        this.running = false;

        // Define a Runnable to check for file changes
        this.fileCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    checkForFileChanges();
                    // Schedule the next check after some delay
                    new Handler().postDelayed(this, 1000); // Check every second
                }
            }
        };
    }

    public void startWatching() {
        // Start watching the folder
        running = true;
        new Handler().post(fileCheckRunnable);
    }

    public void stopWatching() {
        // Stop watching the folder
        running = false;
    }

    /**
     * lastModified is 0 for a file deleted between listing and reading, which is logged as a
     * change to that file.
     */
    private void checkForFileChanges() {
        File directory = new File(modelsFolderPath);
        Log.i("javaFiles1", modelsFolderPath);
        if (directory.exists() && directory.isDirectory()) {
            // List java files in the directory
            File[] javaFiles = directory.listFiles((dir, name) -> name.endsWith(".java"));
            Log.i("javaFiles2", String.valueOf(javaFiles));
            if (javaFiles != null) {
                Log.i("javaFiles3", javaFiles.toString());
                for (File file : javaFiles) {
                    String filePath = file.getAbsolutePath();
                    long lastModified = file.lastModified();
                    if (fileLastModified.containsKey(filePath)) {
                        long prevLastModified = fileLastModified.get(filePath);
                        if (lastModified != prevLastModified) {
                            // File was modified
                            Log.d("MyFileObserver", "Archivo modificado: " + filePath);
                        }
                    } else {
                        // File was created
                        Log.d("MyFileObserver", "Archivo creado: " + filePath);
                    }
                    fileLastModified.put(filePath, lastModified);
                }
            }
        }
    }
}
