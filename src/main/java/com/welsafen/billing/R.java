package com.welsafen.billing;

public final class R {
    private R() {
    }
}
