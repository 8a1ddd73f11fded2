/*
 * Adds nothing to Legionz; it exists as a separate activity class.
 */
package com.milevo.SKLEGIONZ;

public class LegionzKS extends Legionz{	
}
