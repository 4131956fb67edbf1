// Stand-in for Cling's UPnP service type (the UPnP library is not served): its type name.
package org.fourthline.cling.model.types;

/**
 * Has no equals, unlike Cling's, which sets version 1 and compares by namespace, type and version.
 */
public final class UDAServiceType {

    public final String type;

    public UDAServiceType(String type) {
        this.type = type;
    }
}
