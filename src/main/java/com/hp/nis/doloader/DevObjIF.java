package com.hp.nis.doloader;

import com.hp.jcore.util.PropertyDB;

/**
 * A driver that the loader hands devices to.
 */
public interface DevObjIF {

    void initialize(PropertyDB privData);

    /**
     * Whether this driver serves the device.
     */
    boolean myDevice(DeviceDataIF dev);

    int getVersion();

    void setTracer(TracerIF tif);
}
