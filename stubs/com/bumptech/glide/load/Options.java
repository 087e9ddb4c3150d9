// Stand-in for Glide's Options: the per-load options handed to a ModelLoader (none are used here).
package com.bumptech.glide.load;

public final class Options {
}
