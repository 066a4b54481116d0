// Stand-in for the Google ads listener interface (obfuscated as com.google.ads.b); the game's
// activity implements it and no ad ever calls it.
package com.google.ads;

public interface b {
}
