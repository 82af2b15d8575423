// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.api.berry;

public class GrowthPoint {
}
