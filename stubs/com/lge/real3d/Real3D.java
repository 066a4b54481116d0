// Stand-in for the LG Real3D stereoscopic display type; no such display is here, and the game
// only declares a field of it.
package com.lge.real3d;

public class Real3D {
}
