/*
 * Declares IRSA as a subclass of IC adding no members.
 */
package com.garnetor.life.ads;

import com.garnetor.life.IC;

public class IRSA extends IC {
	
}
