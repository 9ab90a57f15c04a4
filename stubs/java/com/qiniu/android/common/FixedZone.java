// Stand-in for the Qiniu Android SDK (com.qiniu.android.common.FixedZone). The upload address comes
// from the system property xmmg.upload.url, not from the zone.
package com.qiniu.android.common;

public final class FixedZone extends Zone {
    public static final Zone zone2 = new FixedZone();

    private FixedZone() {
    }
}
