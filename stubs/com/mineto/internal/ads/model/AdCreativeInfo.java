// Stand-in for the ad SDK's creative info of a response; its callers only pass it on.
package com.mineto.internal.ads.model;

public class AdCreativeInfo {
}
