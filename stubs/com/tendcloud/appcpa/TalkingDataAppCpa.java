// Stand-in for TalkingData AppCPA analytics: events are accepted and dropped.
package com.tendcloud.appcpa;

public class TalkingDataAppCpa {
    public static void onCustEvent2() {
    }
}
