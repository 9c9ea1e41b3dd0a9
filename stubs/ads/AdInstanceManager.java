// Stand-in for the ads plug-in's registry of ads by id, which sends ad events to the Dart side.
package ads;

import adtypes.FlutterAd;
import consumer.ResultConsumer;
import java.util.HashMap;
import java.util.Map;

public class AdInstanceManager {
    public final HashMap<Integer, FlutterAd> adsById = new HashMap<>();
    public final ResultConsumer dartSide;

    public AdInstanceManager(ResultConsumer dartSide) {
        this.dartSide = dartSide;
    }

    public void sendEvent(Map event) {
        dartSide.accept(event);
    }
}
