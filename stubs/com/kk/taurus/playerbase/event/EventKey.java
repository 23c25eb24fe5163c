// Stand-in for the video player library's bundle keys (EventKey) used in event bundles.
package com.kk.taurus.playerbase.event;

public interface EventKey {
    String INT_DATA = "int";
    String INT_ARG1 = "arg1";
    String INT_ARG2 = "arg2";
    String SERIALIZABLE_DATA = "data";
}
