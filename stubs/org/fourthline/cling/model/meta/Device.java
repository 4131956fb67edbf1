// Stand-in for Cling's UPnP device (the UPnP library is not served): its name and the service
// types it offers.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDAServiceType;

import java.util.List;

public final class Device {

    public final String name;
    public final List<UDAServiceType> services;

    public Device(String name, List<UDAServiceType> services) {
        this.name = name;
        this.services = services;
    }
}
