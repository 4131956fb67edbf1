// Stand-in for the UPnP registry listener: tells its callback on the main thread that a device
// has gone.
package dlna;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;

import app.dispatch.TaskRunner;

public final class DeviceRelay {

    public final DeviceCallback listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DeviceRelay(DeviceCallback listener) {
        this.listener = listener;
    }

    public void remoteDeviceRemoved(Device device) {
        handler.post(new TaskRunner(this, device, 15));
    }
}
