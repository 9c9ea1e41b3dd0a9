// Stand-in for the ads plug-in's ad object; only its identity matters (it is looked up in AdInstanceManager.adsById).
package adtypes;

public class FlutterAd {
}
