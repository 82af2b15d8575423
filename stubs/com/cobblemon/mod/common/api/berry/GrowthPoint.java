// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.api.berry;

/** Where on a berry bush one berry grows. */
public class GrowthPoint {
}
