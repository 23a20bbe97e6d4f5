/*
 * Exposes the build version string as a public, non-final static field.
 */
package com.mt.pos.jpos.cashdrawer.version;

public class Version
{
	public static String VersionIdentifier = "1.7.0.53676";
}
