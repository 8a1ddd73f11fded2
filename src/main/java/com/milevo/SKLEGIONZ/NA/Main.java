/*
 * Empty subclass of Legionz, so all its behavior comes from Legionz.
 */
package com.milevo.SKLEGIONZ.NA;

import com.milevo.SKLEGIONZ.Legionz;

public class Main extends Legionz {
}
