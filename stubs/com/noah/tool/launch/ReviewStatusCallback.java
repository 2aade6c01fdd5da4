// Stands in for the maker's launch module: hands the review status answer on to the caller's callback.
package com.noah.tool.launch;

import com.blizzard.tool.network.response.IResponse;

public class ReviewStatusCallback implements IResponse<Object> {
    private final IResponse<Object> response;

    public ReviewStatusCallback(IResponse<Object> response) {
        this.response = response;
    }

    @Override
    public void onSuccess(Object data) {
        response.onSuccess(data);
    }

    @Override
    public void onFailure(String message) {
        response.onFailure(message);
    }
}
