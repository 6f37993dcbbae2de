// Stand-in for AdMob (com.google.android.gms.ads): the initialization result (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
