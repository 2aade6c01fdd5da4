// Stands in for the maker's network framework: the callback a backend request answers.
package com.blizzard.tool.network.response;

public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String message);
}
