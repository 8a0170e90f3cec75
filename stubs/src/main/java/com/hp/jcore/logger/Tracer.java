package com.hp.jcore.logger;

/**
 * Stand-in for the core library's tracer, which can't be had: writes each trace line, with its
 * severity, to standard output.
 */
public class Tracer {

    public void trace(int severity, String content) {
        System.out.println("[" + severity + "] " + content);
    }

    public void stackTrace(int severity, String msg, Throwable t) {
        trace(severity, msg);
        t.printStackTrace(System.out);
    }
}
