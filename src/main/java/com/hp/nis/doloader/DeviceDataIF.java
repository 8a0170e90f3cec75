package com.hp.nis.doloader;

/**
 * A device that the loader matches drivers against.
 */
public interface DeviceDataIF {
}
