package com.ralvezo.biyuyo.support;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/** Surefire's run listener: the backend stand-in runs while the tests run. */
public class BackendListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.start();
    }

    @Override
    public void testRunFinished(Result result) {
        Backend.stop();
    }
}
