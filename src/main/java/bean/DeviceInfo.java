/*
 * Describes a syncing device as a name and a host:port address; current() builds one from the
 * device model and the server's address, and toString writes it as JSON with the app's shared
 * Gson.
 */
package bean;

import android.os.Build;

import com.fongmi.android.tv.App;

import server.Server;

/**
 * A device that syncs: its name and address (host:port).
 */
public final class DeviceInfo {

    public final String name;
    public final String address;

    public DeviceInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static DeviceInfo current() {
        return new DeviceInfo(Build.MODEL, Server.Holder.INSTANCE.getAddress(true));
    }

    @Override
    public String toString() {
        return App.instance.gson.toJson(this);
    }
}
