// Stand-in for the Google ads view type; the game declares one but shows no ads.
package com.google.ads;

public class AdView {
}
