// Stand-in for the Google ads request type (obfuscated as com.google.ads.g); declared, never built.
package com.google.ads;

public class g {
}
