/*
 * Declares IBS as a subclass of ISB that adds no members.
 */
package com.garnetor.life.ads;

import com.garnetor.life.ISB;

public class IBS extends ISB {

}
