package scan;

import com.fongmi.android.tv.App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.dispatch.TaskRunner;
import app.net.NetClient;
import bean.DeviceInfo;
import dialog.SyncDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks for the app on the local network: the known addresses and the hosts of this device's
 * subnet (TaskRunner 19) are asked for their device; those that answer reach the sync dialog.
 */
public class LanScanner {

    private final SyncDialog dialog;

    public LanScanner(SyncDialog dialog) {
        this.dialog = dialog;
    }

    public void start(List<String> known) {
        App.execute(new TaskRunner(this, known, 19));
    }

    /** Asks each address (host:port) for its device at /device. */
    public void report(List<String> addresses) {
        // A host that does not answer holds a thread for at most 0.5 s to connect and 1 s per
        // read.
        OkHttpClient client = NetClient.Holder.INSTANCE.client().newBuilder().connectTimeout(500, TimeUnit.MILLISECONDS).readTimeout(1, TimeUnit.SECONDS).build();
        // Thread-safe, since up to 32 pool threads add to it at once.
        List<DeviceInfo> found = new CopyOnWriteArrayList<>();
        ExecutorService pool = Executors.newFixedThreadPool(32);
        for (String address : addresses) {
            pool.execute(() -> {
                try (Response response = client.newCall(new Request.Builder().url("http://" + address + "/device").build()).execute()) {
                    // Any failure, including a body that does not parse, just leaves that address
                    // out.
                    if (response.isSuccessful()) found.add(App.instance.gson.fromJson(response.body().string(), DeviceInfo.class));
                } catch (Exception ignored) {
                }
            });
        }
        // No new tasks are taken. The wait lasts at most a minute, and whatever has been found by
        // then is posted.
        pool.shutdown();
        try {
            pool.awaitTermination(1, TimeUnit.MINUTES);
        } catch (InterruptedException ignored) {
        }
        // Posted to the main thread, since setDevices updates the list's views.
        App.post(() -> dialog.setDevices(found));
    }
}
