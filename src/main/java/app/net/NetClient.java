package app.net;

import java.io.IOException;

import app.doh.DohEntry;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.dnsoverhttps.DnsOverHttps;

/**
 * The app's HTTP client; it resolves names through the chosen DoH server.
 */
public final class NetClient {

    public static final class Holder {
        public static final NetClient INSTANCE = new NetClient();
    }

    /**
     * Volatile, so a client set by setDoh is seen by fetches on other threads.
     */
    private volatile OkHttpClient client = new OkHttpClient();

    public OkHttpClient client() {
        return client;
    }

    public void setDoh(DohEntry entry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!entry.getUrl().isEmpty()) {
            // The DoH lookup uses a plain client, so resolving the DoH host doesn't go through DoH
            // itself.
            builder.dns(new DnsOverHttps.Builder().client(new OkHttpClient()).url(HttpUrl.get(entry.getUrl())).build());
        }
        // Replaces the whole client; calls started earlier keep the old one.
        client = builder.build();
    }

    /** The body of a GET of url; an HTTP error status throws. */
    public String fetch(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(url + ": " + response.code());
            // Reads the whole body as text; the try closes the response either way.
            return response.body().string();
        }
    }
}
