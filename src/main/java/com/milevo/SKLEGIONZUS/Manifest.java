/*
 * Holds the custom NNI_MESSAGE permission name as a string constant.
 */
package com.milevo.SKLEGIONZUS;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String NNI_MESSAGE = "com.milevo.SKLEGIONZUS.permission.NNI_MESSAGE";
    }
}
