/*
 * Hosts a bottom sheet listing devices, which a LanScanner fills and a row click sends to.
 * onCreateDialog makes the list field point at the adapter's own rows, so setDevices and refresh
 * change the rows on screen directly. A send builds the request on the calling thread, runs it via
 * App.execute and hands the outcome back through App.post to done. done either leaves the sheet
 * open with an error notice or confirms and dismisses.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fongmi.android.tv.App;
import com.o00.android.movie.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TextAdapter;
import app.net.NetClient;
import app.notify.Notice;
import app.ui.ControlClickListener;
import app.ui.DialogClickListener;
import app.ui.binding.DeviceDialogBinding;
import bean.DeviceInfo;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import scan.LanScanner;
import sheet.SlideUpDialog;

/**
 * A sheet that lists the devices found on the local network and posts the body, of its type, to the one picked
 * (to http://address/sync/type).
 */
public class SyncDialog extends DialogFragment {

    public String type;
    /**
     * The form body built anew on each send, so fields added before a pick are all posted.
     */
    public final FormBody.Builder body = new FormBody.Builder();
    public DeviceDialogBinding binding;
    /** The devices listed; the list's own rows once the dialog shows. */
    public List<DeviceInfo> devices = new ArrayList<>();

    public void show(Activity activity) {
        show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DeviceDialogBinding.inflate(getLayoutInflater(), null);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        TextAdapter<DeviceInfo> rows = new TextAdapter<DeviceInfo>() {
            @Override
            protected String text(DeviceInfo item) {
                return item.name + "  " + item.address;
            }

            @Override
            protected void onClick(DeviceInfo item) {
                send(item);
            }
        };
        // From here the field and the adapter share one list; replacing the field later would
        // detach it from the rows.
        devices = rows.items;
        binding.recycler.setAdapter(rows);
        // Refresh and scan go to different listener types, both with code 11.
        binding.refresh.setOnClickListener(new DialogClickListener(this, 11));
        binding.scan.setOnClickListener(new ControlClickListener(this, 11));
        SlideUpDialog sheet = new SlideUpDialog(requireContext());
        sheet.setContentView(binding.getRoot());
        return sheet;
    }

    /** Scans the local network again, asking the devices found so far first. */
    public void refresh() {
        // The addresses are read before setDevices clears the shared list; taken afterwards they
        // would be empty.
        List<String> known = new ArrayList<>();
        for (DeviceInfo device : devices) known.add(device.address);
        setDevices(new ArrayList<>());
        new LanScanner(this).start(known);
    }

    /** Shows the devices that answered the scan. */
    public void setDevices(List<DeviceInfo> found) {
        devices.clear();
        devices.addAll(found);
        // Needs binding, so setDevices is only valid after onCreateDialog has run.
        binding.recycler.getAdapter().notifyDataSetChanged();
    }

    private void send(DeviceInfo device) {
        Request request = new Request.Builder().url("http://" + device.address + "/sync/" + type).post(body.build()).build();
        App.execute(() -> {
            try (Response response = NetClient.Holder.INSTANCE.client().newCall(request).execute()) {
                String error = response.isSuccessful() ? null : device.address + ": " + response.code();
                // done touches the UI and dismisses, so it is posted back rather than run on the
                // worker thread.
                App.post(() -> done(error));
            } catch (Exception e) {
                App.post(() -> done(e.getMessage()));
            }
        });
    }

    private void done(String error) {
        if (error != null) {
            Notice.show(error);
            return;
        }
        Notice.showToast(R.string.sync_done);
        dismiss();
    }
}
