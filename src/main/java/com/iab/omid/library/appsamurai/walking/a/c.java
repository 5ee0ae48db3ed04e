package com.iab.omid.library.appsamurai.walking.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// the queue of session event tasks: they run one at a time, in the order queued
public class c {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void b(b task) {
        executor.execute(task);
    }
}
