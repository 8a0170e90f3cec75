package com.hp.nis.rmonmgr.tornado;

import com.hp.jcore.logger.Tracer;

/**
 * The RMON agent component; its drivers trace through its tracer.
 */
public class RmontAgentComponent {
    private static Tracer s_tracer = null;

    /**
     * The agent's tracer, created on first use.
     */
    public static synchronized Tracer getTracer() {
        if (s_tracer == null) {
            s_tracer = new Tracer();
        }
        return s_tracer;
    }
}
