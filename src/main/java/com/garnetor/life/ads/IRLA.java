/*
 * Declares IRLA as a subclass of IB with no members.
 */
package com.garnetor.life.ads;

import com.garnetor.life.IB;

public class IRLA extends IB {


}
