/*
 * Declares INS as a subclass of ISA with no added members.
 */
package com.garnetor.life.ads;

import com.garnetor.life.ISA;

public class INS extends ISA {

}
