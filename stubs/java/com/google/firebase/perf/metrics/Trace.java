// Stand-in for com.google.firebase:firebase-perf (Trace), which no registry serves here.
// A named trace that records nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }
}
