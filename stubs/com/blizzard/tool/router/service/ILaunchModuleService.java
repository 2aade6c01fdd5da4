// Stands in for the maker's router framework: the launch module's service, found by name.
package com.blizzard.tool.router.service;

import com.noah.tool.launch.ReviewStatusCallback;

public interface ILaunchModuleService {
    void requestReviewStatus(ReviewStatusCallback callback);
}
