package com.hp.nis.doloader;

/**
 * A tracer that the loader hands to its drivers.
 */
public interface TracerIF {
}
