// Stand-in for the Kotlin flow builder: makes a flow from its body.
package com.bumptech.glide;

import cameraplugin.SourceTask;
import provider.Deferred;

public class d_2 {
    public static Deferred g(SourceTask task) {
        return new Deferred(task);
    }
}
