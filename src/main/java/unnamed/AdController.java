/*
 * Contract for an ad that loads on request, reports whether loading has completed, and accepts a
 * listener for load events.
 */
package unnamed;

public interface AdController {
   boolean isLoaded();
   void loadAd();
   void setListener(AdLoadListener listener);
}
