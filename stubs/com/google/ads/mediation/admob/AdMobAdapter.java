// Stand-in for the ad service's network adapter (AdMob): only its class names the extras it takes.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
