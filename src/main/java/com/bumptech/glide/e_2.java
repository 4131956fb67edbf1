package com.bumptech.glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The app's callback base: F() reports a success and l(String) an error. As an OkHttp callback a
 * failed call reports its message as the error.
 */
public abstract class e_2 implements Callback {

    public void F() {
    }

    public void l(String error) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        l(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
