/*
 * Stand-in for the ad SDK's base class com.garnetor.life.ISA, which no registry serves. The app
 * only extends it; it has no behaviour.
 */
package com.garnetor.life;

public class ISA {
}
