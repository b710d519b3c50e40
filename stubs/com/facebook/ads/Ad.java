// Stand-in for Meta Audience Network: any ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
