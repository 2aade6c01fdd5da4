/*
 * Requests the tool-appbase-service tab endpoint and hands the response to the given IResponse
 * callback for the tab list.
 */
package unnamed

import com.blizzard.tool.network.response.IResponse
import com.lorvaria.cleaner.home.data.NewTabDataBean

fun requestNewTabs(helper: IResponse<List<NewTabDataBean>>) {
    HttpClientFactory.newRequest(HttpClientFactory.buildUrl("tool-appbase-service/api/tab"))
        .execute(helper)
}
