/*
 * Empty Thread subclass; it overrides nothing, so run does nothing.
 */
package com.garnetor.life.dao;

public class CityDB extends Thread{
	
}
