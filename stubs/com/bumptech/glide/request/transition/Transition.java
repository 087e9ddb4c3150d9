// Stand-in for Glide's Transition: the animation from a placeholder to a loaded resource (this stand-in animates nothing).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
