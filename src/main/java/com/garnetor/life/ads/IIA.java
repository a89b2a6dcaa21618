/*
 * Declares IIA as a subclass of IA that adds nothing.
 */
package com.garnetor.life.ads;

import com.garnetor.life.IA;

public class IIA extends IA {

}
