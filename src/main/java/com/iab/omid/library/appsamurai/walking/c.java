package com.iab.omid.library.appsamurai.walking;

// the kinds of view that ObstructionTracker tells apart
public enum c {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
