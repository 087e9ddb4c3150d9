// Stand-in for Glide's Priority: how urgently a DataFetcher should load its data.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
}
