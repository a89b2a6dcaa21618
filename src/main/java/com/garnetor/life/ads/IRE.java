/*
 * Declares IRE as a subclass of IR that adds nothing.
 */
package com.garnetor.life.ads;

import com.garnetor.life.IR;

public class IRE extends IR {

}
