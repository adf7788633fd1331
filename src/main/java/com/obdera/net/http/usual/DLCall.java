package com.obdera.net.http.usual;

import retrofit2.Call;

/**
 * The call a RequestClient has queued.
 */
public class DLCall {
    private final Call<String> mCall;

    public DLCall(Call<String> call) {
        this.mCall = call;
    }
}
