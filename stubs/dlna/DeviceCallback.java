// Stand-in for the UPnP browser's callback: hears devices that appear and disappear.
package dlna;

import org.fourthline.cling.model.meta.Device;

public interface DeviceCallback {

    void onDeviceFound(Device device);

    void onDeviceLost(Device device);
}
