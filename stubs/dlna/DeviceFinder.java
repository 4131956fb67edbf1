// Stand-in for the UPnP device finder: knows the renderers seen on the network offering its
// service type, and tells a callback registered later about them.
package dlna;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.UDAServiceType;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.TaskRunner;

public final class DeviceFinder {

    public static final UDAServiceType SERVICE_TYPE = new UDAServiceType("AVTransport");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Device> devices = new ArrayList<>();

    /** A device seen on the network; kept when it offers the service type. */
    public void deviceAdded(Device device) {
        for (UDAServiceType service : device.services) if (service.type.equals(SERVICE_TYPE.type)) devices.add(device);
    }

    public void addCallback(DeviceCallback callback) {
        handler.post(new TaskRunner(new ArrayList<>(devices), callback, 14));
    }
}
