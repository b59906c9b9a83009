package com.zenvovio.rpgs;

import com.zenvovio.rpgs.example.RpgsExample;

/** Loads the mod once per test run, as the example does, and hands out fresh scenes. */
final class Host {

    static {
        try {
            RpgsExample.load();
        } catch (Exception e) {
            // A failed load surfaces as this error in the first test that touches Host.
            throw new ExceptionInInitializerError(e);
        }
    }

    static RpgsExample scene() { return new RpgsExample(); }
}
