package com.bumptech.glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's callback base: success() reports a success and error(String) an error. As an OkHttp
 * callback a failed call reports its message as the error.
 */
public abstract class Callback implements okhttp3.Callback {

    public void success() {
    }

    public void error(String error) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the message reaches error(); it may be null, as an IOException's message can be.
        error(e.getMessage());
    }

    /**
     * Any response, even an error status, calls neither success() nor error() here.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
