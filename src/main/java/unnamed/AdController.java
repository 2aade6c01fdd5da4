package unnamed;

public interface AdController {
   boolean isLoaded();
   void loadAd();
   void setListener(AdListener listener);
}
